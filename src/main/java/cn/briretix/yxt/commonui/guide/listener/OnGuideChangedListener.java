package cn.briretix.yxt.commonui.guide.listener;

import cn.briretix.yxt.commonui.guide.core.Controller;

/**
 * Controller状态变化的监听
 */
public interface OnGuideChangedListener {

    /**
     * 显示时回调
     *
     * @param controller
     */
    void onShowed(Controller controller);

    /**
     * 移除时回调
     *
     * @param controller
     */
    void onRemoved(Controller controller);
}
