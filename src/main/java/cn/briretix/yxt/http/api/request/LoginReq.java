/*
 * Login request body whose package-private fields are filled through one setter each and have no
 * getters. It does not extend BasicReq, so it has no inherited token field; the only token-like
 * value is autoToken, which stays null unless setAutoToken is called.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 登录（账号密码、手机验证码、多账号选择、自动登录）
 */
public class LoginReq {
    String name;
    String passwd;
    String version;
    /**
     * role is boxed, so it stays null until setRole is called, while every int and long field here
     * defaults to 0.
     */
    Integer role;
    String oemId;
    String ostype;
    String osInfo;
    int orgId;
    int lastOrgId;
    String deviceId;
    String deviceName;
    String systemInfo;
    String clientVersion;
    String mobileCode;
    int captcha;
    /**
     * loginId is a long while orgId and lastOrgId are ints, so values above Integer.MAX_VALUE fit
     * only in loginId.
     */
    long loginId;
    String loginName;
    int loginType;
    String autoToken;

    public void setName(String name) {
        this.name = name;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public void setOstype(String ostype) {
        this.ostype = ostype;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setLastOrgId(int lastOrgId) {
        this.lastOrgId = lastOrgId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSystemInfo(String systemInfo) {
        this.systemInfo = systemInfo;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setCaptcha(int captcha) {
        this.captcha = captcha;
    }

    public void setLoginId(long loginId) {
        this.loginId = loginId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setAutoToken(String autoToken) {
        this.autoToken = autoToken;
    }
}
