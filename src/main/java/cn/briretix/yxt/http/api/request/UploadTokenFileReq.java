/*
 * Another single-fileId request built on BasicReq, with the field public.
 */
package cn.briretix.yxt.http.api.request;

public class UploadTokenFileReq extends BasicReq {
    public String fileId;
}
