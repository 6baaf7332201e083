/*
 * Carries a phone number, SMS code, type and mCode, all set by the constructor; needCheck starts
 * false and stays so unless reassigned.
 */
package com.briretix.student.lib.api.request;

public class BindPhoneReq extends BasicReq {
    public String smsCode;
    public String phone;

    public boolean needCheck = false;

    public BindPhoneReq(String phone, String smsCode, String type, String mCode) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.type = type;
        this.mCode = mCode;
    }

    public String type;
    public String mCode;
}
