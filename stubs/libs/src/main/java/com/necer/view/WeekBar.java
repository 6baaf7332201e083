// Stand-in for NCalendar (com.necer.ncalendar, fork): the row of weekday names over the calendar, Sunday first.
package com.necer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Measures its height as two and a half times the 13sp text size, then draws up to seven names
 * centred in equal-width columns.
 */
public class WeekBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mDays = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        this(context, null);
    }

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Takes the seven names from a string array, Sunday first. */
    public void setWeekRes(int weekArrayRes) {
        mDays = getResources().getStringArray(weekArrayRes);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mPaint.getTextSize() * 2.5f), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float baseline = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < 7 && i < mDays.length; i++) {
            canvas.drawText(mDays[i], cellWidth * i + cellWidth / 2, baseline, mPaint);
        }
    }
}
