/*
 * Models one entry of a file tree as the server sends it, either a file or a directory. Most
 * fields are public and also have getters and setters, so both paths read and write the same
 * state. The checks at the end combine several fields: type through FileType, genFrom through
 * FileGenFrom, and name through FileSuffix. recordFiles and children start as empty lists and hold
 * nested entries, while dirs and files start null. uri is transient, so Java serialization drops
 * it and a copy read back has uri null.
 */
package cn.briretix.yxt.http.bean.filecommon;

import android.net.Uri;

import cn.briretix.yxt.util.file.FileSuffix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A file or folder of the document centre, a course or a class record, as the server sends it;
 * uploadState, selected and uri belong to the app only.
 */
public class FileCommon implements Serializable {

    /**
     * _id and myid are two separate string ids; the three-argument constructor sets only myid and
     * leaves _id null.
     */
    public String _id;
    public String myid;
    public String name;
    /**
     * type is compared with FileType constants by isDir, isHistory, isMiniBook, isAiBook and
     * isMini, so a new type value changes all of them.
     */
    public int type;
    /**
     * isMiniBook tests subType for the value 2.
     */
    public int subType;
    public String location;
    public String locationPath;
    public String cover;
    /**
     * size is a long, so values past Integer.MAX_VALUE fit, while duration is an int.
     */
    public long size;
    public int duration;
    public String mimeType;
    public int orgId;
    public String originId;
    public String createdBy;
    /**
     * createTime and createAt are separate longs, and each reads 0 when the answer leaves it out.
     */
    public long createTime;
    public long createAt;
    public long updateTime;
    public long beginTime;
    /**
     * genFrom goes to FileGenFrom.genFromHistoryClass, and that result decides between isHistory
     * and isMini.
     */
    public int genFrom;
    public int uploadState;
    public String parentDirId;
    public String grandDirId;
    public String rootId;
    public String originFileCommonId;
    public String favId;
    /**
     * aiStatus 2 is the value both isAiBook and isVideoAiBook test for; any other value makes both
     * false.
     */
    public int aiStatus;
    public int pptStatus;
    public int pptConvertType;
    public int pdfConvertPages;
    public int status;
    /**
     * isEncrypt treats only encryptStatus 1 as encrypted, so 0 or 2 both read as not encrypted.
     */
    public int encryptStatus;
    /**
     * validTime is boxed, so unlike the other numbers here it can be null when absent.
     */
    public Long validTime;
    public int fileCount;
    public int taskNum;
    public int lockState;
    public int availWatchTimes;
    /**
     * watchProgress, progress and lastProgress are three separate ints; no method here derives one
     * from another.
     */
    public int watchProgress;
    public int progress;
    public int lastProgress;
    public int watchDuration;
    public int readCount;
    public int studyCount;
    public int layerLevel;
    public int homeworkStatus;
    public long homeworkStartTime;
    public long homeworkEndTime;
    public boolean collect;
    public boolean completed;
    public boolean lastRead;
    /**
     * selected is an ordinary field, not transient, so unlike uri it survives Java serialization.
     */
    public boolean selected;
    public boolean show;
    /**
     * disableDownload is kept as an int; isDisableDownload reads any non-zero value as true.
     */
    public int disableDownload;
    public boolean needStudy;
    public boolean isExtended;
    /**
     * Both lists start as empty ArrayLists, but their setters store whatever list is passed, null
     * included, so a reader may still see null after a set.
     */
    private List<FileCommon> recordFiles = new ArrayList<>();
    private List<FileCommon> children = new ArrayList<>();
    /**
     * showLock and homework have is-getters but no setters, while showPlus and playbackMark have
     * setters but no getters; the public fields cover the missing side.
     */
    public boolean showLock;
    public boolean homework;
    public boolean showPlus;
    public String playbackMark;
    /**
     * dirs and files have getters only and start null.
     */
    public List<String> dirs;
    public List<String> files;
    /**
     * Being transient, uri is left out of Java serialization and must be set again on a
     * deserialized copy.
     */
    public transient Uri uri;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getMyid() {
        return myid;
    }

