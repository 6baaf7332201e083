package cn.briretix.yxt.base.event;

/**
 * Each constant is a bare signal with no data attached. Listeners match on the constant itself.
 */
public enum SyncEvent {
    //刷新课程包
    REFRESH_COURSE_PACKAGE,
    //手机版学生，班级tab
    TAB_PHONE_STUDENT_CLASS,
    //手机版学生，直播历史tab
    TAB_PHONE_STUDENT_HISTORY,
    //注销成功
    UNREGISTER_SUCCESS,
    //刷新数据中心
    REFRESH_DATA_CENTER,
    //关闭班级搜索页面
    CLOSE_CLASS_SEARCH_PAGE,
    //重置多选状态
    RESET_MULTI_SELECT_STATE,
    //关闭画中画模式
    CLOSE_PICTURE_IN_PICTURE_MODE,
    //刷新网页端草稿箱
    REFRESH_DRAFT_TO_WEB,
    //清除子view的焦点
    CLEAR_CHILD_VIEW_FOCUS,
    //在退出画中画后，刷新数据
    REFRESH_DATA_AFTER_CLOSE_PIP,
    //刷新收获地址
    REFRESH_SHIPPING_ADDRESS,
    //重新打开回放状态
    STATUS_BACK_WEBCAST
}
