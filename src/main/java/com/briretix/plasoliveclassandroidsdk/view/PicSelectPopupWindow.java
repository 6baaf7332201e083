/*
 * Shows a two-row popup whose rows report a choose or take action to an OnClick listener. The
 * constructor inflates the layout and wires both rows to onClick, setThemeMode swaps the
 * background and title colors, and show measures the content and places it next to an anchor view.
 * A listener must be set with setOnClickListener before a row is tapped, because onClick calls it
 * with no null check.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.Res;

public class PicSelectPopupWindow extends PopupWindow implements View.OnClickListener {

    View pSelectPenView;
    int themeMode = 0;
    OnClick onClickListener;//点击监听

    Context context;

    public PicSelectPopupWindow(Context context) {
        this.context = context;
        pSelectPenView = LinearLayout.inflate(context, R.layout.pop_pic_select, null);
        setContentView(pSelectPenView);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwindow_select_pen_style);


        pSelectPenView.findViewById(R.id.ll_choose).setOnClickListener(this);
        pSelectPenView.findViewById(R.id.ll_take).setOnClickListener(this);
    }
    /**
     * Mode 0 picks the first background drawable and title color; any other value picks the second
     * set.
     */
    public void setThemeMode(int themeMode){
        this.themeMode = themeMode;

        pSelectPenView.setBackgroundResource(themeMode==0? R.drawable.bg_pen_color:R.drawable.bg_pen_color2);
        ((TextView)pSelectPenView.findViewById(R.id.tv_title)).setTextColor(themeMode==0? Color.parseColor("#666666"):Color.parseColor("#919195"));
        ((TextView)pSelectPenView.findViewById(R.id.tv_title2)).setTextColor(themeMode==0?Color.parseColor("#666666"):Color.parseColor("#919195"));
    }

    public void show(View parent) {

        // Measuring with unspecified specs gives the content's natural width, which then becomes
        // the popup width, so the width is fixed at show time.
        pSelectPenView.measure(0, 0);
        this.setWidth(pSelectPenView.getMeasuredWidth());

        int[] location = new int[2];
        parent.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
        // Example: an anchor at x=100 with width 80 on a density-2 screen gives dp2px(10)=20, so
        // the popup's left edge sits at 160, 20 px inside the anchor's right edge, and its top
        // sits 20 px above the anchor's top.
        showAtLocation(parent, Gravity.TOP | Gravity.LEFT, location[0] + parent.getWidth() - Res.dp2px(context, 10), location[1] - Res.dp2px(context, 10));
    }

    public void setOnClickListener(OnClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_choose) {
            onClickListener.choose();
        } else if (id == R.id.ll_take) {
            onClickListener.take();
        }
    }

    public interface OnClick {
        void choose();

        void take();
    }
}