    public void setMyid(String myid) {
        this.myid = myid;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getGenFrom() {
        return genFrom;
    }

    public void setGenFrom(int genFrom) {
        this.genFrom = genFrom;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public String getParentDirId() {
        return parentDirId;
    }

    public void setParentDirId(String parentDirId) {
        this.parentDirId = parentDirId;
    }

    public String getGrandDirId() {
        return grandDirId;
    }

    public void setGrandDirId(String grandDirId) {
        this.grandDirId = grandDirId;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public String getOriginFileCommonId() {
        return originFileCommonId;
    }

    public void setOriginFileCommonId(String originFileCommonId) {
        this.originFileCommonId = originFileCommonId;
    }

    public String getFavId() {
        return favId;
    }

    public void setFavId(String favId) {
        this.favId = favId;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public int getPptStatus() {
        return pptStatus;
    }

    public void setPptStatus(int pptStatus) {
        this.pptStatus = pptStatus;
    }

    public int getPptConvertType() {
        return pptConvertType;
    }

    public void setPptConvertType(int pptConvertType) {
        this.pptConvertType = pptConvertType;
    }

    public int getPdfConvertPages() {
        return pdfConvertPages;
    }

    public void setPdfConvertPages(int pdfConvertPages) {
        this.pdfConvertPages = pdfConvertPages;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEncryptStatus() {
        return encryptStatus;
    }

    public void setEncryptStatus(int encryptStatus) {
        this.encryptStatus = encryptStatus;
    }

    public Long getValidTime() {
        return validTime;
    }

    public void setValidTime(Long validTime) {
        this.validTime = validTime;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public int getAvailWatchTimes() {
        return availWatchTimes;
    }

    public void setAvailWatchTimes(int availWatchTimes) {
        this.availWatchTimes = availWatchTimes;
    }

    public int getWatchProgress() {
        return watchProgress;
    }

    public void setWatchProgress(int watchProgress) {
        this.watchProgress = watchProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getLastProgress() {
        return lastProgress;
    }

    public void setLastProgress(int lastProgress) {
        this.lastProgress = lastProgress;
    }

    public int getWatchDuration() {
        return watchDuration;
    }

    public void setWatchDuration(int watchDuration) {
        this.watchDuration = watchDuration;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getLayerLevel() {
        return layerLevel;
    }

    public void setLayerLevel(int layerLevel) {
        this.layerLevel = layerLevel;
    }

    public int getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(int homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public long getHomeworkStartTime() {
        return homeworkStartTime;
    }

    public void setHomeworkStartTime(long homeworkStartTime) {
        this.homeworkStartTime = homeworkStartTime;
    }

    public long getHomeworkEndTime() {
        return homeworkEndTime;
    }

    public void setHomeworkEndTime(long homeworkEndTime) {
        this.homeworkEndTime = homeworkEndTime;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isLastRead() {
        return lastRead;
    }

    public void setLastRead(boolean lastRead) {
        this.lastRead = lastRead;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getDisableDownload() {
        return disableDownload;
    }

    public void setDisableDownload(int disableDownload) {
        this.disableDownload = disableDownload;
    }

    /**
     * Same int as getDisableDownload: 1 or -1 gives true, and only 0 gives false.
     */
    public boolean isDisableDownload() {
        return disableDownload != 0;
    }

    public boolean getNeedStudy() {
        return needStudy;
    }

    public void setNeedStudy(boolean needStudy) {
        this.needStudy = needStudy;
    }

    /**
     * The field is named isExtended, but its accessors are isExtended() and setExtended().
     */
    public boolean isExtended() {
        return isExtended;
    }

    public void setExtended(boolean extended) {
        isExtended = extended;
    }

    public List<FileCommon> getRecordFiles() {
        return recordFiles;
    }

    public void setRecordFiles(List<FileCommon> recordFiles) {
        this.recordFiles = recordFiles;
    }

    public List<FileCommon> getChildren() {
        return children;
    }

    public void setChildren(List<FileCommon> children) {
        this.children = children;
    }

    public void setShowPlus(boolean showPlus) {
        this.showPlus = showPlus;
    }

    public void setPlaybackMark(String playbackMark) {
        this.playbackMark = playbackMark;
    }

    public List<String> getDirs() {
        return dirs;
    }

    public List<String> getFiles() {
        return files;
    }

    /**
     * Leaves every field at its default; recordFiles and children are still empty lists from their
     * initialisers.
     */
    public FileCommon() {
    }

    /**
     * Builds a minimal entry from name, type and myid; the other fields keep their defaults, so
     * isVideo and isPPT work from the name alone.
     */
    public FileCommon(String name, int type, String myid) {
        this.name = name;
        this.type = type;
        this.myid = myid;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isShowLock() {
        return showLock;
    }

    public boolean isHomework() {
        return homework;
    }

    public boolean isEncrypt() {
        return encryptStatus == 1;
    }

    public boolean isDir() {
        return FileType.INSTANCE.isDir(type);
    }

    /**
     * isVideo and isPPT look only at name through FileSuffix, not at mimeType or type, so renaming
     * an entry can change their answer.
     */
    public boolean isVideo() {
        return FileSuffix.isVideo(name);
    }

    public boolean isPPT() {
        return FileSuffix.isPpt(name);
    }

    /**
     * isHistory and isMini split the same two types by the same genFrom check: for UPIME or
     * RICH_UPIME exactly one of them is true, and for any other type both are false.
     */
    public boolean isHistory() {
        return (FileType.UPIME == type || FileType.RICH_UPIME == type) && FileGenFrom.INSTANCE.genFromHistoryClass(genFrom);
    }

    /**
     * isMiniBook needs one of the same two types and subType 2. It ignores genFrom, so an entry
     * can be both isMiniBook and isHistory.
     */
    public boolean isMiniBook() {
        return (type == FileType.UPIME || type == FileType.RICH_UPIME) && subType == 2;
    }

    /**
     * isAiBook tests the type, while isVideoAiBook tests the name through isVideo; both also
     * require aiStatus 2.
     */
    public boolean isAiBook() {
        return (FileType.UPIME == type || FileType.RICH_UPIME == type) && 2 == aiStatus;
    }

    public boolean isVideoAiBook() {
        return isVideo() && 2 == aiStatus;
    }

    /**
     * The negated genFromHistoryClass call makes this the counterpart of isHistory within the two
     * types.
     */
    public boolean isMini() {
        return (FileType.UPIME == type || FileType.RICH_UPIME == type) && !FileGenFrom.INSTANCE.genFromHistoryClass(genFrom);
    }
}
