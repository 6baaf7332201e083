/*
 * Request with fileId, optType, zuoyeId and contentType; the two Integer fields stay null unless
 * assigned.
 */
package cn.briretix.yxt.http.api.request;

public class TeacherHomeworkUploadTokenReq extends BasicReq {
    public String fileId;

    public Integer optType;

    public String zuoyeId;

    public Integer contentType;
}
