/*
 * Request for an id whose durationSecond defaults to 15 * 60 = 900 seconds.
 */
package cn.briretix.yxt.http.api.request;

public class UploadTokenReq extends BasicReq {
    public String id;

    //有效时间
    public int durationSecond = 15 * 60;
}
