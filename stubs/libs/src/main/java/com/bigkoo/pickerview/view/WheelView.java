// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, fork): one wheel: a vertical list that scrolls by drag and settles on the item in the middle.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mItems = new ArrayList<>();
    private String mLabel = "";
    private OnItemSelectedListener mListener;
    private int mSelected;
    private float mOffset;
    private float mLastY;
    private float mDownY;
    private boolean mCyclic;
    private boolean mCenterLabel = true;
    private int mVisibleCount = 5;
    private float mLineSpacing = 2.0f;
    private int mColorCenter = 0xFF2A2A2A;
    private int mColorOut = 0xFFA8A8A8;
    private boolean mAlphaGradient;
    private boolean mIndicator = true;

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, new PickerOptions(context));
    }

    WheelView(Context context, AttributeSet attrs, PickerOptions options) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(options.textSizeContent * getResources().getDisplayMetrics().scaledDensity);
        mLinePaint.setColor(options.dividerColor);
        mCyclic = options.cyclic;
        mCenterLabel = options.isCenterLabel;
        mVisibleCount = options.itemsVisibleCount;
        mLineSpacing = options.lineSpacingMultiplier;
        mColorCenter = options.textColorCenter;
        mColorOut = options.textColorOut;
        mAlphaGradient = options.isAlphaGradient;
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<>() : items;
        mSelected = Math.max(0, Math.min(mSelected, mItems.size() - 1));
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    void setLabel(String label) {
        mLabel = label == null ? "" : label;
        invalidate();
    }

    void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int index) {
        mSelected = Math.max(0, Math.min(index, mItems.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mSelected;
    }

    int getItemsCount() {
        return mItems.size();
    }

    /** Whether the lines above and below the middle item are drawn. */
    public void setIndicatorVisible(boolean visible) {
        mIndicator = visible;
        invalidate();
    }

    public void setVisibleCount(int count) {
        mVisibleCount = count;
        requestLayout();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * mLineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * mVisibleCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private String itemText(int index) {
        String text = mItems.get(index);
        return mCenterLabel ? text : text + mLabel;
    }

    /**
     * This stub draws the rows flat and evenly spaced. The library draws them on a curved drum,
     * squeezing rows more the further they are from the middle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = mItems.size();
        if (count == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        if (mIndicator) {
            canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, mLinePaint);
            canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, mLinePaint);
        }
        int half = mVisibleCount / 2 + 1;
        float baseline = -(mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = -half; i <= half; i++) {
            int index = mSelected + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * h + mOffset;
            float distance = Math.abs(y - centerY);
            mPaint.setColor(distance < h / 2 ? mColorCenter : mColorOut);
            if (mAlphaGradient) {
                mPaint.setAlpha((int) Math.max(40, 255 - 255 * distance / (h * half)));
            }
            canvas.drawText(itemText(index), cx, y + baseline, mPaint);
        }
        if (mCenterLabel && !mLabel.isEmpty()) {
            mPaint.setColor(mColorCenter);
            float textWidth = mPaint.measureText(mItems.get(mSelected));
            canvas.drawText(mLabel, cx + textWidth / 2 + mPaint.measureText(mLabel), centerY + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = mDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Whole items scrolled past the middle change the selection.
                while (mOffset > h / 2 && (mCyclic || mSelected > 0)) {
                    mOffset -= h;
                    mSelected = mSelected == 0 ? mItems.size() - 1 : mSelected - 1;
                }
                while (mOffset < -h / 2 && (mCyclic || mSelected < mItems.size() - 1)) {
                    mOffset += h;
                    mSelected = mSelected == mItems.size() - 1 ? 0 : mSelected + 1;
                }
                invalidate();
                return true;
            // In this stub a release snaps the offset to zero at once, and a fling carries no
            // momentum. The library keeps scrolling after a fling and eases onto the nearest item.
            // It also posts onItemSelected after a short delay, where this stub calls it straight
            // away.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - mDownY) < 1 && mItems.size() > 0) {
                    // A tap above or below the middle moves one item that way.
                    float dy = event.getY() - getHeight() / 2f;
                    int steps = Math.round(dy / h);
                    int target = mSelected + steps;
                    mSelected = mCyclic ? ((target % mItems.size()) + mItems.size()) % mItems.size()
                            : Math.max(0, Math.min(target, mItems.size() - 1));
                }
                mOffset = 0;
                invalidate();
                if (mListener != null && mItems.size() > 0) {
                    mListener.onItemSelected(mSelected);
                }
                return true;
            default:
                return true;
        }
    }
}
