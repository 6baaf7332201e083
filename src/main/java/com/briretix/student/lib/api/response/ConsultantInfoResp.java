/*
 * Contact details for one user: id, nickname, the wechatNumber and wechatQrCode strings, and guide
 * text.
 */
package com.briretix.student.lib.api.response;

public class ConsultantInfoResp extends BasicResp {
    public long userId;
    public String nickName;
    public String wechatNumber;
    public String wechatQrCode;
    public String guide;
}
