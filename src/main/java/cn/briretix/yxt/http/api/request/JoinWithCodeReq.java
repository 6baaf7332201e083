/*
 * Holds a join code, a login name and a user name; each setter returns this so calls can chain,
 * e.g. new JoinWithCodeReq().setCode(c).setLoginName(n).
 */
package cn.briretix.yxt.http.api.request;

public class JoinWithCodeReq extends BasicReq{

    String code;
    String loginName;
    String userName;//公开卡模式的新用户加入

    public String getCode() {
        return code;
    }

    public JoinWithCodeReq setCode(String code) {
        this.code = code;
        return  this;
    }

    public String getLoginName() {
        return loginName;
    }

    public JoinWithCodeReq setLoginName(String loginName) {
        this.loginName = loginName;
        return  this;
    }

    public String getUserName() {
        return userName;
    }

    public JoinWithCodeReq setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
