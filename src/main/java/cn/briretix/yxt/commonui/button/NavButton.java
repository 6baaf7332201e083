/*
 * A navigation button that inflates an image, a text label and a reminder badge into itself and
 * switches between a normal and a checked look. The attribute constructors call init to build the
 * child views, then setAttrs to fill them from XML. Afterwards, setChecked picks the image, tint,
 * text colour, activated state and opacity from the stored res, imgColor/imgColorP and resColor.
 * Subclasses replace init to inflate another layout with the same child ids, since every other
 * method works through img, remind and text.
 */
package cn.briretix.yxt.commonui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.logger.YXTLog;

public class NavButton extends LinearLayout {
    private static final String TAG = "NavButton";
    protected Context context;
    protected boolean checked;
    public View view;
    protected ImageView img;
    protected ImageView remind;
    protected TextView text;
    /**
     * Index 0 is used when unchecked and index 1 when checked; resColor follows the same order.
     */
    private int[] res;
    /**
     * -1 marks an unset tint; tinting is used only when neither imgColor nor imgColorP is -1.
     */
    private int imgColor = -1;
    private int imgColorP = -1;
    private int[] resColor;

    public NavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigButton);
        setAttrs(typedArray);
    }

    public NavButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigButton, defStyleAttr, 0);
        setAttrs(typedArray);
    }

    private void setAttrs(TypedArray typedArray) {
        String text = typedArray.getString(R.styleable.NavigButton_text);
        int[] res = new int[]{typedArray.getResourceId(R.styleable.NavigButton_img, 0), typedArray.getResourceId(R.styleable.NavigButton_imgP, 0)};
        int[] resColor = new int[]{typedArray.getColor(R.styleable.NavigButton_textColor, 0), typedArray.getColor(R.styleable.NavigButton_textColorP, 0)};
        int imgColor = typedArray.getColor(R.styleable.NavigButton_imgColor, -1);
        int imgColorP = typedArray.getColor(R.styleable.NavigButton_imgColorP, -1);
        // type defaults to 1; only 0 hides the label.
        int type = typedArray.getInt(R.styleable.NavigButton_type, 1);
        this.setText(text);
        this.setImgRes(res);
        this.resColor = resColor;
        this.imgColor = imgColor;
        this.imgColorP = imgColorP;
        // checked is still false from init here, so the normal colour at index 0 is applied.
        this.text.setTextColor(checked ? this.resColor[1] : this.resColor[0]);
        float a = typedArray.getDimension(R.styleable.NavigButton_android_textSize, 0);
        // A missing textSize falls back to 12, which setTextSize(float) reads as sp; otherwise the
        // attribute's pixel value is used as is.
        if (a == 0) {
            this.text.setTextSize(12);
        } else {
            this.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, a);
        }
        if (type == 0) {
            this.text.setVisibility(GONE);
        }

        boolean isChange = typedArray.getBoolean(R.styleable.NavigButton_changeSize, false);
        // getDimensionPixelSize already converts the value to pixels; for example, 30dp at density
        // 2 gives 60.
        int imgSizeDp = typedArray.getDimensionPixelSize(R.styleable.NavigButton_imgSizeDp, 0);

        // An explicit size wins over changeSize. Both branches need the image's layout params to
        // be RelativeLayout params, and both drop its padding.
        if (imgSizeDp > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            layoutParams.width = imgSizeDp;
            layoutParams.height = imgSizeDp;
            img.setLayoutParams(layoutParams);
            img.setPadding(0,0,0,0);
        } else if (isChange) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            layoutParams.width = ViewUtil.dp2px(this.context, 25);
            layoutParams.height = ViewUtil.dp2px(this.context, 25);
            img.setLayoutParams(layoutParams);
            img.setPadding(0,0,0,0);
        }



        // Recycling hands the array back to the framework, so every read must come before it.
        typedArray.recycle();
    }

    /**
     * No attributes are read here, so res and resColor stay null until set.
     */
    public NavButton(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs inside the constructor before setAttrs, so overrides must themselves set context and
     * find img, remind and text.
     */
    protected void init(Context context) {
        this.context = context;
        this.checked = false;
        view = View.inflate(context, R.layout.view_navig_button, null);
        this.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        img = (ImageView) findViewById(R.id.cover_image);
        remind = (ImageView) findViewById(R.id.remind);
        text = (TextView) findViewById(R.id.text);
        YXTLog.d(TAG, "init");
    }

    public ImageView getImg() {
        return img;
    }

    public void showNews(boolean havaNews) {
        remind.setVisibility(havaNews ? View.VISIBLE : View.GONE);
    }

    /**
     * Offsets are in dp, and the left margin is the negative of the first one; rightParForDp 6
     * pulls the badge 6dp left of its layout position.
     */
    public void showNews(boolean havaNews, int rightParForDp, int topParForDp) {
        remind.setVisibility(havaNews ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) remind.getLayoutParams();
        layoutParams.leftMargin = -ViewUtil.dp2px(context, rightParForDp);
        layoutParams.topMargin = ViewUtil.dp2px(context, topParForDp);
        remind.setLayoutParams(layoutParams);

    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // With both tints set, only res[0] is shown and the colour filter carries the state;
        // otherwise the image is swapped only when a nonzero checked id exists.
        if (imgColorP != -1 && imgColor != -1) {
            img.setImageResource(this.res[0]);
            img.setColorFilter(checked ? imgColorP : imgColor);
        } else if (res != null && res.length > 1 && res[1] != 0) {
            img.setImageResource(checked ? res[1] : res[0]);
        }
        if (resColor != null) {
            text.setTextColor(checked ? resColor[1] : resColor[0]);
        }
        // The activated state lets state-list drawables in the inflated layout follow checked.
        view.setActivated(checked);

        // Unchecked buttons are drawn at 85% opacity.
        if (checked) {
            img.setAlpha(1f);
            text.setAlpha(1f);
        } else {
            img.setAlpha(0.85f);
            text.setAlpha(0.85f);
        }

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public void hideText() {
        this.text.setVisibility(GONE);
    }

    /**
     * Expects at least two entries and shows the one for the current checked state.
     */
    public void setImgRes(int[] res) {
        this.res = res;
        img.setImageResource(checked ? res[1] : res[0]);
    }

    /**
     * Only stores the colours; they are applied on the next setChecked.
     */
    public void changeThemeColor(int normal, int presed) {
        resColor = new int[]{normal, presed};
    }


}
