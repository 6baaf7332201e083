/*
 * Response holding guide, wechatQrCode, wechatNumber, nickName and a long userId.
 */
package cn.briretix.yxt.http.api.response;

public class ConsultantInfoResp extends BasicResp {
    public String guide;
    public String wechatQrCode;
    public String wechatNumber;
    public String nickName;
    public long userId;
}
