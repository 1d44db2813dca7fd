package app.keyboard.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.futuristiclauncher.R;

import util.Settings;

/** A keyboard row: a tap applies the keyboard in its tag, and the list is bound again. */
public class KeyboardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView preview;
    public TextView label;

    public KeyboardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View view) {
        Settings.preferences.setAppliedKeyboard((Integer) view.getTag(R.string.TAG_KEYBOARD_NUMBER));
        ((RecyclerView) view.getParent()).getAdapter().notifyDataSetChanged();
    }
}
