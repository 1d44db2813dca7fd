package theme;

import android.graphics.Typeface;

/** A themed view whose colour and typeface can be changed. */
public interface Styleable {
    void setColorHex(String colorHex);

    void setTypeface(Typeface typeface);

    void refresh();
}
