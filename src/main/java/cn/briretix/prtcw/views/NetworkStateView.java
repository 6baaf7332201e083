/*
 * Draws a four-bar network signal indicator whose bars rise in height from left to right. The
 * first count bars are filled with paint and the rest with paintBg. setColorLineCount picks count
 * and the fill color (1 red, 2 orange), while count 0 leaves every bar in the background color and
 * adds a down icon. setDark switches the background bar color between the dark and light theme
 * values.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.briretix.prtcw.R;

import com.briretix.plogger.upime.UpimeLog;

import java.util.ArrayList;
import java.util.List;

public class NetworkStateView extends View {
    private int left,right,top,bottom;

    private  Context context;
    private Paint paint,paintBg;
    private  Bitmap mDownBitmap;
    private  List<Rect> list = new ArrayList<>();
    private boolean isDark = true;
    private boolean isNetworkDown = false;
    private int count =1;//count=1是红色点线的状态，count=2是黄色点线的状态，count=0是断网状态
    private String TAG = getClass().getSimpleName();

    /**
     * Chains to the three-argument constructor, which builds the paints and bars; the one-argument
     * constructor skips both, so it has no bars to draw.
     */
    public NetworkStateView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;
    }

    public NetworkStateView(Context context) {
        super(context);
        this.context = context;
    }

    public NetworkStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
        initRect();
    }

    /**
     * 只有count=1才是红色网络点线
     * @param count
     */
    public void setColorLineCount(int count){
        // Any other value only updates count: paint keeps its previous color, isNetworkDown keeps
        // its previous value, and the first count bars are lit.
        this.count = count;
        if (count == 1){
            paint.setColor(Color.rgb(254, 82,80));
            isNetworkDown = false;
        }else if (count == 2){
            paint.setColor(Color.rgb(255, 165,25));
            isNetworkDown = false;
        }else if(count == 0){
            isNetworkDown = true;
        }
        invalidate();
    }

    /**
     * 设置是否是黑色背景的模式
     * @param isDark
     */
    public void setDark(boolean isDark){
        this.isDark = isDark;
        // Creates the paints on demand, so this also works on an instance that never ran
        // initPaint.
        if (paintBg==null) paintBg = new Paint();
        if (paint==null) paint = new Paint();

        if (this.isDark){
            paintBg.setColor(Color.rgb(76,78,88));
        }else{
            paintBg.setColor(Color.rgb(223,230,236));
        }
        invalidate();
    }

    private void initPaint(){
        if (paint==null) paint = new Paint();
        if (count==1){
            paint.setColor(Color.rgb(254, 82,80));
        }else if (count == 2){
            paint.setColor(Color.rgb(255, 165,25));
        }
        paint.setStyle(Paint.Style.FILL);

        if (paintBg ==null) paintBg = new Paint();
        if (isDark){
            paintBg.setColor(Color.rgb(76,78,88));
        }else{
            paintBg.setColor(Color.rgb(223,230,236));
        }

        paintBg.setStyle(Paint.Style.FILL);

        // Bar geometry in pixels: a 4dp left offset, a 3dp common top, a 1.88dp bar width and a
        // 15dp common bottom.
        left = dp2px(context,4f);
        top = dp2px(context,3f);
        right = dp2px(context,1.88f);
        bottom = dp2px(context,15f);

        // If decoding or scaling throws, the error is logged and mDownBitmap stays null.
        try {
            mDownBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_network_down), dp2px(context,4.71f), dp2px(context,4.71f), true);
        } catch (Exception e) {
            UpimeLog.e(TAG,"exception: "+e.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i =0;i< list.size(); i++) {
            // Bars with an index below count use paint, so count 2 fills bars 0 and 1.
            canvas.drawRect(list.get(i),i<=count-1?paint:paintBg);
        }
        if (isNetworkDown) {
            canvas.drawBitmap(mDownBitmap, dp2px(context,14f), dp2px(context,10f), paint);
        }
    }
    /**
     * Rounds to the nearest pixel: at density 2.0, 1.88dp gives 3.76 + 0.5 = 4.26, which truncates
     * to 4.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Must run after initPaint, which sets the base values. Each bar shifts right by a multiple of
     * 3.88dp and its top rises 3dp per step, from 12dp for the first bar to 3dp for the last, with
     * every bar ending at 15dp. Offsets are rounded separately, so positions can differ by a pixel
     * from rounding the sum.
     */
    private void initRect(){
        list.add(new Rect(left,top+dp2px(context,9f),right+left,bottom));
        list.add(new Rect(left+dp2px(context,3.88f),top+dp2px(context,6f),right+left+dp2px(context,3.88f),bottom));
        list.add(new Rect(left+dp2px(context,7.76f),top+dp2px(context,3f),right+left+dp2px(context,7.76f),bottom));
        list.add(new Rect(left+dp2px(context,11.64f),top+dp2px(context,0f),right+left+dp2px(context,11.64f),bottom));
    }
}
