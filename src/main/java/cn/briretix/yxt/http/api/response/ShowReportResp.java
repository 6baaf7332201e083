/*
 * Adds a single menu visibility flag to the fields of BasicResp.
 */
package cn.briretix.yxt.http.api.response;

public class ShowReportResp extends BasicResp{
    public  boolean  isShowMenu;//false隐藏
}
