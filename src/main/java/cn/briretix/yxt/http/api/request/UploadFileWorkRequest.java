/*
 * Describes a file upload tied to an uploadToken, with its fileName, size, duration, createAt,
 * location, refFiles, hasMedia and subType. All state is private behind plain getters and setters.
 * A caller fills what it knows and leaves the rest at their defaults.
 */
package cn.briretix.yxt.http.api.request;

public class UploadFileWorkRequest extends BasicReq {

    /**
     * Stored as given and null until setUploadToken is called.
     */
    private String uploadToken;

    // 创建时间
    private long createAt;

    // 时长
    private int duration;

    // 文件名
    private String fileName;

    // 是否有媒体
    private boolean hasMedia = false;

    // 地址位置
    private String location;

    private String refFiles;

    // 文件大小
    private long size;

    /**
     * Starts at 2 and changes only through setSubType, so a request built without calling it is
     * sent with 2; hasMedia likewise starts false.
     */
    private int subType = 2;

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isHasMedia() {
        return hasMedia;
    }

    public void setHasMedia(boolean hasMedia) {
        this.hasMedia = hasMedia;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRefFiles() {
        return refFiles;
    }

    public void setRefFiles(String refFiles) {
        this.refFiles = refFiles;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }
}
