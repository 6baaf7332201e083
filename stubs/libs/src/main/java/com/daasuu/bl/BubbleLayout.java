// Stand-in for BubbleLayout (com.daasuu:BubbleLayout): a FrameLayout drawn as a speech bubble with an arrow on one side.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mArrowWidth;
    private final float mArrowHeight;
    private final float mCornersRadius;
    private float mArrowPosition;
    private ArrowDirection mArrowDirection = ArrowDirection.LEFT;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub never reads attrs, so the arrow size, the 12dp arrow position, the zero corner
        // radius and the white fill are fixed, and no stroke is drawn. The library reads its bl_
        // attributes and uses these numbers only as defaults.
        float density = getResources().getDisplayMetrics().density;
        mArrowWidth = 8 * density;
        mArrowHeight = 8 * density;
        mCornersRadius = 0;
        mArrowPosition = 12 * density;
        mPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
        initPadding();
    }

    public BubbleLayout setArrowDirection(ArrowDirection arrowDirection) {
        resetPadding();
        mArrowDirection = arrowDirection;
        initPadding();
        invalidate();
        return this;
    }

    public BubbleLayout setArrowPosition(float arrowPosition) {
        resetPadding();
        mArrowPosition = arrowPosition;
        initPadding();
        invalidate();
        return this;
    }

    private void initPadding() {
        int l = getPaddingLeft(), t = getPaddingTop(), r = getPaddingRight(), b = getPaddingBottom();
        switch (mArrowDirection) {
            case LEFT: l += mArrowWidth; break;
            case RIGHT: r += mArrowWidth; break;
            case TOP: t += mArrowHeight; break;
            case BOTTOM: b += mArrowHeight; break;
        }
        setPadding(l, t, r, b);
    }

    private void resetPadding() {
        int l = getPaddingLeft(), t = getPaddingTop(), r = getPaddingRight(), b = getPaddingBottom();
        switch (mArrowDirection) {
            case LEFT: l -= mArrowWidth; break;
            case RIGHT: r -= mArrowWidth; break;
            case TOP: t -= mArrowHeight; break;
            case BOTTOM: b -= mArrowHeight; break;
        }
        setPadding(l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        RectF body = new RectF(0, 0, w, h);
        mPath.reset();
        switch (mArrowDirection) {
            case LEFT:
                body.left += mArrowWidth;
                mPath.moveTo(body.left, mArrowPosition);
                mPath.lineTo(0, mArrowPosition + mArrowHeight / 2);
                mPath.lineTo(body.left, mArrowPosition + mArrowHeight);
                break;
            case RIGHT:
                body.right -= mArrowWidth;
                mPath.moveTo(body.right, mArrowPosition);
                mPath.lineTo(w, mArrowPosition + mArrowHeight / 2);
                mPath.lineTo(body.right, mArrowPosition + mArrowHeight);
                break;
            case TOP:
                body.top += mArrowHeight;
                mPath.moveTo(mArrowPosition, body.top);
                mPath.lineTo(mArrowPosition + mArrowWidth / 2, 0);
                mPath.lineTo(mArrowPosition + mArrowWidth, body.top);
                break;
            case BOTTOM:
                body.bottom -= mArrowHeight;
                mPath.moveTo(mArrowPosition, body.bottom);
                mPath.lineTo(mArrowPosition + mArrowWidth / 2, h);
                mPath.lineTo(mArrowPosition + mArrowWidth, body.bottom);
                break;
        }
        mPath.close();
        mPath.addRoundRect(body, mCornersRadius, mCornersRadius, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
