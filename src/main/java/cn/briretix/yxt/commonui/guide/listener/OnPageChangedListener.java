package cn.briretix.yxt.commonui.guide.listener;

/**
 * Callback for the page index currently shown when the guide pager switches.
 */
public interface OnPageChangedListener {
    /**
     * ViewPager切换的时候 用来显示当前page
     *
     * @param page
     */
    void onPageChanged(int page);
}
