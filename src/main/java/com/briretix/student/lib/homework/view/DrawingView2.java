/*
 * Freehand drawing surface for a homework page that keeps ink in an off-screen bitmap, drawn on
 * screen over a separate background bitmap, with both rotated by a stored angle and scaled to fit
 * the view. A gesture runs from onTouchEvent through touch_start, touch_move and touch_up. Each
 * stroke is recorded twice: in view coordinates for the live preview, and through the inverse of
 * the ink matrix in bitmap coordinates for the stored ink. Finished strokes are appended to
 * drawPathList, and undo rebuilds the bitmap by replaying that list. The pen paint, eraser paint
 * and mode are static, so every instance shares them and each construction replaces the paints.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.briretix.student.lib.homework.StudentHomeworkActivity;

import java.util.ArrayList;
import java.util.List;

public class DrawingView2 extends View {

    /**
     * Ink layer. mCanvas draws into it, and undo swaps in a fresh bitmap of the same size.
     */
    private Bitmap mBitmap;
    Canvas mCanvas;

    private Path mPath;
    private Paint mBitmapPaint;
    /**
     * Static, so the pen colour and width set here are shared by every instance and are read when
     * a new stroke copies them.
     */
    public static Paint mPaint;
    /**
     * Shared eraser paint. Stored eraser strokes point to this same object, so changing it later
     * also changes how undo replays earlier erasures.
     */
    public static Paint mEraserPaint;
    public static int mMode = 1; //画笔模式1，橡皮模式2

    /**
     * Last accepted touch point in view coordinates, used by the preview path and by the
     * long-press check in onTouchEvent.
     */
    private float mX, mY;
    /**
     * Last accepted touch point mapped into ink-bitmap coordinates, the space of the stored
     * stroke.
     */
    private float mX1, mY1;
    private static final float TOUCH_TOLERANCE = 4;
    public boolean isPaintAble = false;
    /**
     * Holds DrawPath strokes, and possibly ImageViewSign entries, in the order they were added;
     * undo pops from the end.
     */
    public List<Object> drawPathList = new ArrayList<Object>();
    public Bitmap backgroud;

    /**
     * Stroke in progress; a new one is created on each ACTION_DOWN that is not suppressed by
     * label.
     */
    DrawPath drawPath;
    int canvasWidth, canvasHeight;

    StudentHomeworkActivity mActivity;
    Context mContext;

    public DrawingView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingView2(Context context) {
        this(context, null);
    }

    public DrawingView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // mActivity is set only for a StudentHomeworkActivity context, and touch handling and undo
        // call it, so the view needs to be created in that activity.
        if (context instanceof StudentHomeworkActivity) {
            mActivity = (StudentHomeworkActivity) context;
        }
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // Because the paints are static, each call resets the shared pen colour and width for all
        // instances.
        mPath = new Path();

        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        // 设置画笔的一些属性
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.rgb(30, 31, 34));// 初始画笔颜色
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(2);// 初始画笔粗细(写死)

        // 设置橡皮擦的一些属性
        mEraserPaint = new Paint();
        // Alpha must stay 0: under DST_IN the destination is multiplied by the source alpha, so
        // pixels under an eraser stroke become fully transparent.
        mEraserPaint.setAlpha(0);
        mEraserPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.DST_IN));
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setDither(true);
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        mEraserPaint.setStrokeWidth(25); // 橡皮擦宽度
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        canvasWidth = w;
        canvasHeight = h;
        // The bitmap is created only on the first size change. Later size changes keep it, and
        // onDraw rescales it to the current view instead.
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.TRANSPARENT);
        }

    }

    public float getRotatex() {
        return rotate;
    }

    /**
     * Rotation in degrees, applied on the next onDraw; rotatex does not invalidate, so callers
     * must trigger the redraw.
     */
    float rotate = 0f;

    public void rotatex(float rotate) {
        this.rotate = rotate;
    }

    public void setBackground1(Bitmap backgroud) {
        this.backgroud = backgroud;
    }

    /**
     * m places the background and m2 the ink bitmap on screen. touch_start and touch_move invert
     * m2 to map touches back into the bitmap, so they rely on the matrix from the latest onDraw.
     */
    Matrix m = new Matrix();
    Matrix m2 = new Matrix();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // setRotate replaces the whole matrix, so the scale and translation added below do not
        // pile up across frames.
        m.setRotate(rotate);
        m2.setRotate(rotate);

        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        // 旋转90/270度时按画布高度缩放，否则按宽度缩放
        float bgsScle = 1.0f * canvasHeight / backgroud.getWidth();
        float canScle = 1.0f * canvasHeight / mCanvas.getWidth();
        // Example: at rotate 90 on a 1080x1920 view, a 960-wide background gets 1920/960 = 2.0,
        // while at rotate 0 it gets 1080/960 = 1.125. Any angle that is not a multiple of 180
        // takes the height branch.
        if (rotate % 180 == 0) {
            bgsScle = 1.0f * canvasWidth / backgroud.getWidth();
            canScle = 1.0f * canvasWidth / mCanvas.getWidth();
        }

        m.postScale(bgsScle, bgsScle);
        m2.postScale(canScle, canScle);
        // 旋转后将图像平移回可见区域
        float imgDeltaY = 0;
        float imgDeltaX = 0;
        // Rotation is about the origin. At 90 degrees x turns negative and is shifted right by the
        // view width, 180 needs both shifts, and at 270 y turns negative and is shifted down by
        // the height. Other angles get no shift.
        if (rotate == 90) {
            imgDeltaY = 0;
            imgDeltaX = canvasWidth;
        } else if (rotate == 180) {
            imgDeltaY = canvasHeight;
            imgDeltaX = canvasWidth;
        } else if (rotate == 270) {
            imgDeltaY = canvasHeight;
            imgDeltaX = 0;
        }
        m.postTranslate(imgDeltaX, imgDeltaY);
        m2.postTranslate(imgDeltaX, imgDeltaY);
        // backgroud must be set through setBackground1 before the first draw, and mCanvas must
        // already exist from onSizeChanged.
        canvas.drawBitmap(backgroud, m, mBitmapPaint);//画背景

        canvas.drawBitmap(mBitmap, m2, mBitmapPaint);//画布上绘制的是需要旋转的画布

        // In pen mode the live stroke is drawn in view coordinates straight onto the screen. In
        // eraser mode the current stroke is written into the ink bitmap itself, so its effect
        // shows on the following redraw.
        if (mPath != null) {
            if (mMode == 1) {
                canvas.drawPath(mPath, mPaint);
            } else if (mMode == 2 && drawPath != null) {
                mCanvas.drawPath(drawPath.path, mEraserPaint);
            }
        }
    }

    /**
     * 触摸开始
     *
     * @param x
     * @param y
     */
    private void touch_start(float x, float y) {
        float[] tempPoint = new float[2];
        tempPoint[0] = x;
        tempPoint[1] = y;
        // The inverse of m2 turns a view point into an ink-bitmap point; e.g. with rotate 0 and
        // canScle 2, a touch at (200, 100) lands at (100, 50).
        Matrix m = new Matrix();
        m2.invert(m);
        //矩阵坐标变换
        m.mapPoints(tempPoint);
        float X1 = tempPoint[0];
        float Y1 = tempPoint[1];

        // drawPath must already exist; onTouchEvent creates it on ACTION_DOWN before calling here.
        mPath.moveTo(x, y);
        mX = x;
        mY = y;

        drawPath.path.moveTo(X1, Y1);
        mX1 = X1;
        mY1 = Y1;
    }

    /**
     * 触摸移动
     *
     * @param x
     * @param y
     */
    private void touch_move(float x, float y) {
        float[] tempPoint = new float[2];
        tempPoint[0] = x;
        tempPoint[1] = y;
        Matrix m = new Matrix();
        m2.invert(m);
        //矩阵坐标变换
        m.mapPoints(tempPoint);
        float X1 = tempPoint[0];
        float Y1 = tempPoint[1];

        // Moves under 4 px on both axes, measured in view coordinates, are dropped and mX/mY keep
        // their value, so jitter adds no segments.
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Each segment curves from the previous midpoint to the new midpoint, using the
            // previous point as control, which smooths the polyline.
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;

            drawPath.path.quadTo(mX1, mY1,
                    (X1 + mX1) / 2, (Y1 + mY1) / 2);
            mX1 = X1;
            mY1 = Y1;
            // The whole stored path so far is drawn into the bitmap on every accepted move, not
            // only the new segment.
            if (mMode == 1) {
                mCanvas.drawPath(drawPath.path, mPaint);
            }
            if (mMode == 2) {
                mCanvas.drawPath(drawPath.path, mEraserPaint);
            }
        }
    }

    /**
     * 触摸释放
     */
    private void touch_up() {

        // Ends the stroke with a straight line to the last accepted point; a tap with no accepted
        // move gives a line back to the start point.
        mPath.lineTo(mX, mY);

        drawPath.path.lineTo(mX1, mY1);
        if (mPath != null) {
            if (mMode == 1) {
                mCanvas.drawPath(drawPath.path, mPaint);
            } else if (mMode == 2) {
                mCanvas.drawPath(drawPath.path, mEraserPaint);
            }
        }
        // Pen and eraser strokes are both stored for undo, but only a pen stroke calls setUndo2.
        drawPathList.add(drawPath);
        if (mMode == 1) {
            mActivity.setUndo2();
        }
        // 清空画的线
        mPath = null;
    }

    float xDown, yDown;
    /*
    * 解决单击弹出布局，仍然会进行涂画的BUG
    * */
    boolean label = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mActivity.paint_layout != null) {
                    if (mActivity.paint_layout.getVisibility() == VISIBLE) {
                        mActivity.paint_layout.setVisibility(GONE);
                        label = true;
                    }
                }
                if (!label) {
                    mActivity.setPaintLayoutGone();
                    mActivity.setEraserLayoutGone();
                    // 记录下落点坐标
                    xDown = event.getX();
                    yDown = event.getY();

                    mPath = new Path();
                    drawPath = new DrawPath();
                    drawPath.path = new Path();
                    // In pen mode the stroke gets its own Paint copied from the current pen colour
                    // and width, so later pen changes leave it unchanged on undo replay. In eraser
                    // mode it shares mEraserPaint.
                    if (mPath != null) {
                        if (mMode == 1) {

                            drawPath.paint = new Paint();
                            drawPath.paint.setColor(mPaint.getColor());
                            drawPath.paint.setStrokeWidth(mPaint.getStrokeWidth());
                            drawPath.paint.setAntiAlias(true);
                            drawPath.paint.setDither(true);
                            drawPath.paint.setStyle(Paint.Style.STROKE);
                            drawPath.paint.setStrokeJoin(Paint.Join.ROUND);
                            drawPath.paint.setStrokeCap(Paint.Cap.ROUND);

                        } else if (mMode == 2) {
                            drawPath.paint = mEraserPaint;
                        }
                    }
                    touch_start(x, y);

                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (!label) {
                    touch_move(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!label) {
                    // A press held at least 500 ms within 10 px sends a zoom reset. The stroke is
                    // finished only if it already drew ink.
                    if (isLongPressed(xDown, yDown, event.getX(), event.getY(),
                            event.getDownTime(), event.getEventTime(), 500)) {
                        // mX/mY leave the down point only after a move passes TOUCH_TOLERANCE, so
                        // equality means nothing was drawn and the stroke is dropped unstored.
                        if (mX != xDown || mY != yDown) {
                            touch_up();
                        } else {
                            mPath = null;
                        }
                        invalidate();
                        mContext.sendBroadcast(new Intent("zoom_to_origin"));
                    } else {
                        touch_up();
                        invalidate();
                    }
                }

                label = false;
                break;
        }
        // If this returns false on ACTION_DOWN, Android stops delivering the rest of the gesture,
        // so drawing needs setPaintAble(true).
        return isPaintAble;
    }

    /**
     * Undo of a stroke rebuilds the bitmap at its current size and replays the
     * remaining strokes in order, each with its own paint.
     */
    public void undo() {
        if (drawPathList.size() > 0) {
            // An ImageViewSign at the end is only taken off the list; the bitmap is not rebuilt.
            if (drawPathList.get(drawPathList.size() - 1) instanceof ImageViewSign) {
                drawPathList.remove(drawPathList.size() - 1);
            } else {
                // 重建画布并重绘剩余路径
                mBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                // Replay keeps list order, and eraser entries replay with the eraser paint, so
                // each erasure again clears only the strokes drawn before it.
                mCanvas.setBitmap(mBitmap);
                drawPathList.remove(drawPathList.size() - 1);
                for (int i = 0; i < drawPathList.size(); i++) {
                    Object info = drawPathList.get(i);
                    if (info instanceof DrawPath) {
                        DrawPath pathInfo = (DrawPath) info;
                        mCanvas.drawPath(pathInfo.path, pathInfo.paint);
                    }
                }
            }
        }
        invalidate();
        if (drawPathList.size() > 0) {
            mActivity.setUndo2();
        } else {
            mActivity.setUndo1();
        }
    }

    /**
     * Limits are inclusive. Example: down at (100, 100), up at (106, 95) after 620 ms with a 500
     * ms limit gives true; a 12 px drift or a 400 ms hold gives false.
     */
    private boolean isLongPressed(float lastX, float lastY, float thisX,
                                  float thisY, long lastDownTime, long thisEventTime, long longPressTime) {
        float offsetX = Math.abs(thisX - lastX);
        float offsetY = Math.abs(thisY - lastY);
        long intervalTime = thisEventTime - lastDownTime;
        if (offsetX <= 10 && offsetY <= 10 && intervalTime >= longPressTime) {
            return true;
        }
        return false;
    }

    /**
     * path is in ink-bitmap coordinates; paint is the stroke's own copy for pen strokes or the
     * shared eraser paint for erasing.
     */
    private class DrawPath {
        public Path path;// 路径
        public Paint paint;// 画笔
    }

    /**
     * Sets the value onTouchEvent returns, and so whether this view keeps receiving a gesture
     * after ACTION_DOWN.
     */
    public void setPaintAble(boolean canPaint) {
        this.isPaintAble = canPaint;
    }

    /**
     * The colour is also painted into the ink bitmap, so this needs onSizeChanged to have run;
     * undo later replaces that bitmap with a new transparent one.
     */
    @Override
    public void setBackgroundColor(int color) {
        mCanvas.drawColor(color);
        super.setBackgroundColor(color);
    }
}
