/*
 * Draws a five-bar voice level meter. The first count bars from the left are filled green and the
 * rest use a light background color. BaseHeaderView sets count from speaker volume through
 * setRect.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 音量显示条
 */
public class VoiceVolumeView extends View {
    private int left,right,top,bottom;

    private  Context context;
    private Paint paint,paintBg;
    private  List<Rect> list = new ArrayList<>();
    /**
     * Package-visible; the default of 1 lights only the first bar.
     */
    int count = 1;

    /**
     * Chains to the three-argument constructor; the one-argument constructor skips initPaint and
     * initRect, so it has no bars.
     */
    public VoiceVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);

        this.context = context;
    }

    public VoiceVolumeView(Context context) {
        super(context);
        this.context = context;
    }

    public VoiceVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
        initRect();
    }

    /**
     * A count of 0 or less lights no bars, and 5 or more lights all five.
     */
    public void setRect(int count){
        this.count = count;
        invalidate();
    }

    private void initPaint(){
        paint = new Paint();
        paint.setColor(Color.rgb(16,190,160));
        paint.setStyle(Paint.Style.FILL);

        paintBg = new Paint();
        paintBg.setColor(Color.rgb(223,230,236));
        paintBg.setStyle(Paint.Style.FILL);

        left = dp2px(context,0f);
        top = dp2px(context,0f);
        right = dp2px(context,1.5f);
        bottom = dp2px(context,12f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i =0;i< list.size(); i++) {
            canvas.drawRect(list.get(i),i<=count-1?paint:paintBg);
        }
    }
    /**
     * Uses the same rounding as NetworkStateView.dp2px: at density 3.0, 1.5dp gives 4.5 + 0.5 = 5.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Bars are 1.5dp wide and 3dp apart, with heights symmetric about the middle bar: 4dp to 8dp
     * for the outer pair, 2dp to 10dp for the next pair, and 0 to 12dp for the center.
     */
    private void initRect(){
        list.add(new Rect(left,top+dp2px(context,4f),right,bottom-dp2px(context,4f)));
        list.add(new Rect(left+dp2px(context,3f),top+dp2px(context,2f),right+dp2px(context,3f),bottom-dp2px(context,2f)));
        list.add(new Rect(left+dp2px(context,6f),top,right+dp2px(context,6f),bottom));
        list.add(new Rect(left+dp2px(context,9f),top+dp2px(context,2f),right+dp2px(context,9f),bottom-dp2px(context,2f)));
        list.add(new Rect(left+dp2px(context,12f),top+dp2px(context,4f),right+dp2px(context,12f),bottom-dp2px(context,4f)));
    }
}
