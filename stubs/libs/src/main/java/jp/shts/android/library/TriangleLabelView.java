// Stand-in for TriangleLabelView (com.github.shts:TriangleLabelView): a corner triangle with a short label drawn along it.
package jp.shts.android.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleLabelView extends View {

    private final Paint mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mPrimaryText = "";

    public TriangleLabelView(Context context) {
        this(context, null);
    }

    public TriangleLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Ignores the label attributes in attrs and fixes colors, corner and text size, unlike the
     * library, which reads its text, colors and corner from XML attributes.
     */
    public TriangleLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrianglePaint.setColor(0xFFFF5722);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPrimaryText(String text) {
        mPrimaryText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // Triangle in the top-right corner; the label runs along its diagonal.
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, 0);
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mTrianglePaint);
        canvas.save();
        canvas.rotate(45, w / 2, h / 2);
        float y = h / 2 - (h / 4) - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mPrimaryText, w / 2, y, mTextPaint);
        canvas.restore();
    }
}
