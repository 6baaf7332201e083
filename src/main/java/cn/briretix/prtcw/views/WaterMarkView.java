/*
 * Draws a semi-transparent text watermark, tilted by rotateAngle and tiled across the view. onDraw
 * picks a size, then paint() builds one StaticLayout and derives the step between repeats (xp
 * across, yp up). It then walks rising diagonal lines, drawing the layout at each step that
 * overlaps the view. A static option computes this layout once. A dynamic option recomputes it on
 * every draw, and startTimer drives a handler loop that grows offset so the tiles slide left.
 * mWaterMarkOption must be set before drawing or starting the timer.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.model.WaterMarkOption;

import com.briretix.plogger.upime.UpimeLog;

public class WaterMarkView extends View {

    private String TAG = this.getClass().getSimpleName();
    private Size mViewSize;
    private StaticLayout paragraph;
    private String mText;
    private Paint paint;
    public WaterMarkOption mWaterMarkOption;
    private float fontSize = 0f;
    private double offset = 0;
    private int textColor;
    private boolean calculated = false;
    private double maxDistance = 0;
    private double rotateAngle = -20;
    private double xMaxDistance = 0;
    private double xp = 0;
    private double yp = 0;

    public WaterMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);

    }

    public WaterMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);

    }

    public WaterMarkView(Context context) {
        super(context);
        initPaint(context);
    }

    private void initPaint(Context context) {
        // Starts from the helper's reported size; if either side is zero, onDraw replaces it with
        // the measured size.
        mViewSize = new Size((int) UpimeHelper.getInstance().getUpimeWidth(), (int) (UpimeHelper.getInstance().getUpimeHeight()));
        paint = new Paint();
        paint.setColor(Color.rgb(16, 190, 160));
        paint.setStyle(Paint.Style.FILL);
    }

    private double oneIterationOffset = 0;
    public void paint(Canvas canvas, Size viewSize) {
        WaterMarkOption waterMarkOption = mWaterMarkOption;
        if (waterMarkOption == null) {
            return;
        }
        // Alpha comes from the option's opacity fraction, e.g. 0.5 gives round(127.5) = 128 (0x80)
        // in the top byte of the colour.
        int opacity = (int) Math.round(255.0 * waterMarkOption.mOpacity);
        textColor = (opacity << 24)
                | (0xa0 << 16)
                | (0xa1 << 8)
                | 0xa3;


        double standardRatioOfBoard = UpimeHelper.getInstance().actualStandardRatioOfBoard();
        // The text is read from the option only while mText is still null, so the first non-null
        // text is kept for later draws.
        if (mText == null) {
            mText = mWaterMarkOption.mText;
        }
        fontSize = (float) (mWaterMarkOption.mFontSize * standardRatioOfBoard);
        if (mText == null || fontSize == 0) {
            return;
        }

        double w = viewSize.getWidth();
        double h = viewSize.getHeight();

        if (!calculated) {

            // a static watermark only needs its layout computed once
            if (mWaterMarkOption != null && !mWaterMarkOption.mDynamic) {
                calculated = true;
            }
            canvas.clipRect(new Rect(0, 0, viewSize.getWidth(), viewSize.getHeight()));

            TextPaint paint = new TextPaint();
            paint.setColor(textColor);
            paint.setTextSize(fontSize);
            UpimeLog.d(TAG, "mDynamic: " + mWaterMarkOption.mDynamic + " , mText: " + mText + " , fontSize: " + fontSize + " , textColor: " + textColor);
            // The layout width is 1.1 font sizes per character, so it grows with the text length.
            paragraph = new StaticLayout(mText, paint, (int) (fontSize * 1.1f * mText.length()), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);


            // distance between two repeats along the rotated line, split into x and y steps
            double wordPadding = (float) standardRatioOfBoard * 112;
            // Example: fontSize 20, five characters, ratio 1 gives wordPadding 112, 80 for the
            // text, and |round(112 / sin(-20°))| = 327, so d = 519. That gives xp = 488 and yp =
            // 178.
            double d = fontSize * mText.length() - fontSize + wordPadding + Math.abs(Math.round(wordPadding / Math.sin(Math.toRadians(rotateAngle))));

            xp = Math.abs(Math.round(d * Math.cos(Math.toRadians(rotateAngle))));
            yp = Math.abs(Math.round(d * Math.sin(Math.toRadians(rotateAngle))));

            // The horizontal walk runs six steps past the view width.
            double xLen = 6 * xp;

            xMaxDistance = xLen + w;

            // The offset wraps at 6·xp, e.g. xp 488 gives a period of 2928, so an offset of 2930
            // shifts by 2. Static options never reach this again after the first draw, so their
            // shift stays fixed.
            oneIterationOffset = offset % (2 * xp * 3);

            // Each line rises yp per step, so lines that start below the view still cross it. The
            // start range is extended by the rise over the whole horizontal range xMaxDistance.
            maxDistance = h + Math.abs(Math.round(xMaxDistance * Math.tan(Math.toRadians(rotateAngle))));

        }

        double yStart = 0;

        double index = 0;

        // Each outer pass starts one diagonal line, yp lower than the last, until the extended
        // range maxDistance is covered.
        while (yStart <= maxDistance) {

            // rows are staggered in a cycle of three horizontal shifts
            double xIndex = xp / 3 * (index == 0 ? 0 : index == 2 ? 1 : 2);

            // The starting y is moved along the same -20° line, so a staggered start stays on its
            // row's diagonal.
            double curY = Math.tan(Math.toRadians(rotateAngle)) * xIndex + yStart;

            // The walk continues past xMaxDistance while the line is still inside the vertical
            // band (0, h + yp).
            while (xIndex <= xMaxDistance || (curY < h + this.yp && curY > 0)) {


                double x = xIndex - oneIterationOffset;

                // Uses xp as the tile's width to skip tiles wholly left of the view or starting
                // beyond its right edge.
                if (!(x + xp < 0 || x > w)) {
                    canvas.save();
                    // The layout is placed fontSize below the line point and rotated about that
                    // point; save/restore keeps each tile's transform from leaking into the next.
                    canvas.translate((float) x, (float) (curY + fontSize));
                    canvas.rotate((float) rotateAngle);
                    paragraph.draw(canvas);
                    canvas.restore();
                }


                xIndex += xp;
                curY -= yp;

            }
            yStart += yp;
            index += 1;
            index = index % 3;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewSize.getWidth() == 0 || mViewSize.getHeight() == 0) {
            mViewSize = new Size(getMeasuredWidth(), getMeasuredHeight());
        }
        paint(canvas, mViewSize);
    }

    /**
     * Each tick invalidates, moves the tiles by 2 px and schedules itself again after INTERVAL, so
     * the loop runs until stopTimer removes the pending message.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            postInvalidate();
            offset = offset + 2;
            mHandler.sendEmptyMessageDelayed(MSG_ID, INTERVAL);
            return true;
        }
    });
    private final int MSG_ID = 1000;
    private final int INTERVAL = 3000;

    public void startTimer() {
        WaterMarkOption waterMarkOption = mWaterMarkOption;
        if (waterMarkOption != null && waterMarkOption.mDynamic) {
            // The first tick is sent with no delay.
            mHandler.sendEmptyMessage(MSG_ID);
        }

    }

    public void stopTimer() {
        mHandler.removeMessages(MSG_ID);
    }
}
