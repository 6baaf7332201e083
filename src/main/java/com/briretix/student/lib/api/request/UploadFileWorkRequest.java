/*
 * Describes an uploaded file: creation time, duration, name, location, referenced files, size,
 * subType and upload token, each behind a getter and setter. No value is checked or derived; each
 * passes unchanged from setter to getter, and unset strings stay null while numbers stay 0.
 */
package com.briretix.student.lib.api.request;

public class UploadFileWorkRequest extends BasicReq {

    private long createAt;
    private int duration;
    private String fileName;
    /**
     * False unless setHasMedia(true) is called.
     */
    private boolean hasMedia = false;
    private String location;
    private String refFiles;
    private long size;
    /**
     * Defaults to 2; setSubType overrides it.
     */
    private int subType = 2;
    private String uploadToken;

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
