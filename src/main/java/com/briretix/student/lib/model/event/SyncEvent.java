/*
 * Enum of thirteen signal constants, each naming one screen switch, refresh or state reset, with
 * no fields attached.
 */
package com.briretix.student.lib.model.event;

/**
 * A constant carries no data, so a receiver must load for itself whatever it refreshes; Java
 * allows the comma after the last constant.
 */
public enum SyncEvent {

    /**
     * 刷新课程卡包列表
     */
    REFRESH_COURSE_PACKAGE,

    /**
     * 切换到课程界面
     */
    TAB_PHONE_STUDENT_CLASS,

    /**
     * 切换到历史界面
     */
    TAB_PHONE_STUDENT_HISTORY,

    /**
     * 注销成功
     */
    UNREGISTER_SUCCESS,

    /**
     * 刷新资料中心
     */
    REFRESH_DATA_CENTER,

    /**
     * 关闭课程搜索结果界面
     */
    CLOSE_CLASS_SEARCH_PAGE,

    /**
     * 重置多选页面状态
     */
    RESET_MULTI_SELECT_STATE,

    /**
     * 关闭:画中画模式
     */
    CLOSE_PICTURE_IN_PICTURE_MODE,

    /**
     * 刷新草稿箱到WEB端
     */
    REFRESH_DRAFT_TO_WEB,

    /**
     * 清除子视图焦点
     */
    CLEAR_CHILD_VIEW_FOCUS,

    /**
     * 关闭画中画后返回刷新课程列表
     */
    REFRESH_DATA_AFTER_CLOSE_PIP,

    /**
     * 刷新收货地址
     */
    REFRESH_SHIPPING_ADDRESS,

    /**
     * 直播回看状态
     */
    STATUS_BACK_WEBCAST,
}
