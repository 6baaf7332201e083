/*
 * Draws a circular progress ring behind an inflated inner layout that holds a content label and an
 * optional tips label. The constructor reads attributes first, then builds the inner views with
 * the attribute text size and colour, then creates the paint objects. onMeasure derives the radius
 * from the shorter side. onDraw paints a full background circle and a progress arc that starts at
 * twelve o'clock and runs clockwise; for positive progress it adds filled dots on both arc ends to
 * round them. setProgress takes a percentage and only triggers a redraw, while the text setters
 * update the inner labels directly.
 */
package cn.briretix.yxt.fastlive.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.yxt.fastlive.R;
import cn.briretix.yxt.util.logger.YXTLog;

public class CircularProgressBar extends FrameLayout {

    private static final String TAG = "CircularProgressBar";

    private Context mContext;

    // 背景颜色，前景颜色
    private int mProgressBgColor, mProgressColor;

    // 背景进度线条高度，进度线条高度
    private int mProgressBgHeight, mProgressHeight;
    // 外边距
    private int mProgressOutMargin;

    // 进度值
    private float mProgress;

    private int mProgressValue;
    private int mRadius;

    // 内容文字大小
    private int mTextSize;

    // 内部文字字体颜色
    private int mTextColor;

    private int mWidth, mHeight;

