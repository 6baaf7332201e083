/*
 * A page thumbnail for the PDF preview list that reports taps to one Listener. A tap on the check
 * box goes to onClickCheck, and a tap anywhere else goes to onClick. The item never changes its
 * own check state. The listener decides and calls setChecked, and it uses the position set by the
 * adapter to find the page.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One page in the PDF preview list: its picture and a check box for inserting it.
 */
public class PdfPreviewItem extends FrameLayout {

    public interface Listener {
        void onClickCheck(PdfPreviewItem item);

        void onClick(PdfPreviewItem item);
    }

    private final ImageView imageView;
    private final CheckBox checkBox;
    private Listener listener;
    /**
     * Only stored here; the owner of the list sets it and reads it back.
     */
    private int position;

    public PdfPreviewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkBox = new CheckBox(context);
        // Because the box is not clickable and its touch listener consumes every event, a tap
        // never toggles it by itself.
        checkBox.setClickable(false);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        checkBox.setOnTouchListener((v, e) -> {
            // Only the finger lifting counts, so one tap reports once. With no listener the tap is
            // swallowed.
            if (e.getAction() == android.view.MotionEvent.ACTION_UP && listener != null) {
                listener.onClickCheck(this);
            }
            return true;
        });
        setOnClickListener(v -> {
            if (listener != null) listener.onClick(this);
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean getChecked() {
        return checkBox.isChecked();
    }

    /**
     * The page shown large in the preview.
     */
    public void setFoucsed(boolean focused) {
        setSelected(focused);
        // The focused page is fully opaque, and other pages are dimmed to 70%.
        setAlpha(focused ? 1f : 0.7f);
    }
}
