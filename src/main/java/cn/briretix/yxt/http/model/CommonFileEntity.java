/*
 * Plain data record for one resource-centre entry: public fields, matching getters and setters,
 * and a few derived is* checks. The entry id can arrive in either myId or myid, and getMyId merges
 * the two, preferring myId. An entry can hold child entries in files, next to a separate
 * fileCount. The checks read encryptStatus, aiStatus, type and subType as numbers, while isVideo
 * and isPpt look only at the name's suffix through FileSuffix. Because the class is Serializable
 * and its fields are not transient, the whole entry is serialized together, including its
 * children, selected and uploadState.
 */
package cn.briretix.yxt.http.model;

import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.file.FileSuffix;

import java.io.Serializable;
import java.util.List;

/**
 * A file of the resource centre (organisation, class or own files); selected and uploadState
 * belong to the app only.
 */
public class CommonFileEntity implements Serializable {

    public String myId;
    /**
     * Raw value as it arrives; getMyid returns it without the fallback to myId.
     */
    public String myid;
    public String _id;
    public String name;
    public int type;
    public int subType;
    public String location;
    public String locationPath;
    public String cover;
    public long size;
    public long duration;
    public long createTime;
    public long updateTime;
    public long fileCount;
    /**
     * Child entries. The list has a getter but no setter, so it is filled only through the public
     * field, and it is null unless that happens. fileCount is stored on its own and is not derived
     * from this list.
     */
    public List<CommonFileEntity> files;
    public int aiStatus;
    public int encryptStatus;
    public int status;
    public int genFrom;
    public String originId;
    public int orgId;
    public long userId;
    public boolean uploadToOrg;
    public int pptConvertType;
    public int pptStatus;
    public int pdfConvertPages;
    public String createdBy;
    public String groupId;
    public String mimeType;
    public String grandDirId;
    public int uploadState;
    public boolean selected;

    /** The file's id; the document centre's lists (getMyFile2, read as FileCommon) name it myid. */
    public String getMyId() {
        // Example: with myId null and myid "f1" the result is "f1"; after setMyId("f2") the result
        // is "f2", even though myid still holds "f1".
        return myId != null ? myId : myid;
    }

    public void setMyId(String myId) {
        // Writes only myId; because getMyId prefers it, a non-null value here hides whatever myid
        // holds.
        this.myId = myId;
    }

    public String getMyid() {
        return myid;
    }

    public void setMyid(String myid) {
        // Has no effect on getMyId while myId is non-null.
        this.myid = myid;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getFileCount() {
        return fileCount;
    }

    public void setFileCount(long fileCount) {
        this.fileCount = fileCount;
    }

    public List<CommonFileEntity> getFiles() {
        return files;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public int getEncryptStatus() {
        return encryptStatus;
    }

    public void setEncryptStatus(int encryptStatus) {
        this.encryptStatus = encryptStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGenFrom() {
        return genFrom;
    }

    public void setGenFrom(int genFrom) {
        this.genFrom = genFrom;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isUploadToOrg() {
        return uploadToOrg;
    }

    public void setUploadToOrg(boolean uploadToOrg) {
        this.uploadToOrg = uploadToOrg;
    }

    public int getPptConvertType() {
        return pptConvertType;
    }

    public void setPptConvertType(int pptConvertType) {
        this.pptConvertType = pptConvertType;
    }

    public int getPptStatus() {
        return pptStatus;
    }

    public void setPptStatus(int pptStatus) {
        this.pptStatus = pptStatus;
    }

    public int getPdfConvertPages() {
        return pdfConvertPages;
    }

    public void setPdfConvertPages(int pdfConvertPages) {
        this.pdfConvertPages = pdfConvertPages;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getGrandDirId() {
        return grandDirId;
    }

    public void setGrandDirId(String grandDirId) {
        this.grandDirId = grandDirId;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEncrypt() {
        // Only encryptStatus 1 counts; any other value, including the default 0, gives false.
        return encryptStatus == 1;
    }

    public boolean isVideo() {
        // Decided by the file name alone; type and mimeType play no part. isPpt below works the
        // same way.
        return FileSuffix.isVideo(name);
    }

    public boolean isPpt() {
        return FileSuffix.isPpt(name);
    }

    public boolean isMiniBook() {
        // Both conditions must hold. Type UPIME with subType 1 gives false, and so does any type
        // other than UPIME or RICH_UPIME with subType 2.
        return (type == FileType.UPIME || type == FileType.RICH_UPIME) && subType == 2;
    }

    public boolean isVideoAiBook() {
        // Needs a video name and aiStatus 2. A video with aiStatus 0 gives false, and so does
        // aiStatus 2 on a name that is not a video.
        return isVideo() && 2 == aiStatus;
    }
}
