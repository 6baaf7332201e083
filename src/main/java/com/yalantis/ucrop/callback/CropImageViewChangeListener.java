/*
 * Declares callbacks for touch down and up, animation end, and scale changes that pass the current
 * image rectangle.
 */
package com.yalantis.ucrop.callback;

import android.graphics.RectF;

public interface CropImageViewChangeListener {
    void onAnimateEnd();

    void onActionDown();

    void onActionUp();

    void onScaleChange(final RectF currentImageRect);
}
