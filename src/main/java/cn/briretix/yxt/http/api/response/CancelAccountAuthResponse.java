/*
 * Response carrying one boolean hasAuth on top of BasicResp.
 */
package cn.briretix.yxt.http.api.response;

public class CancelAccountAuthResponse extends BasicResp{
    public boolean hasAuth;
}
