/*
 * Response with pathprefix, an int status and a url, extending BasicResp.
 */
package cn.briretix.yxt.http.api.response;

public class GenBsResp extends BasicResp {
    public String pathprefix;
    public int status;
    public String url;
}
