/*
 * Integer helpers for scaled sums and fixed RelativeLayout sizes.
 */
package helpers;

import android.view.View;
import android.widget.RelativeLayout;

public final class LayoutHelper {
    private LayoutHelper() {}

    public static int scaledSum(int a, int b, int c, int d) {
        // Integer division truncates: (10, 3, 4, 1) gives 30 / 4 = 7, then 8.
        return a * b / c + d;
    }

    public static void setLayoutSize(int width, int height, View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }
}
