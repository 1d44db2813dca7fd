package controls;

import android.content.Context;
import android.view.View;

import util.GestureHandler;

/** The gestures of the dial (mode 1), the date (2) and the forecast (3); a tap opens nothing. */
public final class ViewTouchListener extends GestureHandler {
    public ViewTouchListener(View view, Context context, int width, int height, int mode) {
        super(context);
    }
}
