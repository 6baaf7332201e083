package com.yalantis.ucrop.util;

import android.view.View;

public class CommonUtils {

    private static final long CLICK_GUARD_MS = 500;

    /** Disables the view for a short while, so a quick second tap does nothing. */
    public static void disallowClick(final View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), CLICK_GUARD_MS);
    }
}
