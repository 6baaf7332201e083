/*
 * Builds a settings popup with camera and microphone switches, a front/back camera choice and an
 * exit button, and forwards each user action to an OnClick listener. The constructor inflates the
 * layout, caches the views and leaves both switches disabled; setMicChecked and setCameraChecked
 * enable and check them from outside, and setMode restyles the views for a second theme. The front
 * flag tracks the selected camera so onClick reports switchCamera only when the side actually
 * changes. A listener must be set before any control is tapped, since onClick calls it without a
 * null check.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.Res;

public class SettingPopupWindow extends PopupWindow implements View.OnClickListener {

    View pSelectPenView;
    OnClick onClickListener;//点击监听
    Switch sw_camera,sw_mic;

    Context context;
    /**
     * True means the front row is marked as selected; it starts true and only onClick flips it.
     */
    boolean front=true;//代表当前选择前置摄像头

    TextView tv_title,tv_camera,tv_mic,tv_front_camera,tv_back_camera;

    View ll_content;
    View qipao_left;
    View ll_camera,ll_mic,ll_switch;
    int mode=0;

    public SettingPopupWindow(Context context) {
        this.context = context;
        pSelectPenView = LinearLayout.inflate(context, R.layout.pop_setting_select, null);
        setContentView(pSelectPenView);
        // The width is fixed at 282 dp instead of being measured from the content.
        this.setWidth(Res.dp2px(context,282));
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwindow_select_pen_style);
        pSelectPenView.findViewById(R.id.bt_exit).setOnClickListener(this);
        pSelectPenView.findViewById(R.id.ll_camera_back).setOnClickListener(this);
        pSelectPenView.findViewById(R.id.ll_camera_front).setOnClickListener(this);
        // A transparent background drawable leaves only the layout's own backgrounds visible.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        sw_camera = pSelectPenView.findViewById(R.id.switch_camera);
        sw_mic = pSelectPenView.findViewById(R.id.switch_mic);

        tv_title = pSelectPenView.findViewById(R.id.tv_title);
        ll_content = pSelectPenView.findViewById(R.id.ll_content);
        qipao_left = pSelectPenView.findViewById(R.id.qipao_left);
        ll_camera = pSelectPenView.findViewById(R.id.ll_camera);
        ll_mic = pSelectPenView.findViewById(R.id.ll_mic);
        ll_switch = pSelectPenView.findViewById(R.id.ll_switch);
        tv_camera = pSelectPenView.findViewById(R.id.tv_camera);
        tv_mic = pSelectPenView.findViewById(R.id.tv_mic);
        tv_front_camera = pSelectPenView.findViewById(R.id.tv_front_camera);
        tv_back_camera = pSelectPenView.findViewById(R.id.tv_back_camera);
        sw_mic.setOnClickListener(this);
        sw_camera.setOnClickListener(this);
        // Both switches start disabled, so the user cannot toggle them until setMicChecked or
        // setCameraChecked passes true.
        sw_camera.setEnabled(false);
        sw_mic.setEnabled(false);
    }

    /**
     * Mode 0 selects the first set of drawables and text colors; any other value selects the
     * second set for every styled view.
     */
    public void setMode(int mode){
        this.mode = mode;

        tv_title.setBackgroundResource(mode==0?R.drawable.qipao_top:R.drawable.qipao_top2);
        tv_title.setTextColor(mode==0?Color.parseColor("#666666"):Color.parseColor("#E3E8EC"));
        tv_camera.setTextColor(mode==0?Color.parseColor("#666666"):Color.parseColor("#E3E8EC"));
        tv_mic.setTextColor(mode==0?Color.parseColor("#666666"):Color.parseColor("#E3E8EC"));
        tv_front_camera.setTextColor(mode==0?Color.parseColor("#666666"):Color.parseColor("#E3E8EC"));
        tv_back_camera.setTextColor(mode==0?Color.parseColor("#666666"):Color.parseColor("#E3E8EC"));
        ll_content.setBackgroundResource(mode==0?R.drawable.qipao_content:R.drawable.qipao_content2);
        qipao_left.setBackgroundResource(mode==0?R.drawable.qipao_left:R.drawable.qipao_left2);
        ll_camera.setBackgroundResource(mode==0?R.drawable.bg_radius_8dp:R.drawable.bg_radius_8dp2);
        ll_mic.setBackgroundResource(mode==0?R.drawable.bg_radius_8dp:R.drawable.bg_radius_8dp2);
        ll_switch.setBackgroundResource(mode==0?R.drawable.bg_radius_8dp:R.drawable.bg_radius_8dp2);
    }

    public void setMicChecked(boolean enable){

        // One flag drives both enabled and checked, so passing false also locks the switch in its
        // off state.
        this.sw_mic.setEnabled(enable);
        this.sw_mic.setChecked(enable);
    }
    public void setCameraChecked(boolean enable){
        // The front/back camera row is shown only while the camera is on, and is removed from
        // layout otherwise.
        pSelectPenView.findViewById(R.id.ll_switch_camera).setVisibility(enable?View.VISIBLE:View.GONE);

        this.sw_camera.setEnabled(enable);
        this.sw_camera.setChecked(enable);
    }

    public void show(View parent) {

        int[] location = new int[2];
        parent.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
        // The popup's left edge sits 10 dp beyond the anchor's right edge, and its top aligns with
        // the anchor's top.
        showAtLocation(parent, Gravity.TOP | Gravity.LEFT, location[0] + parent.getWidth() + Res.dp2px(context, 10), location[1]);
    }

    public void setOnClickListener(OnClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_camera_back) {
            // Tapping the side already selected returns early, so switchCamera fires once per real
            // change: from front, tapping back flips front to false, swaps the check marks and
            // notifies, and tapping back again does nothing.
            if(!front)return;
            front = !front;
            pSelectPenView.findViewById(R.id.iv_camera_back).setVisibility(View.VISIBLE);
            pSelectPenView.findViewById(R.id.iv_camera_front).setVisibility(View.GONE);
            onClickListener.switchCamera();
        } else if (id == R.id.ll_camera_front) {
            if(front)return;
            front = !front;
            pSelectPenView.findViewById(R.id.iv_camera_back).setVisibility(View.GONE);
            pSelectPenView.findViewById(R.id.iv_camera_front).setVisibility(View.VISIBLE);
            onClickListener.switchCamera();
        } else if (id == R.id.bt_exit){
            onClickListener.exit();
        }else if(id == R.id.switch_camera){
            // A Switch toggles itself before its click listener runs, so isChecked reports the new
            // state.
            onClickListener.cameraChecked(sw_camera.isChecked());
        }else if(id == R.id.switch_mic){
            onClickListener.micChecked(sw_mic.isChecked());
        }
    }

    public interface OnClick {
        void switchCamera();
        void exit();
        void cameraChecked(boolean checked);
        void micChecked(boolean checked);
    }
}
