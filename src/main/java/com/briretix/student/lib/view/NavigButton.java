/*
 * A navigation tab button that inflates an icon, a text label and a reminder dot into itself and
 * switches their look between the checked and unchecked states. Styled attributes set the first
 * label, icon pair, text colours, tint colours, text size and label visibility. setChecked then
 * either tints the first icon or swaps to the second one, sets the matching text colour, and sets
 * alpha to 1 or 0.85. Subclasses can override init to inflate another layout with the same view
 * ids.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.R;

public class NavigButton extends LinearLayout {
    public View view;
    protected ImageView img, remind;
    protected TextView text;
    /**
     * -1 means no tint; the 0xffffffff defaults in setAttrs equal -1 as an int, so a missing tint
     * attribute, or an explicit opaque white, also means no tint.
     */
    private int imgColor = -1;
    private int imgColorP = -1;
    /**
     * res holds {unchecked icon, checked icon}; resColor holds {unchecked, checked} text colours.
     */
    private int[] res;
    private int[] resColor;
    protected boolean checked;
    protected Context context;


    public NavigButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigButton, defStyle, 0);
        setAttrs(a);
    }

    public NavigButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigButton, 0, 0);
        setAttrs(a);
    }

    private void setAttrs(TypedArray a) {
        // Attributes are read by raw index into R.styleable.NavigButton, so reordering that
        // attribute list changes what each index means.
        setText(a.getString(15));

        int res = a.getResourceId(7, 0);
        int resLight = a.getResourceId(12, 0);
        setImgRes(new int[]{res, resLight});

        int[] resColor = new int[]{
                a.getColor(16, 0),
                a.getColor(17, 0)};
        this.resColor = resColor;

        this.imgColor = a.getColor(8, 0xffffffff);
        this.imgColorP = a.getColor(9, 0xffffffff);

        // The label visibility defaults to 1; only a value of 0 hides the label.
        int textVisibility = a.getInt(18, 1);

        text.setTextColor(checked ? resColor[1] : resColor[0]);
        // A size of 0 (unset) falls back to 12sp; otherwise the dimension is already in pixels and
        // is applied as px.
        float size = a.getDimension(0, 0);
        if (size == 0) {
            text.setTextSize(12);
        } else {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }

        if (textVisibility == 0) {
            text.setVisibility(GONE);
        }
        // This flag shrinks the icon to 25dp square with no padding; the icon's parent in the
        // inflated layout must be a RelativeLayout for the cast.
        if (a.getBoolean(3, false)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.width = ViewUnitConversionUtil.dp2px(context, 25);
            params.height = ViewUnitConversionUtil.dp2px(context, 25);
            img.setLayoutParams(params);
            img.setPadding(0, 0, 0, 0);
        }
        a.recycle();
    }

    /**
     * Without attributes, res and resColor stay null and both tints stay -1, so setChecked only
     * changes alpha and the activated state until setImgRes or changeThemeColor is called.
     */
    public NavigButton(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
        this.context = context;
        checked = false;
        // Inflated without a parent and then added as a full-size child, so the findViewById calls
        // below search that child.
        View view = View.inflate(context, R.layout.view_navig_button, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.view = view;

        img = (ImageView) findViewById(R.id.cover_image);
        remind = (ImageView) findViewById(R.id.remind);
        text = (TextView) findViewById(R.id.text);
        Log.d("Theme", "init");
    }

    public ImageView getImg() {
        return img;
    }

    public void showNews(boolean show) {
        remind.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean b) {
        this.checked = b;
        // Tint mode keeps the first icon and changes only the colour filter; otherwise the second
        // icon is shown when checked, provided it exists and is not 0.
        if (imgColorP != -1 && imgColor != -1) {
            img.setImageResource(res[0]);
            img.setColorFilter(b ? imgColorP : imgColor);
        } else {
            if (res != null && res.length > 1 && res[1] != 0) {
                img.setImageResource(b ? res[1] : res[0]);
            }
        }
        if (resColor != null) {
            text.setTextColor(b ? resColor[1] : resColor[0]);
        }
        view.setActivated(b);

        if (b) {
            img.setAlpha(1.f);
            text.setAlpha(1.f);
        } else {
            img.setAlpha(0.85f);
            text.setAlpha(0.85f);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
    }

    public void setText(String str) {
        text.setText(str);
    }

    public void hideText() {
        text.setVisibility(GONE);
    }

    public void setImgRes(int[] res) {
        this.res = res;
        // Expects a two-element array and shows the icon for the current checked state.
        img.setImageResource(checked ? res[1] : res[0]);
    }

    /**
     * Like showNews, but it also moves the dot 24dp left and 5dp down; the dot's parent must be a
     * RelativeLayout for the cast.
     */
    public void showNews2(boolean show) {
        remind.setVisibility(show ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) remind.getLayoutParams();
        layoutParams.leftMargin = -ViewUnitConversionUtil.dp2px(context, 24);
        layoutParams.topMargin = ViewUnitConversionUtil.dp2px(context, 5);
        remind.setLayoutParams(layoutParams);
    }

    /**
     * Only stores the colours; they take effect on the next setChecked call.
     */
    public void changeThemeColor(int newLightColor1, int newLightColor2) {
        this.resColor = new int[]{newLightColor1, newLightColor2};
    }
}
