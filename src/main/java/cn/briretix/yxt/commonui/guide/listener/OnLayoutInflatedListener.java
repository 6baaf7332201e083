package cn.briretix.yxt.commonui.guide.listener;

import android.view.View;

import cn.briretix.yxt.commonui.guide.core.Controller;

/**
 * 布局被填充后回调(在onShow处实现调用 在这里设置按钮的单击事件)
 *
 */
public interface OnLayoutInflatedListener {

    /**
     * 在主线程
     * @param view
     * @param controller
     */
    void onLayoutInflated(View view, Controller controller);
}
