package drawing;

import android.graphics.Color;
import android.graphics.Paint;

public final class LayoutUtils {
    private LayoutUtils() {}

    /** Sets the paint's colour to the prefix in sb followed by the hex digits. */
    public static void applyColor(StringBuilder sb, String hex, Paint paint) {
        paint.setColor(Color.parseColor(sb + hex));
    }
}
