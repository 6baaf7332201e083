/*
 * Draws freehand pen and eraser strokes over a page image, keeping the strokes in an offscreen
 * bitmap that can be undone, rotated and flipped with the image. onDraw scales the image and the
 * stroke bitmap to the view width and draws them in that order. Touch events build each stroke
 * twice: once in view pixels for the live preview, and once in stroke-bitmap coordinates for
 * committing and replay. Finished strokes go into drawPathList, which also holds sign and text
 * entries owned by the hosting CheckHomeWorkActivity. A rotate or flip is requested through
 * setConvertType and is carried out by the next onDraw.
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
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.image.Imageloader;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.popup.PaintPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {
    private final static String TAG = DrawingView.class.getSimpleName();
    /**
     * Static, so the pen/eraser mode is shared by every DrawingView instance: 1 previews the pen
     * stroke and commits it on lift, 2 erases into the offscreen bitmap while the finger moves.
     */
    public static int mMode = 1; //1,圆珠笔；2,橡皮擦
    DrawPath drawPath;
    CheckHomeWorkActivity mActivity;
    private Path mPath;
    private Paint mBitmapPaint;//用来声明并初始化一个画笔
    /**
     * Static and replaced by each init() call, so the most recently constructed view decides the
     * paint all instances read.
     */
    public static Paint mPaint;
    public static Paint mEraserPaint;
    private float mPenSize = 4f;   //画笔的尺寸
    /**
     * Offscreen stroke bitmap that mCanvas draws into; rotate, flip and undo replace this object
     * with a new bitmap.
     */
    private Bitmap mBitmap;
    Canvas mCanvas;//与该Canvas相关联的Bitmap对象
    public boolean isPaintAble = false;
    public Bitmap backgroud;
    /**
     * Incremented once for each rotation or flip actually applied in onDraw.
     */
    public int mImageTransformCount;
    private Matrix mRotateBgMatrix = new Matrix();
    private Matrix mRotateMatrix = new Matrix();
    private Matrix mFlipMatrix = new Matrix();
    //获取手指前的位置
    private float mX, mY;//临时的点的坐标
    //获取手指前的位置
    private float mX1, mY1;
    /** 定义浮点变量，用来记录手掌在屏幕上按下的位置 */
    float xDown;
    /**
     * The down position is kept so that on ACTION_UP isLongPressed can compare it with the up
     * position.
     */
    float yDown;
    //定义右侧图
    private String mImagePath;
    /**
     * 绘制记录（笔迹、图标、文字）
     */
    public List<Object> drawPathList = new ArrayList<Object>();
    /**
     * DEFAULT rescales on every frame; ROTATE and FLIP are one-shot and switch back to DEFAULT
     * once applied.
     */
    private int mConvertType = ConvertType.DEFAULT;
    private boolean mIsHorizontalFlip = true;
    private boolean mIsHorizontalForwardFlip = true;
    private boolean mIsVerticalForwardFlip = true;
    private int mRotateAngle = 0;
    private float mScale = 1;
    float rotate = 0f;
    //touch触摸的允许值
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * m maps the background image to the view, scaled uniformly by view width over image width.
     */
    Matrix m = new Matrix();
    /**
     * m2 maps the stroke bitmap to the view; touch handling inverts it to turn view pixels into
     * bitmap coordinates.
     */
    Matrix m2 = new Matrix();
    /**
     * 是否正在长按状态
     */
    private int label = 0;
    Context mContext;

    /**
     * One finished stroke: its path in stroke-bitmap coordinates, the paint to replay it with, and
     * the clamped lift point used by getPosition. Eraser strokes keep locationX and locationY at 0
     * because only pen mode sets them.
     */
    private class DrawPath {
        public Path path;//路径
        public Paint paint;//画笔
        public int locationX;
        public int locationY;
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public DrawingView(Context context) {
        // The chained constructor has already run init(), which casts the same context, so the
        // context must be a CheckHomeWorkActivity or a ClassCastException is thrown.
        this(context, null);
        mActivity = (CheckHomeWorkActivity) context;
    }

    public DrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext= context;
        init();
    }

    public void init() {
        mActivity = (CheckHomeWorkActivity) mContext;
        mPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);//画布的画笔
        // The pen paint is rebuilt from the saved colour and size on each construction.
        mPaint = new Paint();//真实的画笔
        mPaint.setAntiAlias(true);//消除锯齿
        mPaint.setDither(true);
        mPaint.setColor(PaintPopupWindow.Companion.getPaintColorFromSp());//设置画笔颜色
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
        mPaint.setStrokeJoin(Paint.Join.ROUND);//定义线段连接处的样式
        mPaint.setStrokeCap(Paint.Cap.ROUND);//定义线条的结束处的样式
        // Stroke width is the saved pen size multiplied by ScreenUtils.getDpi, whereas the eraser
        // width below is the saved integer used as is.
        mPaint.setStrokeWidth(PaintPopupWindow.Companion.getPaintSizeFromSp()*ScreenUtils.getDpi(mActivity));//设置画笔的宽度
        mEraserPaint = new Paint();//擦除笔
        mEraserPaint.setAlpha(0);
        // With alpha 0 and DST_IN, the result keeps the destination scaled by the source alpha, so
        // wherever the eraser stroke lands the stroke bitmap becomes transparent.
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setDither(true);
        mEraserPaint.setStyle(Paint.Style.STROKE);//设置空心
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);//定义线段连接处的样式
        // Eraser width comes from the homework_check_eraser_size preference and defaults to 20.
        mEraserPaint.setStrokeWidth(SpUtil.INSTANCE.getIntBriretix("homework_check_eraser_size", 20));//设置画笔的宽度
    }

    /**
     * 获取父控件宽高的方法
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is created only on the first size change; later size changes keep the bitmap
        // and strokes, and rotate, flip and undo resize it themselves.
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);//创建与视图同尺寸的位图
            mCanvas = new Canvas(mBitmap);//与mBitmap关联的Canvas对象
            mCanvas.drawColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads from mImagePath only when no bitmap was given through setBackground1, so
        // setImagePath has to come before the view is attached.
        if (backgroud == null) {
            backgroud = Imageloader.getInstance().loadImageFile(mImagePath);
        }
    }

    public void setImagePath(String path) {
        this.mImagePath = path;
    }

    public float getRotatex() {
        return rotate;
    }

    public void rotatex(float r) {
        rotate = r;
    }

    public void setBackground1(Bitmap bitmap) {
        backgroud = bitmap;
    }

    /**
     * 画画
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no background nothing is drawn, strokes included.
        if (backgroud == null) {
            return;
        }
        switch (mConvertType) {
            // Flipping keeps both bitmap sizes, so this branch leaves m and m2 as the last frame
            // set them.
            case ConvertType.FLIP://处理图片翻转
                drawFlip(canvas);
                break;
            case ConvertType.ROTATE://处理图片旋转
                drawRotate(canvas);
                break;
            case ConvertType.DEFAULT://处理图片缩放
                int CanvasWidth = canvas.getWidth();
                int CanvasHeight = canvas.getHeight();
                // Both scales depend on widths only, e.g. a 1080-wide view with a 2160-wide image
                // gives 0.5 for m, and a 1080-wide stroke bitmap gives 1 for m2.
                float scaleWidth = (float) CanvasWidth / backgroud.getWidth();
                float scaleHeight =
                        (float) CanvasWidth / mBitmap.getWidth();
                mScale = scaleHeight;
                m.setScale(scaleWidth, scaleWidth);
                m2.setScale(mScale, mScale);
                break;
        }
        // Background first, strokes on top, so strokes stay visible over the page.
        canvas.drawBitmap(backgroud, m, mBitmapPaint);//显示旧的画布backgroud和bitmap
        canvas.drawBitmap(mBitmap, m2, mBitmapPaint);
        if (mPath != null) {
            // The live pen path is in view pixels and is drawn without a matrix; it is null once
            // touch_up has committed the stroke.
            if (mMode == 1)
                //实时的显示
                canvas.drawPath(mPath, mPaint);
            else if (mMode == 2 && drawPath != null) {
                // Eraser strokes are applied to the stroke bitmap itself rather than previewed.
                mCanvas.drawPath(drawPath.path, mEraserPaint);
            }

        }
    }

    private void drawRotate(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // The angle is cleared after the matrices are built and the mode goes back to DEFAULT, so
        // a rotation is applied and counted once.
        mRotateBgMatrix.setRotate(mRotateAngle, backgroud.getWidth() / 2, backgroud.getHeight() / 2);
        mRotateMatrix.setRotate(mRotateAngle, mBitmap.getWidth() / 2, mBitmap.getHeight() / 2);
        // Paths must be transformed while mBitmap still has its old size, because rotateDrawPaths
        // measures mBitmap before the next lines replace it.
        rotateDrawPaths(mRotateMatrix);
        if (mRotateAngle != 0) {
            mRotateAngle = 0;
        }
        // createBitmap with a matrix returns a bitmap sized to the rotated bounds, so a 90° turn
        // swaps width and height.
        backgroud = Bitmap.createBitmap(backgroud, 0, 0, backgroud.getWidth(), backgroud.getHeight(), mRotateBgMatrix, true);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mRotateMatrix, true);

        int CanvasWidth = canvas.getWidth();
        int CanvasHeight = canvas.getHeight();
        // Scales are recomputed in this same frame because the new bitmaps may have different
        // widths from those the DEFAULT pass last used.
        float scaleWidth = (float) CanvasWidth / backgroud.getWidth();
        float scaleHeight =
                (float) CanvasWidth / mBitmap.getWidth();
        mScale = scaleHeight;
        m.setScale(scaleWidth, scaleWidth);
        m2.setScale(mScale, mScale);
        mImageTransformCount++;
        mConvertType = ConvertType.DEFAULT;
    }

    private void rotateDrawPaths(Matrix rotateMatrix) {
        // Maps the bitmap bounds through the transform and shifts the result back to the origin,
        // matching how createBitmap places the pixels. Example: rotating a 1000×600 bitmap by 90°
        // about (500,300) gives bounds 200..800 by -200..800, so paths are shifted by (-200,
        // +200).
        RectF bounds = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        rotateMatrix.mapRect(bounds);
        Matrix pathMatrix = new Matrix(rotateMatrix);
        pathMatrix.postTranslate(-bounds.left, -bounds.top);
        // Only strokes are transformed; sign and text entries in the list are views the activity
        // positions.
        for (Object obj : drawPathList) {
            if (obj instanceof DrawPath) {
                ((DrawPath) obj).path.transform(pathMatrix);
            }
        }
    }

    private void drawFlip(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // A flip is applied once, then the mode goes back to DEFAULT, and both bitmaps get the
        // same matrix so strokes stay aligned with the page.
        mFlipMatrix.reset();
        if (mIsHorizontalFlip) {
            // A mirror about the origin; the shift in rotateDrawPaths brings it back, e.g. in an
            // 800-wide bitmap x=100 becomes -100 and then 700.
            mFlipMatrix.postScale(-1f, 1f);
        } else {
            mFlipMatrix.postScale(1f, -1f);
        }
        // Called before mBitmap is replaced, so the bounds are measured on the unflipped bitmap.
        rotateDrawPaths(mFlipMatrix);
        backgroud = Bitmap.createBitmap(backgroud, 0, 0, backgroud.getWidth(), backgroud.getHeight(), mFlipMatrix, true);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mFlipMatrix, true);
        mImageTransformCount++;
        mConvertType = ConvertType.DEFAULT;
    }

    private void touch_start(float x, float y) {
        float[] fs = new float[] {x, y};
        Matrix invertMatrix = new Matrix();
        // Inverting m2 turns view pixels into bitmap coordinates, e.g. with m2 at scale 0.5 a
        // touch at (100,40) becomes (200,80).
        m2.invert(invertMatrix);
        invertMatrix.mapPoints(fs);
        float x1 = fs[0];
        float y1 = fs[1];
        // mPath keeps view coordinates for the preview, while drawPath.path gets the bitmap
        // coordinates that are committed and replayed.
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
        drawPath.path.moveTo(x1, y1);
        mX1 = x1;
        mY1 = y1;
    }

    private void touch_move(float x, float y) {

        float[] fs = new float[] {x, y};
        Matrix invertMatrix = new Matrix();
        m2.invert(invertMatrix);
        invertMatrix.mapPoints(fs);
        float x1 = fs[0];
        float y1 = fs[1];
        // Points right of the stroke bitmap are dropped, and the stroke continues from the last
        // accepted point.
        if (x1 > mBitmap.getWidth()) {
            return;
        }
        // The activity's vertical offset is turned into bitmap units; when it is zero or negative,
        // points at or above its size are dropped. Example: offset -300 at mScale 0.5 gives -600,
        // so points with y1 ≤ 600 are ignored.
        float offSetY = mActivity.getYOffSet() / mScale;
        if (offSetY <= 0) {
            if (y1 <= Math.abs(offSetY)) {
                YXTLog.i(TAG, "Limit of offset: x1："+x1+",y1："+y1+",Scale："+mScale+",offSetY："+offSetY);
                return;
            }
        }
        // The 4-pixel tolerance is measured in view pixels on the preview path, and it also
        // decides whether the bitmap path grows.
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            //moveto(起点)、quadTo(控制点，终点)及lineTo(终点)
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
            // The bitmap path gets the same smoothing: the previous point is the control point and
            // the midpoint to the new point is the end point.
            drawPath.path.quadTo(mX1, mY1, (x1 + mX1) / 2, (y1 + mY1) / 2);
            mX1 = x1;
            mY1 = y1;
            // The eraser is applied after every accepted move, so the pixels clear while the
            // finger is still moving.
            if (mMode == 2)
                mCanvas.drawPath(drawPath.path, mEraserPaint);
        }
    }

    private void touch_up() {
        // Both paths are closed off with a straight line to the last accepted point, because the
        // quadratic steps end at midpoints.
        mPath.lineTo(mX, mY);
        drawPath.path.lineTo(mX1, mY1);
        if (mPath != null) {
            //commit the path to our offscreen
            if (mMode == 1) {
                // The committed stroke uses bitmap coordinates, so it lines up with the stroke
                // bitmap at any m2 scale.
                mCanvas.drawPath(drawPath.path, mPaint);
                //保存手掌抬起的位置
                drawPath.locationX = (int) mX1;
                // The lift point is clamped into range, e.g. mX1 = -5 is stored as 0 and a value
                // past the bitmap width is stored as the width.
                int width = mBitmap.getWidth();
                if (drawPath.locationX >= width) {
                    drawPath.locationX = width;
                } else if (drawPath.locationX < 0) {
                    drawPath.locationX = 0;
                }
                drawPath.locationY = (int) mY1;
                // The vertical clamp uses the height of the activity's image layer, not the bitmap
                // height.
                int height = mActivity.imageLayer.getHeight();
                if (drawPath.locationY >= height) {
                    drawPath.locationY = height;
                } else if (drawPath.locationY < 0) {
                    drawPath.locationY = 0;
                }
            } else if (mMode == 2)
                mCanvas.drawPath(drawPath.path, mEraserPaint);
        }
        // kill this so we don't double draw
        drawPathList.add(drawPath);
        // Clearing mPath ends the live preview in onDraw.
        mPath = null;
        // Only pen strokes turn undo on here, though eraser strokes are added to the list and can
        // be undone too.
        if (mMode == 1) mActivity.setIsCanUndo(true);
    }

    /**
     * 加载右侧图片background
     */
    public void loadBackground() {
        if (backgroud == null) {
            //重新加载bitmap
            backgroud = Imageloader.getInstance().loadImageFile(mImagePath);
        }
    }

    /**
     * 释放右侧图片background
     */
    public void releaseBackground() {
        // With no background, onDraw returns at once until loadBackground or setBackground1
        // supplies one.
        backgroud = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // mCanvas is pointed at the current mBitmap at the start of each gesture because
                // rotate, flip and undo replace that bitmap.
                if (mCanvas != null) {
                    mCanvas.setMatrix(m2);
                    mCanvas.setBitmap(mBitmap);
                }
                mActivity.resetBubble();
                mActivity.disableTextBoxOrTag();
                mActivity.dismissPopWindow();
                // label gates down, move and up, and is reset to 0 after every up.
                if (label != 1) {
                    if (mActivity != null) {
                        mActivity.setEraserSizeLayoutGone();
                    }
                    xDown = event.getX();
                    yDown = event.getY();
                    mPath = new Path();
                    drawPath = new DrawPath();
                    drawPath.path = new Path();
                    drawPath.paint = mPaint;//保存与当前Path对应的画笔
                    if (mPath != null) {
                        //commit the path to our offscreen
                        if (mMode == 1) {
                            // Pen strokes get their own copy of the current pen settings, so later
                            // colour or size changes do not alter strokes that undo replays.
                            drawPath.paint = new Paint();
                            drawPath.paint.setColor(mPaint.getColor());
                            drawPath.paint.setStrokeWidth(mPaint.getStrokeWidth());
                            drawPath.paint.setAntiAlias(true);
                            drawPath.paint.setDither(true);
                            drawPath.paint.setStyle(Paint.Style.STROKE);//设置空心
                            drawPath.paint.setStrokeJoin(Paint.Join.ROUND);//定义线段连接处的样式
                            drawPath.paint.setStrokeCap(Paint.Cap.ROUND);//定义线条的结束处的样式
                        } else if (mMode == 2)
                            drawPath.paint = mEraserPaint;
                    }
                    // Each gesture starts a new DrawPath, which touch_up adds to drawPathList.
                    touch_start(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (label != 1) {
                    touch_move(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (label != 1) {
                    // A press held at least 500 ms with at most 10 pixels of movement asks for a
                    // zoom reset instead of committing the stroke, so nothing is added to the
                    // list.
                    if (isLongPressed(xDown, yDown, event.getX(), event.getY(), event.getDownTime(), event.getEventTime(), 500)) {
                        mContext.sendBroadcast(new Intent("zoom_to_origin"));
                    } else {
                        touch_up();
                        invalidate();
                    }
                }
                // Returning false from ACTION_DOWN means Android delivers no later events of that
                // gesture, so when painting is off only the down handling runs.
                label = 0;
                break;
            default:
                break;
        }
        return isPaintAble;
    }

    /**
     * 撤销返回列表
     */
    public void undo() {
        // Only the newest entry is undone. Signs and texts are removed through the activity, and
        // texts also from the current page's text or tag map.
        if (drawPathList.size() > 0) {
            if (drawPathList.get(drawPathList.size() - 1) instanceof ImageViewSign) {
                ImageViewSign lastImageSign = (ImageViewSign) drawPathList.get(drawPathList.size() - 1);
                mActivity.deleteRightSign(lastImageSign.getmyId());
                drawPathList.remove(drawPathList.size() - 1);
            } else if (drawPathList.get(drawPathList.size() - 1) instanceof MyText) {
                MyText myText = (MyText) drawPathList.get(drawPathList.size() - 1);
                if (myText.textType == MyText.TextType.TEXT) {
                    // The map key is the page id at currentPage - 1, so currentPage is 1-based.
                    mActivity.mTextMap.get(mActivity.pidList.get(mActivity.currentPage - 1)).remove(myText);
                } else {
                    mActivity.mTagMap.get(mActivity.pidList.get(mActivity.currentPage - 1)).remove(myText);
                }
                mActivity.imageLayer.removeView(myText);
                drawPathList.remove(myText);
            } else {
                // A stroke is undone by starting a fresh transparent bitmap of the same size and
                // replaying every remaining stroke with its stored paint. Eraser strokes replay as
                // erasures, and paths already carry earlier rotations and flips.
                mBitmap = Bitmap.createBitmap(mBitmap == null ? 0 : mBitmap.getWidth(), mBitmap == null ? 0 : mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                mCanvas.setBitmap(mBitmap);
                drawPathList.remove(drawPathList.size() - 1);
                for (int i = 0; i < drawPathList.size(); i++) {
                    Object obj = drawPathList.get(i);
                    if (obj instanceof DrawPath) {
                        DrawPath dp = (DrawPath) obj;
                        mCanvas.drawPath(dp.path, dp.paint);
                    }
                }
            }
        }
        invalidate();
        // Undo stays available while any entry of any kind is left.
        mActivity.setIsCanUndo(drawPathList.size() > 0 ? true : false);
    }

    /**
     * 判断是否长按事件
     *
     * @param x1        第一次按下的横坐标
     * @param y1        第一次按下的纵坐标
     * @param x2        移动时、第二次的横坐标
     * @param y2        移动时、第二次的纵坐标
     * @param downTime  按下的时间
     * @param eventTime 当前事件的时间
     * @param interval  判定为长按的最短时长
     */

    private boolean isLongPressed(float x1, float y1, float x2, float y2, long downTime, long eventTime, long interval) {
        // Example: down at (100,100), up at (105,108), 600 ms apart: offsets 5 and 8 are within 10
        // and 600 ≥ 500, so it is a long press.
        float offsetX = Math.abs(x2 - x1);
        float offsetY = Math.abs(y2 - y1);
        if (offsetX <= 10 && offsetY <= 10 && (eventTime - downTime) >= interval)
            return true;
        else
            return false;
    }

    public void setPaintAble(boolean b) {
        this.isPaintAble = b;
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour is also painted into the stroke bitmap; mCanvas exists only after the first
        // onSizeChanged, so this cannot run before layout.
        mCanvas.drawColor(color);
        super.setBackgroundColor(color);
    }

    /**
     * 新增插入元素时的定位
     */
    public List<Integer> getPosition() {
        List<Integer> mPostions = new ArrayList<>();
        int offSetY;
        // Scans from newest to oldest and returns the first match: four values (left, top plus 35
        // dp on pads or 25 dp otherwise, width, height) for a visible sign, or two values (x, y)
        // for a stroke. An empty list means nothing matched.
        if (drawPathList != null && drawPathList.size() != 0) {
            for (int i = drawPathList.size() - 1; i >= 0; i--) {
                Object drawViewObject = drawPathList.get(i);
                if (drawViewObject instanceof ImageViewSign) {
                    ImageViewSign imageViewSign = (ImageViewSign) drawViewObject;
                    if (ScreenUtils.isInLocation(mActivity.getImageMaxHeight(), imageViewSign, MainApplication.getApplication().isPad(), getContext())) {
                        mPostions.add(imageViewSign.getLeft());
                        mPostions.add(imageViewSign.getTop() + ViewUnitConversionUtil.dp2px(mActivity, MainApplication.getApplication().isPad() ? 35f : 25f));
                        mPostions.add(imageViewSign.getWidth());
                        mPostions.add(imageViewSign.getHeight());
                        return mPostions;
                    }
                } else if (drawViewObject instanceof MyText) {

                } else if (drawViewObject instanceof DrawPath) {
                    DrawPath drawPath = (DrawPath) drawViewObject;
                    offSetY = (int) mActivity.getYOffSet();
                    // A (0,0) lift point is skipped, which also skips every eraser stroke.
                    if (drawPath.locationX == 0 && drawPath.locationY == 0) {

                    } else {
                        // A positive activity offset accepts the stroke's lift point without a
                        // range check.
                        if (offSetY > 0) {
                            mPostions.add(drawPath.locationX);
                            mPostions.add(drawPath.locationY);
                            return mPostions;
                        } else {
                            int locationY = drawPath.locationY;
                            // Otherwise y must lie in a window set by the offset, e.g. offset -200
                            // and ImgMaxH 1000 accept 200..1210.
                            int ImgMaxH = (int) (mActivity.getPointMaxHeight() / mActivity.getRatio());
                            Log.e("偏移量33", "  " + locationY + "   " + ImgMaxH + "  " + -offSetY);
                            if (locationY >= -offSetY && locationY <= ImgMaxH - offSetY + 10) {

                                mPostions.add(drawPath.locationX);
                                mPostions.add(drawPath.locationY);
                                return mPostions;
                            }
                        }
                    }
                }
            }
        }

        return mPostions;
    }


    /**
     * Values for setConvertType; ROTATE and FLIP are carried out once by the next onDraw.
     */
    public interface ConvertType {
        int DEFAULT = 0;    //缩放
        int ROTATE = 1;      //旋转
        int FLIP = 2;   //翻转
    }

    /**
     * Only records the request; nothing changes until the view is drawn again.
     */
    public void setConvertType(int convertType) {
        mConvertType = convertType;
    }

    /**
     * 设置是否水平方向翻转
     *
     * @param isHorizontalFlip
     */
    public void setHorizontalFlip(boolean isHorizontalFlip) {
        mIsHorizontalFlip = isHorizontalFlip;
    }

    /**
     * 旋转之前是否是水平翻转
     *
     * @param isHorizontalForwardFlip
     */
    public void setHorizontalForwardFlip(boolean isHorizontalForwardFlip) {
        mIsHorizontalForwardFlip = isHorizontalForwardFlip;
    }

    /**
     * 旋转之前是否是垂直翻转
     *
     * @param isVerticalForwardFlip
     */
    public void setVerticalForwardFlip(boolean isVerticalForwardFlip) {
        mIsVerticalForwardFlip = isVerticalForwardFlip;
    }

    public boolean isHorizontalForwardFlip() {
        return mIsHorizontalForwardFlip;
    }

    public boolean isVerticalForwardFlip() {
        return mIsVerticalForwardFlip;
    }

    /**
     * 设置旋转时的角度, 负数表示逆时针旋转
     *
     * @param rotateAngle
     */
    public void setRotateAngle(int rotateAngle) {
        // Degrees passed to Matrix.setRotate about each bitmap's centre; drawRotate resets the
        // value to 0 once it is used.
        mRotateAngle = rotateAngle;
    }

    /**
     * 获取绘制的笔迹数
     *
     * @return 绘制的笔迹数
     */
    public int getDrawPathCounts(boolean isSoft) {
        // Counts only stroke entries, sorted by paint: isSoft=true counts eraser strokes (paint
        // with an xfermode), false counts pen strokes. Example: pen, eraser, pen, text gives 2 for
        // false and 1 for true.
        if (ObjectUtils.isEmpty(drawPathList)) {
            return 0;
        }
        int result = 0;
        for (Object object : drawPathList) {
            if (object == null || !(object instanceof DrawPath)) {
                continue;
            }
            DrawPath drawPath = (DrawPath) object;
            if (drawPath == null) {
                continue;
            }
            if (isSoft ? drawPath.paint.getXfermode() == null : drawPath.paint.getXfermode() != null) {
                continue;
            }
            result++;
        }
        return result;
    }
}
