package style;

import android.graphics.Typeface;

/** A themed view whose colour and typeface can be changed. */
public interface Styleable {
    void setTypeface(Typeface typeface);

    void update();

    void setColorHex(String colorHex);
}
