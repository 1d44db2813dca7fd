/*
 * Feeds a RecyclerView with one card per entry of the keyboards list: a vertical LinearLayout
 * holding a preview ImageView above a styled TextView label. onCreateViewHolder builds the card,
 * sizing it from width and height, and onBindViewHolder fills it from the shared ImageCache under
 * a "<number>_keyboard" key. When no cached bitmap exists, it shows a loading drawable and starts
 * a PreviewLoadTask, which receives this adapter, for that same key. The label marks the entry
 * equal to Settings.getAppliedKeyboard(). Each bind stores the keyboard number as a tag on the
 * item view, whose click listener is the holder itself.
 */
package app.keyboard.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.futuristiclauncher.Launcher;
import com.lw.futuristiclauncher.R;

import cache.ImageCache;
import keyboards.KeyboardItemHolder;

import java.util.ArrayList;

import util.IconHelper;
import util.PreviewLoadTask;
import util.Settings;

/**
 * Lists keyboard numbers, each with a preview image and a label. Mode 0 uses KeyboardHolder and
 * any other value uses KeyboardItemHolder, so onCreateViewHolder and onBindViewHolder must keep
 * that same split.
 */
public final class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list: onBindViewHolder casts each element with (int), so every element must be an
     * Integer or the bind throws ClassCastException.
     */
    public final ArrayList keyboards;
    /**
     * The constructor stores its context argument here and its activity argument in context; both
     * parameters are Launcher instances.
     */
    public final Activity activity;
    public final Context context;
    /**
     * Base for every size in a card: the card and preview are full width, padding is 1% and the
     * label indent is 2% of this value.
     */
    public final int width;
    public final String assetDir;
    public final int textColor;
    public final Typeface typeface;
    public final String fontPath;
    /**
     * Base for card heights: the card takes 35% and the preview 30%, with integer division (height
     * 2000 gives 700 and 600, leaving 100 px for the label).
     */
    public final int height;
    public final Settings prefs;
    /**
     * Process-wide instance from ImageCache.getInstance(); every adapter construction calls init()
     * on it again.
     */
    public final ImageCache imageCache;

    /**
     * 0 selects KeyboardHolder; any other value selects KeyboardItemHolder, in all three
     * overridden methods.
     */
    public final int mode;

    /**
     * Both branches store identical values, so mode only matters later in onCreateViewHolder and
     * onBindViewHolder.
     */
    public KeyboardAdapter(final Launcher activity, final Launcher context, final int width, final int height, final ArrayList keyboards, final String assetDir, final String fontPath, final int textColor, final Typeface typeface, final Settings prefs, final int mode) {
        this.mode = mode;
        if (mode != 1) {
            // The activity and context arguments cross here, so context holds the activity
            // argument; the PreviewLoadTask calls pass them in that order.
            this.activity = context;
            this.context = activity;
            this.width = width;
            this.height = height;
            this.keyboards = keyboards;
            this.assetDir = assetDir;
            this.fontPath = fontPath;
            this.textColor = textColor;
            this.typeface = typeface;
            this.prefs = prefs;
            this.imageCache = ImageCache.getInstance();
            this.imageCache.init();
        } else {
            this.activity = context;
            this.context = activity;
            this.width = width;
            this.height = height;
            this.keyboards = keyboards;
            this.assetDir = assetDir;
            this.fontPath = fontPath;
            this.textColor = textColor;
            this.typeface = typeface;
            this.prefs = prefs;
            this.imageCache = ImageCache.getInstance();
            this.imageCache.init();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Java matches case 0 even though default is written first, so the order of the labels has
        // no effect.
        switch (this.mode) {
            default:
                final LinearLayout layout2 = new LinearLayout(this.context);
                // width * 100 / 100 is just width for normal screen sizes; the multiply only
                // matters if width were large enough to overflow an int.
                layout2.setLayoutParams(new LinearLayout.LayoutParams(this.width * 100 / 100, this.height * 35 / 100));
                layout2.setOrientation(LinearLayout.VERTICAL);
                final ImageView imageView2 = new ImageView(this.context);
                imageView2.setLayoutParams(new RelativeLayout.LayoutParams(this.width * 100 / 100, this.height * 30 / 100));
                // One percent of width, rounded down: 1080 gives 10 px on all four sides of the
                // preview.
                final int padding2 = this.width / 100;
                imageView2.setPadding(padding2, padding2, padding2, padding2);
                layout2.addView(imageView2);
                final TextView textView2 = new TextView(this.context);
                textView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView2.setGravity(Gravity.LEFT);
                IconHelper.styleText(textView2, 15, this.textColor, this.fontPath, this.typeface, 0);
                // This mode adds a top padding of 1% of width above the label, which the mode 0
                // card does not have.
                textView2.setPadding(this.width * 2 / 100, padding2, 0, 0);
                layout2.addView(textView2);
                final KeyboardItemHolder holder2 = new KeyboardItemHolder(layout2);
                // Children are read back by index, so the addView order (image first, text second)
                // must stay as it is or these casts swap and fail.
                holder2.preview = (ImageView) layout2.getChildAt(0);
                holder2.label = (TextView) layout2.getChildAt(1);
                // The whole card, not just the image, forwards clicks to the holder.
                layout2.setOnClickListener(holder2);
                return holder2;
            case 0:
                final LinearLayout layout = new LinearLayout(this.context);
                layout.setLayoutParams(new LinearLayout.LayoutParams(this.width * 100 / 100, this.height * 35 / 100));
                layout.setOrientation(LinearLayout.VERTICAL);
                final ImageView imageView = new ImageView(this.context);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(this.width * 100 / 100, this.height * 30 / 100));
                final int padding = this.width / 100;
                imageView.setPadding(padding, padding, padding, padding);
                layout.addView(imageView);
                final TextView textView = new TextView(this.context);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.LEFT);
                IconHelper.styleText(textView, 15, this.textColor, this.fontPath, this.typeface, 0);
                textView.setPadding(this.width * 2 / 100, 0, 0, 0);
                layout.addView(textView);
                final KeyboardHolder holder = new KeyboardHolder(layout);
                holder.preview = (ImageView) layout.getChildAt(0);
                holder.label = (TextView) layout.getChildAt(1);
                layout.setOnClickListener(holder);
                return holder;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder cast must match the type onCreateViewHolder built for the same mode, or it throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                final KeyboardHolder mHolder = (KeyboardHolder) holder;
                // Uses the holder's adapter position instead of the position argument; it can be
                // -1 (no position), which the range check below rejects.
                final int holderPos = mHolder.getAdapterPosition();
                if (this.keyboards != null && holderPos >= 0 && holderPos < this.keyboards.size()) {
                    // Keyboard 3 gives the key "3_keyboard"; the PreviewLoadTask below receives
                    // the same key, so its result can be found in the cache on a later bind.
                    final String key = this.keyboards.get(holderPos) + "_keyboard";
                    final Bitmap bitmap = this.imageCache.get(key);
                    if (bitmap != null) {
                        mHolder.preview.setImageBitmap(bitmap);
                    } else {
                        mHolder.preview.setImageResource(R.drawable.ic_loading);
                        // Requests a bitmap at the preview's own size (width by 30% of height);
                        // the final argument is 0 in both modes.
                        new PreviewLoadTask(this, this.width * 100 / 100, this.height * 30 / 100, this.context, this.activity, this.assetDir, 0).execute(key);
                    }
                    String itemTxt;
                    // The (int) cast unboxes the Integer element. If 3 is applied, the label
                    // becomes "<keyboard> 3-<applied>" using the two string resources; otherwise
                    // it is "<keyboard> 3".
                    if (this.prefs.getAppliedKeyboard() == (int) this.keyboards.get(holderPos)) {
                        itemTxt = this.context.getResources().getString(R.string.keyboard) + " " + this.keyboards.get(holderPos) + "-" + this.context.getResources().getString(R.string.applied);
                    } else {
                        itemTxt = this.context.getResources().getString(R.string.keyboard) + " " + this.keyboards.get(holderPos);
                    }
                    mHolder.label.setText(itemTxt);
                    // The boxed number is stored under the R.string.TAG_KEYBOARD_NUMBER id, so
                    // other code can read it back from the item view with the same key.
                    mHolder.itemView.setTag(R.string.TAG_KEYBOARD_NUMBER, this.keyboards.get(holderPos));
                    break;
                }
                // Reached when the list is null or the position is out of range; the holder then
                // keeps whatever it showed before.
                break;
            default:
                // Same steps as mode 0, applied to a KeyboardItemHolder; the only visual
                // difference between the modes is the label's top padding set in
                // onCreateViewHolder.
                final KeyboardItemHolder modeHolder = (KeyboardItemHolder) holder;
                final int itemHolderPos = modeHolder.getAdapterPosition();
                if (this.keyboards != null && itemHolderPos >= 0 && itemHolderPos < this.keyboards.size()) {
                    final String key2 = this.keyboards.get(itemHolderPos) + "_keyboard";
                    final Bitmap bitmap2 = this.imageCache.get(key2);
                    if (bitmap2 != null) {
                        modeHolder.preview.setImageBitmap(bitmap2);
                    } else {
                        modeHolder.preview.setImageResource(R.drawable.ic_loading);
                        new PreviewLoadTask(this, this.width * 100 / 100, this.height * 30 / 100, this.context, this.activity, this.assetDir, 0).execute(key2);
                    }
                    String itemTxt;
                    if (this.prefs.getAppliedKeyboard() == (int) this.keyboards.get(itemHolderPos)) {
                        itemTxt = this.context.getResources().getString(R.string.keyboard) + " " + this.keyboards.get(itemHolderPos) + "-" + this.context.getResources().getString(R.string.applied);
                    } else {
                        itemTxt = this.context.getResources().getString(R.string.keyboard) + " " + this.keyboards.get(itemHolderPos);
                    }
                    modeHolder.label.setText(itemTxt);
                    modeHolder.itemView.setTag(R.string.TAG_KEYBOARD_NUMBER, this.keyboards.get(itemHolderPos));
                    break;
                }
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // This needs a non-null list, unlike onBindViewHolder. Both modes report the list's full size.
        switch (this.mode) {
            case 0:
                return this.keyboards.size();
            default:
                return this.keyboards.size();
        }
    }
}
