/*
 * Holds the inputs for an image captcha request: login name, captcha ticket and randstr, org code,
 * client type, mCode and an optional user role. The integer constants give codes for the flows
 * that can ask for a captcha. modeType and appType start preset and keep those values unless their
 * setters change them. The no-argument constructor leaves every other field unset, while the
 * six-argument one fills all fields except modeType, appType and userRole.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 获取 忘记密码 图形验证码
 */
public class ImgCodeRequest {

    public static final int YXT_FORGET = 0;
    public static final int BOSS_FORGET = 1;
    public static final int YXT_SHARE = 2;
    public static final int MOBILE_LOGIN = 3;
    public static final int MALL_REPLASOE = 4;
    public static final int MALL_REGIST = 5;
    public static final int MALL_REGIST_TEACHER = 6;
    public static final int PHONE_VERIFY = 12;


    String loginName;//登录名（邮箱或手机号）	String
    String modeType = "hk";//固定值：hk,只有该参数才会返回图形验证码
    String appType = "web";//请访问用户中心的web端图形验证码地址，并传 appType  web	String
    String ticket;// 腾讯验证码返回参数ticket
    String randstr;// 腾讯验证码返回参数randstr
    String orgCode;
    int clientType;
    /**
     * mCode is private and has no accessor, so the six-argument constructor is the only way to set
     * it.
     */
    private String mCode;
    /**
     * userRole is a nullable Integer, public and outside both constructors, so it stays null
     * unless a caller assigns it directly.
     */
    public Integer userRole;

    public ImgCodeRequest() {
    }

    public ImgCodeRequest(String loginName, String ticket, String randstr, String orgCode,
                          int clientType, String mCode) {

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
