/*
 * A toolbar button built like ToolbarItem, plus a small view whose background colour shows the
 * tool's current colour. It inflates a pad or phone layout and reads the normal and checked images
 * from the ToolbarItemWithDot XML attributes into the foreground NavButton. Checked state is
 * always written to both layers, and reads come from the background layer. toggleChecked(int)
 * flips the item whose id matches and clears all others. The dot colour is independent of the
 * checked state and changes only through setDotColor.
 */
package cn.briretix.yxt.homework.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.briretix.yxt.commonui.button.NavButton;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.util.system.DeviceUtil;

public class ToolbarItemWithDot extends RelativeLayout {

    private NavButton mBackgroundImage;          // 最下层背景图标
    private NavButton mForegroundImage;          // 最上层显示图标
    private View mDotView;                      // 带颜色的小圈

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
        int layoutResId;
        if (DeviceUtil.isPad()) {
            layoutResId = R.layout.homework_widget_toolbar_item_with_dot_pad;
        } else {
            layoutResId = R.layout.homework_widget_toolbar_item_with_dot_phone;
        }

        LayoutInflater.from(context).inflate(layoutResId, this);

        mBackgroundImage = findViewById(R.id.toolbar_item_background);
        mForegroundImage = findViewById(R.id.toolbar_item_foreground);
        // Must be present in both the pad and phone dot layouts, because setDotColor uses it
        // without a null check.
        mDotView = findViewById(R.id.toolbar_item_dot);

        // The attributes come from this class's own styleable; a missing background_normal or
        // background_checked reads as 0, and the array is recycled after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarItemWithDot, defStyleAttr, 0);
        setAttrs(a);
        a.recycle();
    }

    private void setAttrs(TypedArray a) {
        int normalImgRes = a.getResourceId(R.styleable.ToolbarItemWithDot_background_normal, 0);
        int selectedImgRes = a.getResourceId(R.styleable.ToolbarItemWithDot_background_checked, 0);

        // The order is fixed as [normal, checked] for the foreground NavButton.
        setImgRes(new int[]{ normalImgRes, selectedImgRes});
    }

    private void setImgRes(int[] imgRes) {
        mForegroundImage.setImgRes(imgRes);
    }

    /**
     * Writes the same checked value to both layers and leaves the dot's colour unchanged.
     */
    public void setChecked(boolean check) {
        mForegroundImage.setChecked(check);
        mBackgroundImage.setChecked(check);

        // 保证“设置图标的setActivated不为true”
        mBackgroundImage.view.setActivated(false);
        mForegroundImage.view.setActivated(false);
    }

    public void toggleChecked() {
        // The new state comes from the background layer, the same one getChecked reads.
        setChecked(!mBackgroundImage.getChecked());
    }

    public void toggleChecked(int clickId) {
        // A non-matching clickId unchecks this item, so passing one id to every item leaves at
        // most the tapped one checked.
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
     * The color is a packed ARGB int; it replaces the dot's background with a plain colour fill.
     */
    public void setDotColor(int color) {
        mDotView.setBackgroundColor(color);
    }

    /**
     * True only when clickId is this item's id and the item is already checked.
     */
    public boolean rechecked(int clickId) {
        return clickId == getId() && getChecked();
    }
}
