/*
 * A Serializable holder for a shared resource's file id, directory id, location path, cover,
 * duration and subtype, with a getter and setter for each. The four-argument constructor leaves
 * subType at -1, and only the six-argument constructor or setDirId gives dirId a value; otherwise
 * it stays null.
 */
package cn.briretix.yxt.base.dialog.share.model;

import java.io.Serializable;

// 用于资源分享时的数据类
public class ShareInfoBean implements Serializable {
    private String fileId;
    private String dirId;
    private String locationPath;
    private String cover;
    private int duration;
    /**
     * -1 remains when no subtype is passed, which happens only with the four-argument constructor.
     */
    private int subType = -1;// 资源类型

    /**
     * dirId stays null and subType stays -1.
     */
    public ShareInfoBean(String fileId, String locationPath, String cover, int duration) {
        this.fileId = fileId;
        this.locationPath = locationPath;
        this.cover = cover;
        this.duration = duration;
    }

    /**
     * Same as the four-argument form, but with an explicit subType; dirId stays null.
     */
    public ShareInfoBean(String fileId, String locationPath, String cover, int duration,int subType) {
        this.fileId = fileId;
        this.locationPath = locationPath;
        this.cover = cover;
        this.duration = duration;
        this.subType = subType;
    }

    /**
     * The only constructor that sets dirId.
     */
    public ShareInfoBean(String fileId, String dirId, String locationPath, String cover, int duration, int subType) {
        this.fileId = fileId;
        this.dirId = dirId;
        this.locationPath = locationPath;
        this.cover = cover;
        this.duration = duration;
        this.subType = subType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getDirId() {
        return dirId;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public String getLocationPath() {
        return locationPath;
    }

    public void setLocationPath(String locationPath) {
        this.locationPath = locationPath;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
