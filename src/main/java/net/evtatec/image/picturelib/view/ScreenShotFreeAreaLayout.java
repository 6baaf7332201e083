/*
 * Lets the user drag out a rectangle over a dimmed view, then resize or move it, and report it as
 * fractions of the screen. The first gesture builds the rectangle from the touch path. Once it
 * meets the minimum size, later touches hit-test, in this order, a cancel/confirm icon bar, eight
 * invisible grab areas and the rectangle body. onTouchEvent changes rectangle, calls
 * updateHandlePositions to rebuild the handle and mark rectangles from it, and invalidates so
 * onDraw repaints. The flags isInitialized and showDragView, read by both the touch and draw code,
 * decide which phase is active and whether the icons and corner marks appear.
 */
package net.evtatec.image.picturelib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.briretix.plogger.upime.UpimeLog;

import net.evtatec.image.picturelib.R;
import net.evtatec.image.picturelib.utils.UIUtil;

/**
 * 截屏下，展示要矩形框
 */
public class ScreenShotFreeAreaLayout extends FrameLayout {

    private final String TAG = getClass().getSimpleName();
    private final Paint rectanglePaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final RectF rectangle = new RectF();
    /**
     * Touch targets, one per index constant 0..7. They are painted with a transparent paint, so
     * they serve only for hit testing.
     */
    private final RectF[] handles = new RectF[8];
    /**
     * Visible 2dp-thick marks drawn just outside the border. Slots 2k and 2k+1 are the two arms of
     * corner k, in the same order as the corner index constants. Slots 8..11 are short bars at the
     * top, bottom, left and right edge midpoints.
     */
    private final RectF[] outHandles = new RectF[12];
    /**
     * -1 means no drag is in progress, 0..7 a handle drag, and FULL_INDEX a move of the whole
     * rectangle. It is reset to -1 on up or cancel.
     */
    private int activeHandleIndex = -1;
    private float handleSize;
    private float minWidth;
    private float minHeight;
    private static final int HANDLE_SIZE_DP = 32;
    private static final int RECTANGLE_STROKE_WIDTH = 1;

    private final int LEFT_TOP_INDEX = 0;
    private final int RIGHT_TOP_INDEX = 1;
    private final int LEFT_BOTTOM_INDEX = 2;
    private final int RIGHT_BOTTOM_INDEX = 3;
    private final int TOP_CENTER_INDEX = 4;
    private final int BOTTOM_CENTER_INDEX = 5;
    private final int LEFT_CENTER_INDEX = 6;
    private final int RIGHT_CENTER_INDEX = 7;
    private final int FULL_INDEX = 8;

    /**
     * Previous pointer position. Each move applies only the delta since this point, so it is reset
     * after every applied step.
     */
    private final PointF lastTouch = new PointF();
    //icons
    private final Bitmap iconRight;
    private final Bitmap iconWrong;
    /**
     * Hit regions for the two icons, filled only by drawIcons. Until the bar is first drawn they
     * are empty, and contains() on them returns false.
     */
    private final RectF iconWrongRect = new RectF();
    private final RectF iconRightRect = new RectF();
    private final int ICON_BG_WIDTH_DP = 76;//icon 背景的宽度
    private final int ICON_BG_32 = 32;//icon 背景的HEIGHT

    //要绘制的区域最小宽高
    private final int MIN_WIDTH = 60;
    private final int MIN_HEIGHT = 60;
    /**
     * False until the first drag ends with a rectangle of at least minWidth x minHeight. While it
     * is false, touches build a new rectangle instead of editing one. No shown code sets it back
     * to false once it is true.
     */
    private boolean isInitialized = false;
    /**
     * False while a finger is down or moving, true after up or cancel. It gates drawing of the
     * icon bar and the corner marks.
     */
    private boolean showDragView = false;
    private final Activity mActivity;

    /**
     * The icons are converted to bitmaps once here, so onDraw only blits them. The activity is
     * kept to read the real screen height when the rectangle is confirmed.
     */
    public ScreenShotFreeAreaLayout(Context context, Activity activity) {
        super(context);
        this.mActivity = activity;
        iconRight = drawableToBitmap(AppCompatResources.getDrawable(context, R.drawable.icon_right));
        iconWrong = drawableToBitmap(AppCompatResources.getDrawable(context, R.drawable.icon_wrong));
        init();
    }

    /**
     * onClickRight receives the rectangle as fractions of the view width and screen height, not as
     * pixels.
     */
    public interface onClickListener{
        /**
         * 点击错误逻辑
         */
        void onClickWrong();

