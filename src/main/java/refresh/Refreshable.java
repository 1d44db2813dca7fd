package refresh;

import android.graphics.Typeface;

/** A widget that shows data which can be refreshed. */
public interface Refreshable {
    void setTypeface(Typeface typeface);

    void updateLabels();

    void clearData();

    void onUpdate();
}
