/*
 * A toolbar button made of a background and a foreground NavigButton, inflated from a pad or phone
 * layout. The foreground's images come from the ToolbarItem styleable attributes. setChecked
 * writes the state into both parts, and getChecked reads it back from the background.
 * toggleChecked(id) and rechecked(id) compare a view id with this item's own id, which lets
 * Toolbar drive many items with a single id.
 */
package com.briretix.student.lib.homework.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.NavigButton;

/*
 *
 * 通用ToolbarItem，用在批改底部栏
 *
 */
public class ToolbarItem extends RelativeLayout {

    private NavigButton mBackgroundImage;
    private NavigButton mForegroundImage;

    public ToolbarItem(Context context) {
        this(context, null);
    }

    public ToolbarItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ToolbarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public ToolbarItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(MainApplication.getApplication().isPad() ? R.layout.homework_toolbar_item_pad : R.layout.homework_toolbar_item_phone, this);
        mBackgroundImage = findViewById(R.id.toolbar_item_background);
        mForegroundImage = findViewById(R.id.toolbar_item_foreground);
        // Passes 0 as defStyleRes, so only attrs and defStyleAttr supply values.
        setAttrs(context.obtainStyledAttributes(attrs, R.styleable.ToolbarItem, defStyleAttr, 0));
    }

    //设置图像，id为0代表无图像
    private void setAttrs(TypedArray attrs) {
        // Index 1 goes first and index 0 second in the array handed to the foreground. Both are
        // read before recycle, since the TypedArray must not be used after recycle.
        int[] imgRes = {attrs.getResourceId(1, 0), attrs.getResourceId(0, 0)};
        attrs.recycle();
        setImgRes(imgRes);
    }

    private void setImgRes(int[] imgRes) {
        mForegroundImage.setImgRes(imgRes);
    }

    //设置选中状态
    public void setChecked(boolean checked) {
        mForegroundImage.setChecked(checked);
        mBackgroundImage.setChecked(checked);
        // Activated is cleared on both inner views each time the checked state is set.
        mBackgroundImage.view.setActivated(false);
        mForegroundImage.view.setActivated(false);
    }

    //切换选中效果
    public void toggleChecked() {
        // The background's state is used as the current one, so both parts are flipped to its
        // opposite.
        setChecked(!mBackgroundImage.getChecked()); //反转
    }

    public void toggleChecked(int id) {
        // For example, an item with id 7 flips when called with 7 and is unchecked when called
        // with 9.
        if (id == getId()) {
            toggleChecked();
        } else {
            setChecked(false);
        }
    }

    public boolean getChecked() {
        return mBackgroundImage.getChecked();
    }

    //判断是否重复点击 true为前一次重复点击(注意 下面getChecked指的是点击后的)
    public boolean rechecked(int checkId) {
        // False for any other id, whatever this item's state.
        return checkId == this.getId() && getChecked();
    }
}
