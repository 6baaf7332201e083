package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yalantis.ucrop.callback.OverlayViewChangeListener;

/**
 * The crop frame over the image: the area outside is dimmed, a grid splits the frame in thirds.
 * The frame is moved by dragging inside it and resized by dragging a corner; each change is handed
 * to the crop image, which then wraps the new frame.
 */
public class OverlayView extends View {

    /** Told whether the user has moved or resized the crop frame since the last reset. */
    public interface OverlayViewListener {
        void onMove(boolean move);
    }

    private static final long WRAP_DURATION_MS = 500;

    private final RectF mCropViewRect = new RectF();
    private final RectF mTempRect = new RectF();
    private final Path mDimPath = new Path();
    private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTouchThreshold;
    private final float mMinFrameSize;
    private float mTargetAspectRatio;
    private OverlayViewChangeListener mCallback;
    private OverlayViewListener mListener;
    private GestureCropImageView mCropImageView;
    private int mCurrentCorner = -1;
    private float mPreviousX = -1;
    private float mPreviousY = -1;

    /** True while the image is still moving to fit a changed frame; rotation waits for it. */
    public boolean mCalculatingScale;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTouchThreshold = 30 * density;
        mMinFrameSize = 100 * density;
        mDimPaint.setColor(0x8c000000);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * density);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(0x80ffffff);
        mGridPaint.setStrokeWidth(density);
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener callback) {
        mCallback = callback;
    }

    public void setOnOverlayViewListener(OverlayViewListener listener) {
        mListener = listener;
    }

    void setCropImageView(GestureCropImageView cropImageView) {
        mCropImageView = cropImageView;
    }

    public RectF getCropViewRect() {
        return mCropViewRect;
    }

    /** Sizes the frame to the ratio (width / height), as large as fits, centred. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (getWidth() > 0) {
            setupCropBounds();
            postInvalidate();
        }
    }

    public void setupCropBounds() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0 || mTargetAspectRatio <= 0) {
            return;
        }
        float frameHeight = width / mTargetAspectRatio;
        if (frameHeight > height) {
            float frameWidth = height * mTargetAspectRatio;
            float left = getPaddingLeft() + (width - frameWidth) / 2;
            mCropViewRect.set(left, getPaddingTop(), left + frameWidth, getPaddingTop() + height);
        } else {
            float top = getPaddingTop() + (height - frameHeight) / 2;
            mCropViewRect.set(getPaddingLeft(), top, getPaddingLeft() + width, top + frameHeight);
        }
        notifyCropRect();
    }

    /**
     * Turns the image a quarter turn clockwise about the frame's centre and turns the frame with
     * it, scaled to fit the view again.
     */
    public void rotateCropBox() {
        if (mCropImageView == null || mCropViewRect.isEmpty()) {
            return;
        }
        float cx = mCropViewRect.centerX(), cy = mCropViewRect.centerY();
        float w = mCropViewRect.height(), h = mCropViewRect.width();
        float maxW = getWidth() - getPaddingLeft() - getPaddingRight();
        float maxH = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(1f, Math.min(maxW / w, maxH / h));
        w *= scale;
        h *= scale;
        mCropViewRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        mCropImageView.postRotate(90, cx, cy);
        if (scale != 1f) {
            mCropImageView.postScale(scale, cx, cy);
        }
        notifyCropRect();
        invalidate();
    }

    private void notifyCropRect() {
        if (mCallback != null) {
            mCallback.onCropRectUpdated(mCropViewRect);
        }
        if (mCropImageView != null) {
            mCalculatingScale = true;
            mCropImageView.setImageToWrapCropBounds();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCalculatingScale = false;
                }
            }, WRAP_DURATION_MS);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            setupCropBounds();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropViewRect.isEmpty()) {
            return;
        }
        mDimPath.reset();
        mDimPath.setFillType(Path.FillType.EVEN_ODD);
        mDimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mDimPath.addRect(mCropViewRect, Path.Direction.CW);
        canvas.drawPath(mDimPath, mDimPaint);
        for (int i = 1; i < 3; i++) {
            float x = mCropViewRect.left + mCropViewRect.width() * i / 3;
            float y = mCropViewRect.top + mCropViewRect.height() * i / 3;
            canvas.drawLine(x, mCropViewRect.top, x, mCropViewRect.bottom, mGridPaint);
            canvas.drawLine(mCropViewRect.left, y, mCropViewRect.right, y, mGridPaint);
        }
        canvas.drawRect(mCropViewRect, mFramePaint);
    }

    /** 0..3: the corner (top-left, top-right, bottom-right, bottom-left) near the point; 4: inside; -1: neither. */
    private int touchedPart(float x, float y) {
        float[][] corners = {{mCropViewRect.left, mCropViewRect.top}, {mCropViewRect.right, mCropViewRect.top},
                {mCropViewRect.right, mCropViewRect.bottom}, {mCropViewRect.left, mCropViewRect.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) < mTouchThreshold) {
                return i;
            }
        }
        return mCropViewRect.contains(x, y) ? 4 : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCropViewRect.isEmpty() || mCalculatingScale) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentCorner = touchedPart(x, y);
                if (mCurrentCorner < 0) {
                    return false;
                }
                mPreviousX = x;
                mPreviousY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && mCurrentCorner >= 0) {
                    updateCropViewRect(x, y);
                    mPreviousX = x;
                    mPreviousY = y;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentCorner >= 0) {
                    mCurrentCorner = -1;
                    notifyCropRect();
                    if (mListener != null) {
                        mListener.onMove(true);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void updateCropViewRect(float x, float y) {
        mTempRect.set(mCropViewRect);
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        switch (mCurrentCorner) {
            case 0:
                mTempRect.set(x, y, mCropViewRect.right, mCropViewRect.bottom);
                break;
            case 1:
                mTempRect.set(mCropViewRect.left, y, x, mCropViewRect.bottom);
                break;
            case 2:
                mTempRect.set(mCropViewRect.left, mCropViewRect.top, x, y);
                break;
            case 3:
                mTempRect.set(x, mCropViewRect.top, mCropViewRect.right, y);
                break;
            case 4:
                float dx = Math.max(left - mCropViewRect.left, Math.min(right - mCropViewRect.right, x - mPreviousX));
                float dy = Math.max(top - mCropViewRect.top, Math.min(bottom - mCropViewRect.bottom, y - mPreviousY));
                mTempRect.offset(dx, dy);
                break;
            default:
                return;
        }
        mTempRect.intersect(left, top, right, bottom);
        if (mTempRect.width() >= mMinFrameSize && mTempRect.height() >= mMinFrameSize) {
            mCropViewRect.set(mTempRect);
            invalidate();
        }
    }
}
