/*
 * Lets the user pick one of three eraser sizes and reports the matching value from rubeSizeArray
 * through OnClick.checkLineSize. checkLine highlights the three CircleImage views listed in
 * penSizeRes and records the choice in mSelectId; the constructor preselects the middle size
 * without notifying, and doSelectTool later re-sends the stored choice. The content is measured
 * once in the constructor, and both show methods rely on that measured height to position the
 * popup.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.BasePopupWindow;

public class RubberSelectPopupWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Entry i pairs with penSizeRes[i], so both arrays must keep the same length and order.
     */
    static final int[] rubeSizeArray= {20,32,44};
    View pSelectPenView;

    View viewShow;
    OnClick onClickListener;//点击监听
    public ColorDrawable COLOR_S = new ColorDrawable(Color.parseColor("#03C777"));
    public ColorDrawable COLOR = new ColorDrawable(Color.parseColor("#A3A6A9"));
    final int[] penSizeRes = {R.id.line_thin,R.id.line_normal,R.id.line_hard};
    private int mSelectId = R.id.line_normal;

    Context context;
    int themeMode = 1;

    public RubberSelectPopupWindow(Context context) {
        this.context = context;
        pSelectPenView = LinearLayout.inflate(context, R.layout.pop_rube_select, null);
        setContentView(pSelectPenView);

        pSelectPenView.measure(0,0);
        this.setWidth(pSelectPenView.getMeasuredWidth());
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwindow_select_pen_style);
        for(int i=0;i<penSizeRes.length;i++){
            pSelectPenView.findViewById(penSizeRes[i]).setOnClickListener(this);
        }

        // done=false paints the default highlight without calling the listener, which cannot be
        // set yet at this point.
        checkLine(R.id.line_normal,false);

    }
    public void setThemeMode(int themeMode){

    }
    public void show(View parent) {
        this.viewShow = parent;

        int[] location = new int[2];
        parent.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
        // Centers the popup vertically on the anchor, to its right: anchor top 200, anchor height
        // 60 and popup height 100 give y = 200 + 30 - 50 = 180.
        showAtLocation(parent, Gravity.TOP | Gravity.LEFT, location[0]+parent.getWidth(),  location[1]+parent.getHeight()/2-pSelectPenView.getMeasuredHeight()/2);
    }

    public void show(View parent, int offsetDp, POPUP_DIRECTION direction) {
        this.viewShow = parent;

        int[] location = new int[2];
        parent.getLocationInWindow(location);//获取在当前窗口内的绝对坐标

        // The anchor's grandparent supplies the edges to align against, so the anchor must sit two
        // ViewGroup levels deep or the cast fails.
        final ViewGroup targetRootView = (ViewGroup) ((ViewGroup)parent.getParent()).getParent();
        int[] rootViewlocation = new int[2];
        targetRootView.getLocationInWindow(rootViewlocation);//获取在当前窗口内的绝对坐标

        if(direction==POPUP_DIRECTION.TO_RIGHT){
            // For TO_RIGHT the window position is replaced by the screen position; x is the root's
            // right edge plus offsetDp, while y still centers on the anchor using its window
            // coordinates.
            targetRootView.getLocationOnScreen(rootViewlocation);//获取在屏幕上的绝对坐标

            showAtLocation(parent, Gravity.TOP | Gravity.LEFT, rootViewlocation[0]+targetRootView.getMeasuredWidth()+Res.dp2px(context,offsetDp),  location[1]+parent.getHeight()/2-pSelectPenView.getMeasuredHeight()/2);


        }else if(direction==POPUP_DIRECTION.TO_TOP){
            // For TO_TOP the popup's left edge matches the root's left edge and its bottom sits
            // offsetDp above the root's top; any other direction shows nothing.
            showAtLocation(parent, Gravity.TOP | Gravity.LEFT, rootViewlocation[0],  rootViewlocation[1]-pSelectPenView.getMeasuredHeight()-Res.dp2px(context,offsetDp));
        }

    }

    private void checkLine(int id,boolean done){

        int indexSelectLine = 0;
        // One pass both finds the chosen index and repaints every circle, COLOR_S for the match
        // and COLOR for the rest; for example line_hard gives index 2 and reports 44.
        for(int i=0;i<penSizeRes.length;i++){
            if(id==penSizeRes[i])
            {
                indexSelectLine = i;
            }

            CircleImage line = (CircleImage)pSelectPenView.findViewById(penSizeRes[i]);
            line.setImageDrawable(id==penSizeRes[i] ? COLOR_S :COLOR);
        }

        if(onClickListener!=null && done)
            onClickListener.checkLineSize(rubeSizeArray[indexSelectLine]);


        mSelectId = id;
    }

    public void setOnClickListener(RubberSelectPopupWindow.OnClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void doSelectTool(){
        this.checkLine(this.mSelectId,true);

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.line_normal || id == R.id.line_hard || id == R.id.line_thin) {
            checkLine(v.getId(),true);
        }
    }


    public interface OnClick {

        void checkLineSize(final int radius);
    }
}
