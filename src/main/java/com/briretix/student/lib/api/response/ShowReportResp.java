package com.briretix.student.lib.api.response;

/**
 * isShowMenu is false when absent, so the menu stays hidden by default.
 */
public class ShowReportResp extends BasicResp{

    /**
     * 是否显示菜单, true: 显示菜单, false: 不显示菜单
     */
    public boolean isShowMenu;
}
