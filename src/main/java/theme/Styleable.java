package theme;

import android.graphics.Typeface;

/** A themed view whose text (its colour) and typeface can be changed. */
public interface Styleable {
    void setText(String text);

    void setTypeface(Typeface typeface);

    void refresh();
}
