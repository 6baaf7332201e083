/*
 * Holds lookup keys for a user: a code, a login name, an email, a wxOpenId and an optional role.
 * Setters return this, so a request is built by chaining, e.g. new
 * QueryNameDomainReq().setLoginName(n).setUserRole(1), and any key left unset stays null.
 */
package cn.briretix.yxt.http.api.request;

public class QueryNameDomainReq extends BasicReq {
    /**
     * code : 000000
     */

    String code;
    String loginName;
    String email;
    String wxOpenId;

    public Integer getUserRole() {
        return userRole;
    }

    public QueryNameDomainReq setUserRole(Integer userRole) {
        this.userRole = userRole;
        return this;
    }

    /**
     * userRole is declared after its accessors and is a nullable Integer, so an unset role stays
     * null rather than 0.
     */
    Integer userRole;

    public QueryNameDomainReq setCode(String code) {
        this.code = code;
        return this;
    }

    public String getLoginName() {
        return loginName;
    }

    public QueryNameDomainReq setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public QueryNameDomainReq setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public QueryNameDomainReq setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
        return this;
    }
}
