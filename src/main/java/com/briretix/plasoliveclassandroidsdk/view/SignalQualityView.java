/*
 * Draws a four-bar signal meter: all four bars in the background paint, then the first count bars
 * again in the fill paint on top. initPaint fixes both paints and converts the base bar box from
 * dp to pixels, onDraw offsets that box for each bar, and setRect changes count and requests a
 * redraw.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class SignalQualityView extends View {

    private Context context;
    private Paint paint;
    private Paint paintBg;
    private Rect rect;
    private Rect rectBg;
    private int left;
    private int top;
    private int bottom;
    private int right;
    /**
     * Number of filled bars, starting at 4; a value of 0 or less draws none of them.
     */
    int count = 4;
    public SignalQualityView(Context context) {
        super(context);
        this.context=context;
        initPaint();
    }

    public SignalQualityView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
        this.context=context;
    }

    public SignalQualityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initPaint();
    }

    public void setRect(int count) {
        this.count = count;
        invalidate();
    }

    private void initPaint() {
        //设置画笔
        paint = new Paint();
        int color = Color.rgb(0x03,0xc7,0x77);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        paintBg = new Paint();
        int colorBg = Color.rgb(0xdf,0xe6,0xec);
        paintBg.setColor(colorBg);
        paintBg.setStyle(Paint.Style.FILL);




        // The base box is 4 dp wide and 12 dp tall at the view's origin, and every bar shares its
        // bottom edge.
        left=dp2px(context,0);
        top=dp2px(context,0);
        right=dp2px(context,4);
        bottom=dp2px(context,12);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for(int i=0;i<4;i++){

            // Bars step right by 5 dp and grow 2 dp taller each time: bar i spans x from 5i to
            // 5i+4 dp and y from 6-2i to 12 dp, so on a density-2 screen bar 1 covers x 10..18 px
            // and y 8..24 px.
            switch (i){
                case 0:
                    rectBg = new Rect(left, top + dp2px(context, 6), right, bottom);
                    break;
                case 1:
                    rectBg = new Rect(left + dp2px(context, 5), top + dp2px(context, 4), right + dp2px(context, 5), bottom);
                    break;
                case 2:
                    rectBg = new Rect(left + dp2px(context, 10), top + dp2px(context, 2), right + dp2px(context, 10), bottom);
                    break;
                case 3:
                    rectBg = new Rect(left + dp2px(context, 15), top, right + dp2px(context, 15), bottom);
                    break;
            }
            canvas.drawRect(rectBg,paintBg);
        }


        // Only indexes 0 to 3 match a case; for higher indexes rect keeps the previous box, so a
        // count above 4 redraws bar 3 again.
        for(int i=0;i<count;i++){
            switch (i){
                case 0:
                    rect = new Rect(left, top + dp2px(context, 6), right, bottom);
                    break;
                case 1:
                    rect = new Rect(left + dp2px(context, 5), top + dp2px(context, 4), right + dp2px(context, 5), bottom);
                    break;
                case 2:
                    rect = new Rect(left + dp2px(context, 10), top + dp2px(context, 2), right + dp2px(context, 10), bottom);
                    break;
                case 3:
                    rect = new Rect(left + dp2px(context, 15), top, right + dp2px(context, 15), bottom);
                    break;
            }
            canvas.drawRect(rect,paint);
        }
    }





    //px转dp
    public static int px2dp(Context context, float pxValue) {
        // Inverse of dp2px with the same rounding: 25 px at density 2.0 gives (int)(13.0) = 13 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    //dp转px
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 4 dp at
        // density 2.0 gives (int)(8.5) = 8 px, and 4 dp at 1.5 gives (int)(6.5) = 6.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
