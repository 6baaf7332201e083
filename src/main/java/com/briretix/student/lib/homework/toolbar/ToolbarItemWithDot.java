/*
 * Same two-layer checkable button as ToolbarItem, plus a small dot view whose color is set from
 * outside. It reads its images from the ToolbarItemWithDot styleable and picks a pad or phone
 * layout. Checked state is written to both layers and read from the background. It does not extend
 * ToolbarItem, so Toolbar holds its paint and text buttons under this type.
 */
package com.briretix.student.lib.homework.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.NavigButton;

public class ToolbarItemWithDot extends RelativeLayout {

    private NavigButton mBackgroundImage;
    private NavigButton mForegroundImage;
    /**
     * Shows the current paint or text color. setDotColor is its only setter here.
     */
    private View mDotView;

    public ToolbarItemWithDot(Context context) {
        this(context, null);
    }

    public ToolbarItemWithDot(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ToolbarItemWithDot(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public ToolbarItemWithDot(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(MainApplication.getApplication().isPad() ? R.layout.homework_toolbar_item_with_dot_pad : R.layout.homework_toolbar_item_with_dot_phone, this);
        mBackgroundImage = findViewById(R.id.toolbar_item_background);
        mForegroundImage = findViewById(R.id.toolbar_item_foreground);
        mDotView = findViewById(R.id.toolbar_item_dot);
        // Uses its own styleable, so its attribute indices match ToolbarItemWithDot, not
        // ToolbarItem.
        setAttrs(context.obtainStyledAttributes(attrs, R.styleable.ToolbarItemWithDot, defStyleAttr, 0));
    }

    private void setAttrs(TypedArray attrs) {
        // Index 1 goes first and index 0 second in the foreground's array. Both are read before
        // the TypedArray is recycled.
        int[] imgRes = {attrs.getResourceId(1, 0), attrs.getResourceId(0, 0)};
        attrs.recycle();
        setImgRes(imgRes);
    }

    private void setImgRes(int[] imgRes) {
        mForegroundImage.setImgRes(imgRes);
    }

    public void setChecked(boolean checked) {
        mForegroundImage.setChecked(checked);
        mBackgroundImage.setChecked(checked);
        // Activated is reset on both inner views on every state change, the same as in
        // ToolbarItem.
        mBackgroundImage.view.setActivated(false);
        mForegroundImage.view.setActivated(false);
    }

    public void toggleChecked() {
        // The background's state decides which way the toggle goes.
        setChecked(!mBackgroundImage.getChecked());
    }

    public void toggleChecked(int id) {
        // A matching id flips the state; any other id clears it. This is how Toolbar lets one id
        // select one item.
        if (id == getId()) {
            toggleChecked();
        } else {
            setChecked(false);
        }
    }

    public boolean getChecked() {
        return mBackgroundImage.getChecked();
    }

    public void setDotColor(int color) {
        // Takes a color value, not a resource id, as passed by Toolbar from the stored colors.
        mDotView.setBackgroundColor(color);
    }

    public boolean rechecked(int checkId) {
        // True only for this item's own id while it is checked.
        return checkId == this.getId() && getChecked();
    }
}
