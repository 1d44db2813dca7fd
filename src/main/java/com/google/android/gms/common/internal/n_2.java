package com.google.android.gms.common.internal;

import android.os.Bundle;

/** Builds the parameters of a logged event. */
public final class n_2 {
    public final Bundle a(String view) {
        Bundle bundle = new Bundle();
        bundle.putString("view", view);
        return bundle;
    }
}
