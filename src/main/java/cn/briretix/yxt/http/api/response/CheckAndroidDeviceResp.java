/*
 * Response with a single int device field beyond the fields of BasicResp.
 */
package cn.briretix.yxt.http.api.response;

public class CheckAndroidDeviceResp extends BasicResp{
    public int device;
}
