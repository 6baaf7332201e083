package com.yalantis.ucrop.util;

import android.view.View;

public class CommonUtils {

    private static final long CLICK_INTERVAL_MS = 500;

    /**
     * Ignores further clicks on the view for a short while, so a quick second tap does not repeat
     * the action.
     */
    public static void disallowClick(final View view) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, CLICK_INTERVAL_MS);
    }
}