        /**
         * 点击正确逻辑
         */
        void onClickRight(RectF rectF);
    }

    private onClickListener mOnClickListener;
    public void setOnClickListener(onClickListener listener) {
        this.mOnClickListener = listener;
    }


    /**
     * drawable至bitmap
     *
     * @param drawable
     * @return bitmap
     */

    public Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap;



        // A BitmapDrawable hands back its own backing bitmap, so the caller shares it with the
        // drawable.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        // Any other drawable is rasterized once, at its intrinsic size, into a new ARGB bitmap.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;

    }

    /**
     * 绘制icon
     *
     * @param canvas
     */
    private void drawIcons(Canvas canvas) {
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#FF343840"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        float left, top, right, bottom;
        //为了防止绘制的矩形超过自己的边界，取rectangle的right那里
        left = rectangle.right - convertDpToPx(ICON_BG_WIDTH_DP);
        top = rectangle.bottom + convertDpToPx(ICON_BG_32);
        right = left + convertDpToPx(ICON_BG_WIDTH_DP);
        bottom = top + convertDpToPx(ICON_BG_32);
        RectF bgRect = new RectF(left, top, right, bottom);
        // Only the right and bottom edges are pulled in. Example at density 2: view height 2000
        // and rectangle.bottom 1950 give top 2014 and bottom 2078, so bottom is cut to 2000.
        if (right > getWidth()) {
            bgRect.right = getWidth();
        }
        if (bottom > getHeight()) {
            bgRect.bottom = getHeight();
        }

        // Recomputing left and top from the clamped edges shifts the bar back inside at its full
        // 76x32dp size. In the example above, top becomes 1936, overlapping the rectangle.
        bgRect.left = bgRect.right - convertDpToPx(ICON_BG_WIDTH_DP);
        bgRect.top = bgRect.bottom - convertDpToPx(ICON_BG_32);

        //绘制背景
        canvas.drawRoundRect(bgRect, convertDpToPx(8), convertDpToPx(8), backgroundPaint);

        //绘制边框
        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#1FFFFFFF"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(convertDpToPx(RECTANGLE_STROKE_WIDTH));
        canvas.drawRoundRect(bgRect, convertDpToPx(8), convertDpToPx(8), borderPaint);

        //绘制图标
        if (iconWrong != null) {
            float leftTmp = bgRect.left + convertDpToPx(12);
            // Centres the icon vertically within the 32dp bar height.
            float topTmp = bgRect.top + (convertDpToPx(ICON_BG_32) - iconWrong.getHeight()) / 2;
            canvas.drawBitmap(iconWrong, leftTmp, topTmp, null);
            //记录识别区域
            iconWrongRect.set(bgRect.left, bgRect.top, bgRect.left + convertDpToPx(ICON_BG_WIDTH_DP / 2), bgRect.top + convertDpToPx(ICON_BG_32));
        }
        if (iconRight != null) {
            // The second icon starts 12dp after the first. The offset uses iconRight's width, so
            // the layout assumes both icons are the same width.
            float leftTmp = bgRect.left + convertDpToPx(12) + iconRight.getWidth() + convertDpToPx(12);
            float topTmp = bgRect.top + (convertDpToPx(ICON_BG_32) - iconRight.getHeight()) / 2;
            canvas.drawBitmap(iconRight, leftTmp, topTmp, null);
            //记录识别区域
            iconRightRect.set(bgRect.left + convertDpToPx(ICON_BG_WIDTH_DP / 2), bgRect.top, bgRect.left + convertDpToPx(ICON_BG_WIDTH_DP), bgRect.top + convertDpToPx(ICON_BG_32));
        }
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        rectanglePaint.setColor(Color.parseColor("#ff10BEA0"));
        rectanglePaint.setStyle(Paint.Style.STROKE);
        rectanglePaint.setStrokeWidth(convertDpToPx(RECTANGLE_STROKE_WIDTH));

        handlePaint.setColor(Color.TRANSPARENT);
        handlePaint.setStyle(Paint.Style.FILL);

        // The dp constants are converted to pixels once, so the sizes follow the display density.
        handleSize = convertDpToPx(HANDLE_SIZE_DP);
        minWidth = convertDpToPx(MIN_WIDTH);
        minHeight = convertDpToPx(MIN_HEIGHT);

        for (int i = 0; i < handles.length; i++) {
            handles[i] = new RectF();
        }
        for (int i = 0; i < outHandles.length; i++) {
            outHandles[i] = new RectF();
        }
    }

    float convertDpToPx(int dp) {
        // applyDimension multiplies by the display density; for example, 32dp at density 2.75
        // gives 88px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clipping out the rectangle dims everything except the selected area. While rectangle is
        // empty, before and after a discarded first drag, the whole view is dimmed.
        int count = canvas.save();
        canvas.clipRect(rectangle, Region.Op.DIFFERENCE);
        //绘制半透明背景
        canvas.drawColor(Color.parseColor("#73000000"));
        canvas.restoreToCount(count);

        // 仅绘制框线
        rectanglePaint.setStyle(Paint.Style.STROKE);
        // The border is drawn even for an empty rectangle. The early return below then skips the
        // handles and the icon bar.
        canvas.drawRect(rectangle, rectanglePaint);

        if (rectangle.isEmpty()) {
            return;
        }
        //绘制icon
        if (showDragView) {
            drawIcons(canvas);
            // 绘制内部句柄
            for (RectF handle : handles) {
                canvas.drawRect(handle, handlePaint);
            }

            // 绘制边角处的手柄
            rectanglePaint.setStyle(Paint.Style.FILL);
            for (RectF outHandle : outHandles) {
                canvas.drawRect(outHandle, rectanglePaint);
            }
        }

    }

    private void updateHandlePositions() {
        float left = rectangle.left;
        float top = rectangle.top;
        float right = rectangle.right;
        float bottom = rectangle.bottom;
        // 左上角
        handles[LEFT_TOP_INDEX].set(left - handleSize / 3, top - handleSize / 3,
                left + 2 * handleSize / 3, top + 2 * handleSize / 3);
        // Each corner has two arms, each handleSize/2 long and 2dp thick, lying just outside the
        // edge. They overlap in a 2dp square at the corner point.
        outHandles[0 * 2].set(left - convertDpToPx(2), top - convertDpToPx(2), left + handleSize / 2, top);
        outHandles[0 * 2 + 1].set(left - convertDpToPx(2), top - convertDpToPx(2), left, top + handleSize / 2);

        // 右上角
        handles[RIGHT_TOP_INDEX].set(right - 2 * handleSize / 3, top - handleSize / 3,
                right + handleSize / 3, top + 2 * handleSize / 3);
        outHandles[1 * 2].set(right - handleSize / 2, top - convertDpToPx(2), right + convertDpToPx(2), top);
        outHandles[1 * 2 + 1].set(right, top - convertDpToPx(2), right + convertDpToPx(2), top + handleSize / 2);

        // 左下角
        handles[LEFT_BOTTOM_INDEX].set(left - handleSize / 3, bottom - 2 * handleSize / 3,
                left + 2 * handleSize / 3, bottom + handleSize / 3);
        outHandles[2 * 2].set(left - convertDpToPx(2), bottom, left + handleSize / 2, bottom + convertDpToPx(2));
        outHandles[2 * 2 + 1].set(left - convertDpToPx(2), bottom - handleSize / 2, left, bottom + convertDpToPx(2));

        // 右下角
        handles[RIGHT_BOTTOM_INDEX].set(right - 2 * handleSize / 3, bottom - 2 * handleSize / 3,
                right + handleSize / 3, bottom + handleSize / 3);
        outHandles[3 * 2].set(right - handleSize / 2, bottom, right + convertDpToPx(2), bottom + convertDpToPx(2));
        outHandles[3 * 2 + 1].set(right, bottom - handleSize / 2, right + convertDpToPx(2), bottom + convertDpToPx(2));

        // 上中边
        handles[TOP_CENTER_INDEX].set((left + right) / 2 - handleSize / 2, top - handleSize / 3,
                (left + right) / 2 + handleSize / 2, top + 2 * handleSize / 3);
        // Edge-midpoint marks are a fixed 16dp long, unlike the corner arms, which scale with
        // handleSize.
        outHandles[8].set((left + right) / 2 - convertDpToPx(8), top - convertDpToPx(2), (left + right) / 2 + convertDpToPx(8), top);


        // 下中边
        handles[BOTTOM_CENTER_INDEX].set((left + right) / 2 - handleSize / 2, bottom - 2 * handleSize / 3,
                (left + right) / 2 + handleSize / 2, bottom + handleSize / 3);
        outHandles[9].set((left + right) / 2 - convertDpToPx(8), bottom, (left + right) / 2 + convertDpToPx(8), bottom + convertDpToPx(2));


        // 左中边
        handles[LEFT_CENTER_INDEX].set(left - handleSize / 3, (top + bottom) / 2 - handleSize / 2,
                left + 2 * handleSize / 3, (top + bottom) / 2 + handleSize / 2);
        outHandles[10].set(left - convertDpToPx(2), (top + bottom) / 2 - convertDpToPx(8), left, (top + bottom) / 2 + convertDpToPx(8));


        // 右中边
        handles[RIGHT_CENTER_INDEX].set(right - 2 * handleSize / 3, (top + bottom) / 2 - handleSize / 2,
                right + handleSize / 3, (top + bottom) / 2 + handleSize / 2);
        outHandles[11].set(right, (top + bottom) / 2 - convertDpToPx(8), right + convertDpToPx(2), (top + bottom) / 2 + convertDpToPx(8));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The icons and marks are hidden as soon as a touch starts. This branch does not
                // invalidate, so the change shows on the next redraw.
                showDragView = false;
                //没有绘制
                if (!isInitialized) {
                    {
                        // Starts a zero-size rectangle at the touch point. calRectangle then grows
                        // it as the finger moves.
                        rectangle.left = x;
                        rectangle.top = y;
                        rectangle.right = x;
                        rectangle.bottom = y;
                        invalidate();
                        return true;
                    }
                }
                //绘制后，根据位置判断是icon的触摸 还是 矩形区域的触摸
                if (iconWrongRect.contains(x, y)) {
                    UpimeLog.i(TAG, "iconWrong clicked");
                    if (mOnClickListener != null) {
                        mOnClickListener.onClickWrong();
                    }
                    return true;
                }
                if (iconRightRect.contains(x, y)) {
                    UpimeLog.i(TAG, ("iconRight clicked: " + mOnClickListener));
                    if(mOnClickListener != null) {
                        RectF rectF = new RectF();
                        int realWindowHeight = UIUtil.getScreenHeight(mActivity);
                        UpimeLog.i(TAG, "screenHeight: " + realWindowHeight + " , windowHeight: " + getHeight());

                        // Edges are inset by 2dp, then x is divided by the view width and y by the
                        // screen height from UIUtil. Example: left 100, density 3 and width 1080
                        // give (100+6)/1080 ≈ 0.098.
                        rectF.left = (rectangle.left + convertDpToPx(2)) / getWidth();
                        rectF.top = (rectangle.top + convertDpToPx(2)) / realWindowHeight;
                        rectF.right = (rectangle.right - convertDpToPx(2)) / getWidth();
                        rectF.bottom = (rectangle.bottom - convertDpToPx(2)) / realWindowHeight;

                        mOnClickListener.onClickRight(rectF);
                    }
                    return true;
                }

                // The first match wins. Corners 0..3 are tested before the edge centres, so where
                // the areas overlap on a small rectangle, the corner takes the touch.
                for (int i = 0; i < handles.length; i++) {
                    if (handles[i].contains(x, y)) {
                        activeHandleIndex = i;
                        lastTouch.set(x, y);
                        return true;
                    }
                }
                // A touch outside all targets leaves activeHandleIndex at -1 from the last up, so
                // the moves that follow are ignored.
                if (rectangle.contains(x, y)) {
                    activeHandleIndex = FULL_INDEX;
                    lastTouch.set(x, y);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                showDragView = false;
                //未绘制
                if (!isInitialized) {
                    // During the first gesture, moves only grow the rectangle; there is no handle
                    // or body drag yet.
                    calRectangle(x, y);
                    return true;
                }
                //绘制后
                if (activeHandleIndex == -1) return true;
                // The deltas are relative to the previous event, not to the touch-down point.
                float dx = x - lastTouch.x;
                float dy = y - lastTouch.y;

                // 移动整个矩形
                if (activeHandleIndex == FULL_INDEX) {
                    // The size is kept and the position is clamped to the view. Example: view
                    // width 1080 and rectangle width 300 give left = min(910, 780) = 780 after an
                    // offset to 910.
                    float rectWidth = rectangle.width();
                    float rectHeight = rectangle.height();
                    rectangle.offset(dx, dy);
                    // 限制整个矩形在屏幕内
                    rectangle.left = Math.max(0, Math.min(rectangle.left, getWidth() - rectWidth));
                    rectangle.top = Math.max(0, Math.min(rectangle.top, getHeight() - rectHeight));
                    rectangle.right = rectangle.left + rectWidth;
                    rectangle.bottom = rectangle.top + rectHeight;
                    lastTouch.set(x, y);
                } else {
                    // Each handle changes only the edges it sits on; the edge-centre handles
                    // change a single edge.
                    switch (activeHandleIndex) {
                        case LEFT_TOP_INDEX:
                            rectangle.left += dx;
                            rectangle.top += dy;
                            break;
                        case RIGHT_TOP_INDEX:
                            rectangle.right += dx;
                            rectangle.top += dy;
                            break;
                        case LEFT_BOTTOM_INDEX:
                            rectangle.left += dx;
                            rectangle.bottom += dy;
                            break;
                        case RIGHT_BOTTOM_INDEX:
                            rectangle.right += dx;
                            rectangle.bottom += dy;
                            break;
                        case TOP_CENTER_INDEX:
                            rectangle.top += dy;
                            break;
                        case BOTTOM_CENTER_INDEX:
                            rectangle.bottom += dy;
                            break;
                        case LEFT_CENTER_INDEX:
                            rectangle.left += dx;
                            break;
                        case RIGHT_CENTER_INDEX:
                            rectangle.right += dx;
                            break;
                        case FULL_INDEX:
                            break;
                    }

                    // 限制句柄矩形不小于最小尺寸
                    if (activeHandleIndex >= LEFT_TOP_INDEX && activeHandleIndex <= RIGHT_CENTER_INDEX) {
                        // On each axis the edge being dragged is clamped against the opposite one,
                        // so the rectangle is always at least minWidth x minHeight.
                        // The edge being dragged is pushed back, not the opposite one.
                        // These resizes are not clamped to the view bounds.
                        boolean movesLeft = activeHandleIndex == LEFT_TOP_INDEX || activeHandleIndex == LEFT_BOTTOM_INDEX || activeHandleIndex == LEFT_CENTER_INDEX;
                        boolean movesTop = activeHandleIndex == LEFT_TOP_INDEX || activeHandleIndex == RIGHT_TOP_INDEX || activeHandleIndex == TOP_CENTER_INDEX;
                        if (movesLeft) {
                            // Example: right 1000 and minWidth 120 with left dragged to 950 give
                            // left = min(950, 880) = 880. For the top and bottom centre handles,
                            // movesLeft is false, so right is checked against left even though
                            // neither x edge moved.
                            rectangle.left = Math.min(rectangle.left, rectangle.right - minWidth);
                        } else {
                            rectangle.right = Math.max(rectangle.right, rectangle.left + minWidth);
                        }
                        if (movesTop) {
                            rectangle.top = Math.min(rectangle.top, rectangle.bottom - minHeight);
                        } else {
                            rectangle.bottom = Math.max(rectangle.bottom, rectangle.top + minHeight);
                        }
                        // lastTouch advances even when a clamp held the edge back, so the pointer
                        // and the edge can drift apart while the clamp holds.
                        lastTouch.set(x, y);
                    }
                }
                // The handles are rebuilt after every change, so hit tests on the next down use
                // the new geometry.
                updateHandlePositions();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger brings back the icon bar and the corner marks.
                showDragView = true;
                //未绘制
                if (!isInitialized) {
                    {
                        // The final point is included before the size check.
                        calRectangle(x, y);
                        // A first drag smaller than the minimum is discarded, and the next down
                        // starts a fresh rectangle.
                        if (rectangle.width() < minWidth || rectangle.height() < minHeight) {
                            rectangle.setEmpty();
                            isInitialized = false;
                        } else {
                            //绘制成功，且大小符合最小尺寸
                            isInitialized = true;
                        }
                        return true;
                    }
                }
                // Ending the drag means later moves do nothing until a new down picks a target.
                activeHandleIndex = -1;
                invalidate();
                return true;
        }

        return true;
    }

    /**
     * Grows rectangle to include (x, y) and never shrinks it. Example: starting at (100,100), a
     * move to (50,200) gives left 50, top 100, right 100, bottom 200. Dragging back toward the
     * start keeps that size.
     */
    private void calRectangle(float x, float y) {
        rectangle.left = Math.min(rectangle.left, x);
        rectangle.top = Math.min(rectangle.top, y);
        rectangle.right = Math.max(rectangle.right, x);
        rectangle.bottom = Math.max(rectangle.bottom, y);

        updateHandlePositions();
        invalidate();
    }
}
