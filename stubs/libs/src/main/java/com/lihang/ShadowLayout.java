// Stand-in for ShadowLayout (com.github.lihangleo2:ShadowLayout): a FrameLayout that draws a rounded background with a soft shadow.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mShadowLimit;
    private final float mCornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout attributes are ignored here, so the shadow size and corner radius are fixed at 5dp;
     * the library reads its shadow and corner settings from attributes.
     */
    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mShadowLimit = 5 * density;
        mCornerRadius = 5 * density;
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(mShadowLimit, 0, 0, 0x2a333333);
        int pad = (int) mShadowLimit;
        setPadding(pad, pad, pad, pad);
        setWillNotDraw(false);
    }

    /** Sets the fill colour of the card under the children; the shadow stays. */
    public void setLayoutBackground(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(mShadowLimit, mShadowLimit, getWidth() - mShadowLimit, getHeight() - mShadowLimit);
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
        super.onDraw(canvas);
    }
}
