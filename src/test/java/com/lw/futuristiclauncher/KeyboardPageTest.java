/*
 * Tests the options screen's keyboard row and the keyboard page it opens. Action 3 brings up the
 * OptionsScreen, ticking its keyboards box adds a "Keyboard" row, and tapping that row opens a
 * KeyboardListHolder that lists SharedCache.entries, with previews loaded by AsyncTasks. Because
 * SharedCache.entries and the ImageCache are static and outlive a test, setUp resets them. setUp
 * also sends every AsyncTask to a paused executor, so previews load only when a test runs that
 * executor explicitly.
 */
package com.lw.futuristiclauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.keyboard.ui.KeyboardAdapter;
import app.keyboard.ui.KeyboardHolder;
import app.keyboard.ui.KeyboardListHolder;
import app.keyboard.ui.KeyboardToggleListener;
import cache.ImageCache;
import keyboards.KeyboardItemHolder;
import options.OptionsScreen;
import util.Settings;
import util.SharedCache;

public class KeyboardPageTest extends LauncherCase {
    /**
     * Queues background tasks until runAll, so a test can see rows while they still show the
     * loading image.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() {
        SharedCache.entries = null;
        // The cache may not have been created yet, so it is only evicted when it exists.
        if (ImageCache.getInstance().cache != null)
            ImageCache.getInstance().cache.evictAll();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    private OptionsScreen openOptions() {
        start();
        // This gesture action is what puts an OptionsScreen into launcher.screen.
        launcher.runGestureAction(3);
        return (OptionsScreen) launcher.screen;
    }

    private KeyboardListHolder openKeyboardPage() {
        OptionsScreen options = openOptions();
        options.keyboards.performClick();
        // Child 2 exists only after the keyboards box has been ticked.
        options.view.getChildAt(2).performClick();
        return (KeyboardListHolder) launcher.screen;
    }

    private static String label(RecyclerView list, int row) {
        // Each row holds its preview image at child 0 and its label at child 1.
        return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(1)).getText().toString();
    }

    private static ImageView preview(RecyclerView list, int row) {
        return (ImageView) ((ViewGroup) list.getChildAt(row)).getChildAt(0);
    }

    @Test
    public void keyboardsBoxReloadsTheOptionsWithTheKeyboardRowAndUncheckingClearsTheList() {
        OptionsScreen options = openOptions();
        assertEquals(2, options.view.getChildCount());
        options.keyboards.performClick();
        assertEquals(3, options.view.getChildCount());
        assertEquals("Keyboard", ((TextView) options.view.getChildAt(2)).getText().toString());

        options.view.getChildAt(2).performClick();
        // Opening the page fills the shared list with keyboards 1 and 2.
        assertEquals(Arrays.asList(1, 2), SharedCache.entries);
        launcher.runGestureAction(3);
        options = (OptionsScreen) launcher.screen;
        options.keyboards.performClick();
        // After these two clicks the box ends unchecked, which removes the row and empties the
        // shared list.
        options.keyboards.performClick();
        assertEquals(2, options.view.getChildCount());
        assertTrue(SharedCache.entries.isEmpty());
    }

    @Test
    public void keyboardPageListsTheKeyboardsWithTheirPreviewsAndAppliesATappedOne() {
        RecyclerView list = openKeyboardPage().list;
        assertEquals(2, list.getChildCount());
        // The applied keyboard, 1 by default, carries the "-Applied" suffix.
        assertEquals("Keyboard 1-Applied", label(list, 0));
        assertEquals("Keyboard 2", label(list, 1));
        // Until the background tasks run, each preview shows the loading drawable.
        assertEquals(R.drawable.ic_loading, shadowOf(preview(list, 1).getDrawable()).getCreatedFromResId());

        // Repeats until nothing is queued, because idling after a batch can start further loads.
        while (background.hasQueuedTasks()) {
            background.runAll();
            idle(10);
        }
        Bitmap loaded = ((BitmapDrawable) preview(list, 1).getDrawable()).getBitmap();
        // The row shows the very bitmap cached under "2_keyboard", so rows read their previews
        // from the cache.
        assertSame(ImageCache.getInstance().get("2_keyboard"), loaded);
        assertEquals(1080, loaded.getWidth());
        // Previews span the full width and 30% of the height: 2340 × 30 / 100 = 702.
        assertEquals(2340 * 30 / 100, loaded.getHeight());

        // Tapping a row stores its number as the applied keyboard and relabels both rows.
        list.getChildAt(1).performClick();
        assertEquals(2, Settings.preferences.getAppliedKeyboard());
        assertEquals("Keyboard 1", label(list, 0));
        assertEquals("Keyboard 2-Applied", label(list, 1));
    }

    @Test
    public void useDefaultKeyboardBoxHidesTheListAndIsSaved() {
        // With the preference already true, the page opens with the box ticked and the list
        // detached.
        prefs().edit().putBoolean("pref_key__use_default_keyboard", true).commit();
        KeyboardListHolder page = openKeyboardPage();
        CheckBox useDefault = (CheckBox) page.container.getChildAt(1);
        assertTrue(useDefault.isChecked());
        assertNull(page.list.getParent());

        // Each toggle detaches the list from the container or reattaches it, and saves the box's
        // state.
        useDefault.performClick();
        assertSame(page.container, page.list.getParent());
        assertFalse(prefs().getBoolean("pref_key__use_default_keyboard", true));
        useDefault.performClick();
        assertNull(page.list.getParent());
        assertTrue(prefs().getBoolean("pref_key__use_default_keyboard", false));

        // Checking again while the list is already out leaves it out.
        new KeyboardToggleListener(page, 0).onCheckedChanged(useDefault, true);
        assertNull(page.list.getParent());
    }

    @Test
    public void backClosesTheKeyboardPageAndTheOptionsAndDoesNothingAtHome() {
        openKeyboardPage();
        // Back from the keyboard page closes everything rather than returning to the options. At
        // home, back leaves the home layout in place and does not finish the activity.
        launcher.onBackPressed();
        assertNull(launcher.screen);
        launcher.runGestureAction(3);
        launcher.onBackPressed();
        assertNull(launcher.screen);
        launcher.onBackPressed();
        assertSame(launcher.homeLayout, ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void adapterBuildsItsModesHolderAndLeavesRowsOutsideTheListUnbound() {
        start();
        ArrayList<Integer> keyboards = new ArrayList<>(Arrays.asList(1));
        RecyclerView list = new RecyclerView(launcher);
        list.setAdapter(adapter(keyboards, 1));
        assertTrue(shadowOf(list.getChildAt(0)).getOnClickListener() instanceof KeyboardItemHolder);
        assertEquals("Keyboard 1-Applied", label(list, 0));
        list.setAdapter(adapter(keyboards, 0));
        assertFalse(shadowOf(list.getChildAt(0)).getOnClickListener() instanceof KeyboardItemHolder);

        // With a null list, or in mode 0, binding position 0 leaves the label empty and sets no
        // keyboard-number tag.
        for (KeyboardAdapter adapter : new KeyboardAdapter[]{adapter(null, 0), adapter(keyboards, 0)}) {
            KeyboardHolder unbound = (KeyboardHolder) adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(unbound, 0);
            assertEquals("", unbound.label.getText().toString());
            assertNull(unbound.itemView.getTag(R.string.TAG_KEYBOARD_NUMBER));
        }
    }

    private KeyboardAdapter adapter(ArrayList<Integer> keyboards, int mode) {
        // Uses the same 1080 × 2340 size and "keyboards" asset directory the page itself uses.
        return new KeyboardAdapter(launcher, launcher, 1080, 2340, keyboards, "keyboards",
                launcher.builder.fontPath, Color.WHITE, launcher.getThemeTypeface(), Settings.preferences, mode);
    }
}
