/*
 * Request carrying one public fileId next to the fields of BasicReq.
 */
package cn.briretix.yxt.http.api.request;

public class UploadTokenByLocationPathReq extends BasicReq {

    public String fileId;
}
