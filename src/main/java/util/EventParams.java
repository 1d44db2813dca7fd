package util;

import android.os.Bundle;

/** Builds the parameters of a logged event. */
public final class EventParams {
    public final Bundle forView(String view) {
        Bundle bundle = new Bundle();
        bundle.putString("view", view);
        return bundle;
    }
}
