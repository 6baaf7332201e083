/*
 * Request holding fileId, optType and zuoyesId as public fields; optType is boxed, so it can stay
 * null.
 */
package cn.briretix.yxt.http.api.request;

public class StudentHomeworkUploadTokenReq extends BasicReq {
    public String fileId;

    public Integer optType;

    public String zuoyesId;
}
