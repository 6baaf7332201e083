/*
 * Public-field upload request; subType and isRecord are boxed so they can stay null, while size is
 * an int here.
 */
package cn.briretix.yxt.http.api.request;

public class UploadMiniReq extends BasicReq {
    public long createAt;

    // 时长
    public int duration;

    public String fileName;

    public String groupId;

    public boolean hasMedia;

    public String location;

    public String refFiles;

    // 文件大小
    public int size;

    public Integer subType;

    public Boolean isRecord;

    public String uploadToken;
}
