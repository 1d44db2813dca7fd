package keyboards;

import android.view.View;

import app.keyboard.ui.KeyboardHolder;

/** The keyboard row of the adapter's other mode; it behaves as KeyboardHolder. */
public final class KeyboardItemHolder extends KeyboardHolder {
    public KeyboardItemHolder(View itemView) {
        super(itemView);
    }
}
