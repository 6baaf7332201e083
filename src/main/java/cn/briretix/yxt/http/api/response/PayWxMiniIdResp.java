/*
 * Adds a single miniId string to the fields of BasicResp.
 */
package cn.briretix.yxt.http.api.response;

public class PayWxMiniIdResp extends BasicResp{
    public String miniId;
}
