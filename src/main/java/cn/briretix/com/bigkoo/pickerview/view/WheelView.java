package cn.briretix.com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of a picker: a vertical list of texts, the middle row is the selection. It is dragged
 * or flung and then snaps to a row.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener listener;

    private String label = "";
    private boolean centerLabel = true;
    private boolean cyclic;
    private boolean alphaGradient;
    private boolean indicator = true;
    private int visibleCount = 7;
    private float lineSpacing = 1.6f;
    /** Scroll offset in pixels; row i is centred at offset i * itemHeight. */
    private float offset;
    private float lastY;
    private int selected;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        setTextSize(18);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        setTextColors(0xFF2A2A2A, 0xFFA8A8A8);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        setCurrentItem(Math.min(selected, Math.max(0, items.size() - 1)));
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label, boolean centerOnly) {
        this.label = label == null ? "" : label;
        this.centerLabel = centerOnly;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    /** Whether the lines above and below the middle row are drawn. */
    public void setIndicatorVisible(boolean visible) {
        indicator = visible;
        invalidate();
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        requestLayout();
    }

    public void setTextColors(int center, int out) {
        centerPaint.setColor(center);
        outPaint.setColor(out);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
    }

    /** Rows shown at once (made odd so one row is in the middle). */
    public void setVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public int getCurrentItem() {
        return selected;
    }

    public void setCurrentItem(int index) {
        if (items.isEmpty()) {
            selected = 0;
            offset = 0;
        } else {
            selected = Math.max(0, Math.min(index, items.size() - 1));
            offset = selected * itemHeight();
        }
        scroller.forceFinished(true);
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        int first = (int) Math.floor(offset / h) - visibleCount / 2 - 1;
        int last = first + visibleCount + 2;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                index = ((i % items.size()) + items.size()) % items.size();
            } else if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = centerY + i * h - offset;
            boolean center = Math.abs(y - centerY) < h / 2f;
            Paint paint = center ? centerPaint : outPaint;
            int alpha = 255;
            if (alphaGradient && !center) {
                alpha = (int) Math.max(40, 255 * (1 - Math.abs(y - centerY) / (getHeight() / 2f)));
            }
            paint.setAlpha(alpha);
            String text = items.get(index) + (center || !centerLabel ? label : "");
            canvas.drawText(text, cx, y + baseline, paint);
        }
        centerPaint.setAlpha(255);
        outPaint.setAlpha(255);
        if (indicator) {
            canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
            canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                clampOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float h = itemHeight();
                int target = Math.round((offset - vy * 0.3f) / h);
                if (!cyclic) {
                    target = Math.max(0, Math.min(target, items.size() - 1));
                }
                int dy = (int) (target * h - offset);
                scroller.startScroll(0, (int) offset, 0, dy, Math.min(600, 150 + Math.abs(dy) / 2));
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    private void clampOffset() {
        if (!cyclic) {
            offset = Math.max(0, Math.min(offset, (items.size() - 1) * itemHeight()));
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            clampOffset();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private void settle() {
        float h = itemHeight();
        int row = Math.round(offset / h);
        int index = cyclic ? ((row % items.size()) + items.size()) % items.size()
                : Math.max(0, Math.min(row, items.size() - 1));
        // for a cyclic wheel this moves to the same row in the first turn, keeping the offset small
        offset = index * h;
        invalidate();
        if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }
}
