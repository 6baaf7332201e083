// Stand-in for SlantedTextView (com.haozhang.libary:android-slanted-textview): a slanted corner band with a text.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mSlantedLength;
    private String mText = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout attributes are ignored here, so the band length is fixed at 20dp, the colour at pink
     * and the text at 12sp, and only the top-left corner is drawn; the library reads such
     * settings, including the corner mode, from attributes.
     */
    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSlantedLength = 20 * getResources().getDisplayMetrics().density;
        mBackgroundPaint.setColor(0xFFFF4081);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setSlantedBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float band = Math.min(mSlantedLength, Math.min(w, h));
        // A band across the top-left corner, from (0, h - band .. h) to (w - band .. w, 0).
        mPath.reset();
        mPath.moveTo(w - band, 0);
        mPath.lineTo(w, 0);
        mPath.lineTo(0, h);
        mPath.lineTo(0, h - band);
        mPath.close();
        canvas.drawPath(mPath, mBackgroundPaint);
        canvas.save();
        canvas.rotate(-45, w / 2, h / 2);
        float y = h / 2 - band / 2 * 0.7071f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, w / 2, y, mTextPaint);
        canvas.restore();
    }
}
