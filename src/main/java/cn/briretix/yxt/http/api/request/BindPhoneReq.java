/*
 * Holds phone-binding input: phone, SMS code, type and mCode from the constructor, plus a
 * needCheck flag that stays false unless a caller assigns it.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 绑定手机号
 */

public class BindPhoneReq extends BasicReq {
    public String phone;
    public String smsCode;
    public String type;
    public String mCode;
    public boolean needCheck = false;

    public BindPhoneReq(String phone, String smsCode, String type, String mCode) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.type = type;
        this.mCode = mCode;
    }
}
