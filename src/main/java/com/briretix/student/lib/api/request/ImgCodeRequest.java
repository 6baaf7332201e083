/*
 * Holds the fields for requesting an image code: login name, ticket, randstr, org code, client
 * type and mCode, with modeType and appType preset to "hk" and "web". The int constants name
 * purposes in their own comments, but nothing in this class reads them. It does not extend
 * BasicReq.
 */
package com.briretix.student.lib.api.request;

public class ImgCodeRequest {

    /**
     * 忘记密码
     */
    public static final int BOSS_FORGET=1;
    /**
     * 易校通忘记密码
     */
    public static final int YXT_FORGET=0;
    /**
     * 易校通分享
     */
    public static final int YXT_SHARE=2;
    /**
     * 易校通移动端登录
     */
    public static final int MOBILE_LOGIN=3;
    /**
     * 商城 补充支付账号
     */
    public static final int MALL_REPLASOE=4;

    /**
     * 商城注册
     */
    public static final int MALL_REGIST=5;

    /**
     * 商城教师注册
     */
    public static final int MALL_REGIST_TEACHER=6;

    /**
     * 易校通账户绑定手机号
     */
    public static final int PHONE_VERIFY=12;

    String loginName;
    /**
     * Preset to "hk"; setModeType overrides it, as setAppType does for appType.
     */
    String modeType = "hk";
    String appType = "web";

    String ticket;
    String randstr;
    String orgCode;
    int clientType;

    /**
     * Boxed, so it stays null unless assigned directly; no accessor exists.
     */
    public Integer userRole;
    /**
     * Only the six-argument constructor sets it; it has no getter or setter.
     */
    private String mCode;

    /**
     * Leaves every field at its default, except the preset modeType and appType.
     */
    public ImgCodeRequest() {
    }

    /**
     * Fills everything except userRole; modeType and appType keep their presets, e.g. a caller
     * passing clientType 3 still gets appType "web".
     */
    public ImgCodeRequest(String loginName, String ticket, String randstr, String orgCode, int clientType, String mCode) {
        this.loginName = loginName;
        this.ticket = ticket;
        this.randstr = randstr;
        this.orgCode = orgCode;
        this.clientType = clientType;
        this.mCode = mCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }


}
