/*
 * Holds a domain string; setDomain returns this so calls can be chained after construction.
 */
package cn.briretix.yxt.http.api.response;

public class QueryNameDomainResp{
    String domain;

    public QueryNameDomainResp setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getDomain() {
        return domain;
    }
}
