/*
 * Request carrying fileName, path and uploadToken as public fields alongside the fields of
 * BasicReq.
 */
package cn.briretix.yxt.http.api.request;

public class UpdateHeadIconReq extends BasicReq {
    public String fileName;

    public String path;

    public String uploadToken;
}