    private Paint mPaint;
    private DrawFilter mDrawFilter;
    private RectF mRectF;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; clearing this flag is what lets the ring be
        // painted.
        setWillNotDraw(false);
        initAttrs(context, attrs);
        initInterView(context);
        init(context);
    }

    /**
     * Must run before initInterView, which applies mTextSize and mTextColor to the label. The text
     * size default of 36 is raw pixels, unlike the other defaults, which come from dimension
     * resources.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);
        mProgressBgColor = typedArray.getColor(R.styleable.CircularProgressBar_progressBgColor, getResources().getColor(R.color.fl_neutral_colorbg_layout));
        mProgressColor = typedArray.getColor(R.styleable.CircularProgressBar_progressColor, getResources().getColor(R.color.fl_functional_colorprimary_default));
        mProgressBgHeight = typedArray.getDimensionPixelOffset(R.styleable.CircularProgressBar_progressBgHeight, getResources().getDimensionPixelOffset(R.dimen.dp_6));
        mProgressHeight = typedArray.getDimensionPixelOffset(R.styleable.CircularProgressBar_progressHeight, getResources().getDimensionPixelOffset(R.dimen.dp_8));
        mProgressOutMargin = typedArray.getDimensionPixelOffset(R.styleable.CircularProgressBar_progressOutMargin, getResources().getDimensionPixelOffset(R.dimen.dp_0));
        mProgressValue = typedArray.getInteger(R.styleable.CircularProgressBar_progressValue, 0);
        // The XML value becomes the initial percentage, so it is drawn before any setProgress
        // call.
        mProgress = mProgressValue;
        mTextSize = typedArray.getDimensionPixelOffset(R.styleable.CircularProgressBar_progressTextSize, 36);
        mTextColor = typedArray.getColor(R.styleable.CircularProgressBar_progressTextColor, getResources().getColor(R.color.fl_neutral_colortext_secondary));
        typedArray.recycle();
    }

    private void init(Context context){
        mContext = context;
        // The filter adds anti-aliasing and bitmap filtering to every draw on the canvas, which
        // keeps edges smooth even after mPaint.reset clears the paint's own anti-alias flag.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
    }

    private LinearLayout mInnerRoot;
    private TextView mInnerContent;
    private TextView mInnerTips;
    private void initInterView(Context context){
        mInnerRoot = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_circular_progress_bar_inner, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        mInnerContent = mInnerRoot.findViewById(R.id.content);
        mInnerTips = mInnerRoot.findViewById(R.id.tips);
        // Centres the content label inside the inner root through LinearLayout gravity.
        mInnerContent.setLayoutParams(layoutParams);

        mInnerContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mInnerContent.setTextColor(mTextColor);

        addView(mInnerRoot);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The ring is sized from the shorter side and centred at (mRadius, mRadius), so in a
        // non-square view it sits in the top-left square. For example, a 200x300 view gives radius
        // 100, centred at (100, 100).
        mRadius = Math.min(mWidth, mHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 反锯齿
        canvas.setDrawFilter(mDrawFilter);
        // Reset between layers so the style and stroke width of one pass do not leak into the
        // next.
        mPaint.reset();

        // 画圆环背景
        mPaint.setColor(mProgressBgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressBgHeight);
        // The background stroke is centred on the same circle as the progress stroke. With radius
        // 100, margin 0, progress width 8 and background width 6, this gives 100 - 0 - 1 - 3 = 96,
        // matching the arc's 100 - 0 - 4 = 96. Integer division drops half a pixel when the two
        // widths differ by an odd amount.
        canvas.drawCircle(mRadius, mRadius, mRadius - mProgressOutMargin - (mProgressHeight - mProgressBgHeight) / 2 - mProgressBgHeight / 2, mPaint);
        mPaint.reset();

        // 画圆环进度
        mPaint.setColor(mProgressColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressHeight);
        // Progress is a percentage truncated to whole degrees: 25 gives 90 and 33.3 gives 119.
        int sweepAngle = (int)(mProgress * 360 / 100);
        // Inset by the margin plus half the stroke so the stroke's outer edge stays inside the
        // square of side 2 * mRadius.
        mRectF.left = mProgressOutMargin + (mProgressHeight / 2);
        mRectF.top = mProgressOutMargin + (mProgressHeight / 2);
        mRectF.right = mRadius * 2 - mProgressOutMargin - (mProgressHeight / 2);
        mRectF.bottom = mRadius * 2 - mProgressOutMargin - (mProgressHeight / 2);
        // 270 degrees is twelve o'clock in the canvas's clockwise angle convention.
        canvas.drawArc(mRectF, 270, sweepAngle, false, mPaint);
        // At zero or negative progress only the arcs are drawn; the end dots are skipped, so no
        // dot appears at the top.
        if(mProgress <= 0){
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        // 画进度端点
        int fixSweepAngle = 0;
        // Radius of the progress stroke's centre line, where both end dots are placed.
        int circleRadis = mRadius - mProgressOutMargin - (mProgressHeight / 2);
        // Fixed start at the top: with fixSweepAngle 0 the dot lands at (mRadius, mRadius -
        // circleRadis).
        double angle = Math.toRadians(270 + fixSweepAngle);
        // 原点坐标(mRadius, mRadius)
        double rotateCircleX = mRadius + Math.cos(angle) * (circleRadis);
        double rotateCircleY = mRadius + Math.sin(angle) * (circleRadis);
        // The dot's diameter equals the stroke width, which gives the arc a round cap.
        canvas.drawCircle((float) rotateCircleX, (float) rotateCircleY, mProgressHeight / 2, mPaint);

        // 画进度另一端点
        double angle1 = Math.toRadians(sweepAngle - 90);
        // 原点坐标(mRadius, mRadius)
        double rotateCircleX1 = mRadius + Math.cos(angle1) * (circleRadis);
        double rotateCircleY1 = mRadius + Math.sin(angle1) * (circleRadis);

        canvas.drawCircle((float) rotateCircleX1, (float) rotateCircleY1, mProgressHeight / 2, mPaint);
    }

    /**
     * Not clamped, and it leaves the labels alone; callers set the text separately.
     */
    public void setProgress(float progress){
        mProgress = progress;
        invalidate();
    }

    public void setContent(String content){
        if(mInnerContent == null){
            return;
        }
        // The label is made visible on every call, even for null or empty text.
        mInnerContent.setVisibility(VISIBLE);
        mInnerContent.setText(content);
        YXTLog.i(TAG, "Content of progress bar. " + content);
    }

    public void setContentColor(int color){
        // The field is updated even when the label is absent, so it always holds the latest
        // colour.
        mTextColor = color;
        if(mInnerContent == null){
            return;
        }
        mInnerContent.setTextColor(color);
    }

    public void setTips(String tips){
        // Null or empty tips are ignored, so this cannot clear or hide a tip that is already
        // shown.
        if(TextUtils.isEmpty(tips)){
            return;
        }
        if (mInnerTips == null){
            return;
        }

        mInnerTips.setVisibility(VISIBLE);
        mInnerTips.setText(tips);
    }
}
