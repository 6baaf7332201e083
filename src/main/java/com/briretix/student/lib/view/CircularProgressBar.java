/*
 * Draws a ring progress indicator around centred labels, inside a FrameLayout that hosts an
 * inflated layout holding a content text and a tips text. The constructor reads colours, stroke
 * widths, margin, text style and the starting value from attributes, then inflates the labels and
 * creates the paint objects. onMeasure derives the radius that onDraw uses for a background
 * circle, a progress arc starting at the top, and round dots at both arc ends. Progress is a
 * percentage where 100 is one full turn. The setters change the arc or the labels.
 */
package com.briretix.student.lib.view;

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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;

public class CircularProgressBar extends FrameLayout {

    private static final String TAG = CircularProgressBar.class.getSimpleName();

    private Context mContext;

    private int mProgressBgColor;
    private int mProgressColor;
    private int mProgressBgHeight;
    private int mProgressHeight;
    private int mTextSize;
    private int mTextColor;
    private int mProgressOutMargin;
    private int mProgressValue;

    private DrawFilter mDrawFilter;
    private RectF mRectF;
    private Paint mPaint;

    private int mRadius;
    private int mWidth;
    private int mHeight;
    private float mProgress;
    private LinearLayout mInnerRoot;
    private TextView mInnerContent;
    private TextView mInnerTips;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; clearing this flag makes the ring drawing run.
        setWillNotDraw(false);
        // Attributes are read first because initInterView applies mTextSize and mTextColor; init
        // then creates the paint that onDraw needs.
        initAttrs(context, attrs);
        initInterView(context);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);

        mProgressBgColor = ta.getColor(0,
                getResources().getColor(R.color.fl_neutral_colorbg_layout));
        mProgressColor = ta.getColor(2,
                getResources().getColor(R.color.fl_functional_colorprimary_default));
        mProgressBgHeight = ta.getDimensionPixelOffset(1,
                getResources().getDimensionPixelOffset(R.dimen.dp_6));
        mProgressHeight = ta.getDimensionPixelOffset(3,
                getResources().getDimensionPixelOffset(R.dimen.dp_8));
        mProgressOutMargin = ta.getDimensionPixelOffset(4,
                getResources().getDimensionPixelOffset(R.dimen.dp_0));
        mProgressValue = ta.getInteger(7, 0);
        mProgress = mProgressValue;
        // The fallback of 36 is in pixels and is applied below with COMPLEX_UNIT_PX.
        mTextSize = ta.getDimensionPixelOffset(6, 36);
        mTextColor = ta.getColor(5,
                getResources().getColor(R.color.fl_neutral_colortext_secondary));
        ta.recycle();
    }

    private void init(Context ctx) {
        mContext = ctx;
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
    }

    private void initInterView(Context context) {
        // With a null parent the inflated root's own layout attributes are not applied; addView
        // then gives it this FrameLayout's default layout parameters.
        mInnerRoot = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_circular_progress_bar_inner, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Centres the content text inside its LinearLayout parent.
        layoutParams.gravity = Gravity.CENTER;
        mInnerContent = mInnerRoot.findViewById(R.id.content);
        mInnerTips = mInnerRoot.findViewById(R.id.tips);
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
        // The radius is half the shorter side. Drawing is centred at (mRadius, mRadius), so in a
        // non-square view the ring sits in the top-left square.
        mRadius = Math.min(mWidth, mHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mDrawFilter);

        //绘制背景
        mPaint.reset();
        mPaint.setColor(mProgressBgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressBgHeight);

        // Puts the background stroke's centre line on the same circle as the progress stroke's.
        // With mRadius 100, no margin, progress width 8 and background width 6: 100 - 0 - 1 - 3 =
        // 96, the same as 100 - 0 - 8/2 for the arc below.
        int bgRadius = mRadius - mProgressOutMargin - (mProgressHeight - mProgressBgHeight) / 2 - mProgressBgHeight / 2;
        canvas.drawCircle(mRadius, mRadius, bgRadius, mPaint);

        //绘制进度圆圈, 需要用到圆弧
        mPaint.reset();
        mPaint.setColor(mProgressColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressHeight);
        // 100 maps to a full turn: 25 gives 90 degrees. The int cast drops fractions, so 12.9
        // gives 46.44 and then 46.
        int angle = (int) (mProgress * 360 / 100);
        // The rectangle is inset by half the stroke width so the whole stroke stays inside the
        // 2×mRadius square.
        mRectF.left = mProgressOutMargin + mProgressHeight / 2;
        mRectF.top = mProgressOutMargin + mProgressHeight / 2;
        mRectF.right = mRadius * 2 - mProgressOutMargin - mProgressHeight / 2;
        mRectF.bottom = mRadius * 2 - mProgressOutMargin - mProgressHeight / 2;
        // The arc starts at the top and runs clockwise; useCenter false leaves it as an open arc
        // rather than a wedge.
        canvas.drawArc(mRectF, 270, angle, false, mPaint);

        // At zero or below there is no arc, so no end dots are drawn.
        if (mProgress <= 0) {
            return;
        }
        //绘制首部圆头
        mPaint.setStyle(Paint.Style.FILL);
        // The radius of the stroke's centre line, where both dots are centred; a dot radius of
        // half the stroke width rounds off the arc ends.
        int xRadius = mRadius - mProgressOutMargin - (mProgressHeight/2);
        //圆心坐标为radius, r为要圆头部分距离
        double drawAggle = Math.toRadians(270);
        double cascade = Math.cos(drawAggle);
        double sincade = Math.sin(drawAggle);
        canvas.drawCircle((float)(mRadius+cascade*xRadius), (float) (mRadius+sincade*xRadius), mProgressHeight/2, mPaint);

        // Subtracting 90 turns the top-based sweep into canvas angles, where zero is at the right.
        // An angle of 90 gives 0 radians and puts the dot at (mRadius + xRadius, mRadius), on the
        // right side.
        drawAggle = Math.toRadians(angle-90);
        cascade = Math.cos(drawAggle);
        sincade = Math.sin(drawAggle);
        canvas.drawCircle((float)(mRadius + cascade*xRadius), (float)(mRadius + sincade*xRadius), mProgressHeight/2, mPaint);
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void setContent(String content) {
        if (mInnerContent != null) {
            mInnerContent.setVisibility(View.VISIBLE);
            mInnerContent.setText(content);
            // Each new content string is logged under this class's name.
            YXTLog.i(TAG, "Content of progress bar. " + content);
        }
    }

    public void setContentColor(int color) {
        // The colour is also kept in the field.
        mTextColor = color;
        if (mInnerContent != null) {
            mInnerContent.setTextColor(color);
        }
    }

    public void setTips(String tips) {
        // Null or empty tips are ignored, so this method cannot clear or hide a tip shown earlier.
        if (TextUtils.isEmpty(tips)) {
            return;
        }

        if (mInnerTips != null) {
            mInnerTips.setVisibility(View.VISIBLE);
            mInnerTips.setText(tips);
        }
    }
}
