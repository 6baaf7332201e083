/*
 * Response listing host names: rhost, rhost2, dhost, downloadImgHost, websiteDomain and
 * universalLinkHost.
 */
package cn.briretix.yxt.http.api.response;

public class DomainResp extends BasicResp {
    public String rhost;
    public String rhost2;
    public String dhost;
    public String downloadImgHost;
    public String websiteDomain;
    public String universalLinkHost;
}
