/*
 * Image view whose height is derived from its measured width, and which paints an optional overlay
 * drawable across the whole view. The constructor reads the overlay resource and the size flag
 * from XML attributes. onMeasure uses the flag and the current image to choose the height, and
 * onDraw paints the overlay after the image.
 */
package cn.briretix.yxt.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import cn.briretix.yxt.commonui.R;

public class ResizableImageView extends AppCompatImageView {

    private Drawable overLay;
    private int size;

    public ResizableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizableImageView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        size = 0;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ResizableImageView, defStyleAttr, 0);
        Drawable drawable = null;

        // A resource id of 0 means no overlay attribute, so overLay stays null and nothing extra
        // is drawn.
        int resourceID = a.getResourceId(R.styleable.ResizableImageView_overlayn, 0);
        size = a.getInt(R.styleable.ResizableImageView_size,0);
        a.recycle();
        if (resourceID != 0) {
            drawable = ContextCompat.getDrawable(context, resourceID);
        }
        if (drawable != null) {
            overLay = drawable;
        }

    }

    /**
     * The overlay is stretched to the drawing rectangle and drawn after super.onDraw, so it sits
     * on top of the image.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (overLay != null) {
            Rect rec = new Rect();
            getDrawingRect(rec);
            overLay.setBounds(rec);
            overLay.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec whatever its mode.
        Drawable d = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With size 0 and an image, the height keeps the image's aspect ratio: a 100x50 image at
        // width 720 gives 360.
        if (d != null && size == 0) {
            int diw = d.getIntrinsicWidth();
            int dih = d.getIntrinsicHeight();
            setMeasuredDimension(width, (int) Math.ceil((float) width * dih / diw));
        } else {
            // In any other case the height is 16:9 with integer truncation: a width of 720 gives
            // 405.
            setMeasuredDimension(width, width * 9 / 16);//default 16:9
        }
    }
}
