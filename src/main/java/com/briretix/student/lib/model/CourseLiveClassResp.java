/*
 * Holds one live class's fields from a server response and derives its state from them. mediaType
 * is read as a bit mask tested against TLiveClassMediaType values, and endTime is compared with
 * the device clock in milliseconds. roleType and name are public fields; the rest go through
 * getters and setters.
 */
package com.briretix.student.lib.model;

import com.briretix.student.lib.api.response.BasicResp;

public class CourseLiveClassResp extends BasicResp {

    public String name;
    public int roleType;

    private int videoSource;
    private long beginTime;
    private long endTime;
    private int liveClassId;
    private int taskGen;
    private int mediaType;
    private int taskType;
    private int teacherId;
    private int orgId;
    private String recordAvator;

    /**
     * 是否是直播
     */
    public boolean isLive() {
        // True when either the LIVE bit or the MEETINGLIVE bit is set in mediaType; a mask holding
        // only the DeskScreen bit gives false.
        return (mediaType & (TLiveClassMediaType.LIVE.getValue()))!=0
                || (mediaType & (TLiveClassMediaType.MEETINGLIVE.getValue()))!=0;
    }

    public boolean isEnd() {
        // Reads endTime as epoch milliseconds. The class counts as ended only once the clock is
        // strictly past endTime, and an unset endTime of 0 always reads as ended.
        return (System.currentTimeMillis() - endTime) > 0;
    }

    /**
     * 是否是实时直播或屏幕直播
     */
    public boolean isRealLiveOrScreenLive() {
        // All three conditions must hold: the LIVE bit, the DeskScreen bit, and a videoSource of 1
        // or 2. A mask with LIVE alone, or videoSource 0, gives false.
        return (mediaType & (TLiveClassMediaType.LIVE.getValue()))!=0
                && (mediaType & (TLiveClassMediaType.DeskScreen.getValue()))!=0
                && (videoSource == 1 || videoSource == 2);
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
