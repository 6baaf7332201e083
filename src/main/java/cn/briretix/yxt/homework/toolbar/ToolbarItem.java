/*
 * A two-layer toolbar button: it inflates a pad or phone layout holding a background and a
 * foreground NavButton. The normal and checked images come from the view's XML attributes and go
 * to the foreground layer only. Checked state is always written to both layers together, and reads
 * come from the background layer. toggleChecked(int) lets a container pass one click id to every
 * item, so the matching item flips and all others clear.
 */
package cn.briretix.yxt.homework.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.briretix.yxt.commonui.button.NavButton;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.util.system.DeviceUtil;

public class ToolbarItem extends RelativeLayout {

    private NavButton mBackgroundImage;          // 最下层背景图标
    private NavButton mForegroundImage;          // 最上层显示图标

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
        int layoutResId;
        if (DeviceUtil.isPad()) {
            layoutResId = R.layout.homework_widget_toolbar_item_pad;
        } else {
            layoutResId = R.layout.homework_widget_toolbar_item_phone;
        }

        LayoutInflater.from(context).inflate(layoutResId, this);

        mBackgroundImage = findViewById(R.id.toolbar_item_background);
        mForegroundImage = findViewById(R.id.toolbar_item_foreground);

        // A missing backgroundNormal or backgroundChecked attribute reads as resource id 0; the
        // TypedArray is recycled straight after the values are copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarItem, defStyleAttr, 0);
        setAttrs(a);
        a.recycle();
    }

    private void setAttrs(TypedArray a) {
        int normalImgRes = a.getResourceId(R.styleable.ToolbarItem_backgroundNormal, 0);
        int selectedImgRes = a.getResourceId(R.styleable.ToolbarItem_backgroundChecked, 0);

        // The order is fixed as [normal, checked], which the foreground NavButton receives as its
        // two images.
        setImgRes(new int[]{normalImgRes, selectedImgRes});
    }

    private void setImgRes(int[] imgRes) {
        mForegroundImage.setImgRes(imgRes);
    }

    /**
     * Both layers get the same checked value, so reading the state from either layer gives the
     * same result.
     */
    public void setChecked(boolean check) {
        mForegroundImage.setChecked(check);
        mBackgroundImage.setChecked(check);

        // 保证“设置图标的setActivated不为true”
        mBackgroundImage.view.setActivated(false);
        mForegroundImage.view.setActivated(false);
    }

    public void toggleChecked() {
        // The new state comes from the background layer, which getChecked also reads.
        setChecked(!mBackgroundImage.getChecked());
    }

    public void toggleChecked(int clickId) {
        // Items whose id differs from clickId are forced unchecked rather than left as they were,
        // which gives the radio-style behaviour.
        if (clickId == getId()) {
            toggleChecked();
        } else {
            setChecked(false);
        }
    }

    public boolean getChecked() {
        return mBackgroundImage.getChecked();
    }

    /**
     * False whenever clickId belongs to another view; true only for a second tap on an already
     * checked item.
     */
    public boolean rechecked(int clickId) {
        return clickId == getId() && getChecked();
    }
}
