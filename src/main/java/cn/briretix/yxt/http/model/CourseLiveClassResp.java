/*
 * Response body for a course's live class. It extends BasicResp with timing, media and source
 * fields plus checks derived from them. mediaType is a bit set tested against TLiveClassMediaType
 * values. videoSource takes 1 or 2, as its field comment states.
 */
package cn.briretix.yxt.http.model;

import com.briretix.student.lib.model.TLiveClassMediaType;

import cn.briretix.yxt.http.api.response.BasicResp;

public class CourseLiveClassResp extends BasicResp {
    private int orgId;
    private long beginTime;
    private long endTime;
    private int liveClassId;
    private int taskGen;
    private int mediaType;
    private int taskType;
    private int videoSource; // 1-实景图像;2-屏幕图像
    private int teacherId;   //教师id
    private String recordAvator;

    /**
     * name and roleType are public fields with no accessors, unlike the private fields above.
     */
    public String name;
    /**
     * 当前教师身份
     */
    public int roleType;

    // 视频直播
    public boolean isLive() {
        // True when either the LIVE bit or the MEETINGLIVE bit is set; the other bits do not
        // matter.
        return (this.mediaType & TLiveClassMediaType.LIVE.getValue()) != 0
                || (this.mediaType & TLiveClassMediaType.MEETINGLIVE.getValue()) != 0;
    }

    public boolean isEnd() {
        // Compares the current epoch milliseconds with endTime, so endTime is read as
        // milliseconds, and an exactly equal time still counts as not ended. Unlike
        // LiveInfoEntity.isEnd, this method has no stopped flag to consult.
        return System.currentTimeMillis() - this.endTime > 0;
    }

    // 真实课堂(实景)或屏幕课堂
    public boolean isRealLiveOrScreenLive() {
        // All three conditions must hold: the LIVE bit and the DeskScreen bit are both set, and
        // videoSource is 1 or 2. For example, videoSource 0 gives false whatever the bits are.
        return (this.mediaType & TLiveClassMediaType.LIVE.getValue()) != 0
                && (this.mediaType & TLiveClassMediaType.DeskScreen.getValue()) != 0
                && (this.videoSource == 1 || this.videoSource == 2);
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getLiveClassId() {
        return liveClassId;
    }

    public void setLiveClassId(int liveClassId) {
        this.liveClassId = liveClassId;
    }

    public int getTaskGen() {
        return taskGen;
    }

    public void setTaskGen(int taskGen) {
        this.taskGen = taskGen;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getRecordAvator() {
        return recordAvator;
    }

    public void setRecordAvator(String recordAvator) {
        this.recordAvator = recordAvator;
    }
}
