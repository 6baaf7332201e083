/*
 * Describes one live class session: its schedule, media type, class options, video source and
 * teacher fields. Several predicates decode bit fields: mediaType through isVideo, isAudio and the
 * checks on its low five bits, and classOption through isDualCameraClass. canStart and isEnd
 * compare startTime and endTime with the system clock, so their answers change as time passes.
 * EnterCheckResult is a separate holder that no method here fills.
 */
package com.briretix.student.lib.model;

import java.util.List;

public class LiveInfoEntity {
    /**
     * Bit 8 of classOption; for example classOption 0x101 makes isDualCameraClass true and 0x0FF
     * makes it false.
     */
    public static final int DUAL_CAMERA_CLASS = 0x00000100;//双摄课堂
    /**
     * Values compared against videoSource: isRealLive needs SCENE and isScreenLive needs SCREEN,
     * each together with live type 15.
     */
    public interface VideoSourceType {
        int SCENE = 1;
        int SCREEN = 2;
    }
    private String descp;
    private long endTime;
    private List<Integer> groupIds;
    private int id;
    private int mediaType;
    /**
     * Has a getter but no setter in this class, so it cannot be changed through an accessor here.
     */
    private int classOption;
    private int productId;
    private long startTime;
    private String topic;
    private int vendorType;
    private int videoSource;
    /**
     * Starts at -100 rather than 0 when no value has been set.
     */
    private int assistantId = -100;
    private boolean isStoped;
    private boolean omo;
    private int taskType;
    private int taskGen;//0新版直播课和录播课 1旧版直播课和录播课
    private int sharpness;//1清晰 2高清 3超清 4 蓝光
    private long orgId;
    private String recordAvator;

    public int roleType;//角色类型

    public int teacher;//班级的老师id（可能离开）
    public String teacherName;//老师名字
    public String teacherLoginName;//老师登录名

    /**
     * Boxed, so it is null when no value was given.
     */
    public Integer priceUserNum;

    public int getClassOption() {
        return classOption;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public boolean getOmo() {
        return omo;
    }

    public void setOmo(boolean omo) {
        this.omo = omo;
    }

    public int getSharpness() {
        return sharpness;
    }

    public void setSharpness(int sharpness) {
        this.sharpness = sharpness;
    }

    public int getTaskGen() {
        return taskGen;
    }

    public void setTaskGen(int taskGen) {
        this.taskGen = taskGen;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getRecordAvator() {
        return recordAvator;
    }

    public void setRecordAvator(String recordAvator) {
        this.recordAvator = recordAvator;
    }

    // mediaType bit 1 = video, bit 0 = audio
    public boolean isVideo(){
        // Example: mediaType 3 (binary 11) makes both isVideo and isAudio true, 6 gives video
        // only, and 5 gives audio only.
        return (mediaType & 2) != 0;
    }
    public boolean isAudio(){
        return (mediaType & 1) != 0;
    }

    // can start from ten minutes before the start time on
    public boolean canStart() {
        // Integer division truncates toward zero: 10 min 59 s before the start gives 10 and
        // returns false, while 9 min 59 s gives 9 and returns true. Any moment after the start
        // gives 0 or less and returns true, as does an unset startTime of 0.
        long times = (this.startTime - System.currentTimeMillis()) / 1000 / 60;
        if(times < 10) {
            return true;
        }
        return false;
    }


    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(List<Integer> groupIds) {
        this.groupIds = groupIds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getTeacher() {
        return teacher;
    }

    public void setTeacher(int teacher) {
        this.teacher = teacher;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getVendorType() {
        return vendorType;
    }

    public void setVendorType(int vendorType) {
        this.vendorType = vendorType;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public int getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(int assistantId) {
        this.assistantId = assistantId;
    }


    public boolean isStoped() {
        return isStoped;
    }

    public void setStoped(boolean stoped) {
        isStoped = stoped;
    }

    public boolean isEnd(){
        // Counts as ended only strictly after endTime, so when the current time equals endTime it
        // is not ended unless isStoped is set; an unset endTime of 0 makes every call return true.
        return (System.currentTimeMillis() - endTime > 0) || isStoped;
    }

    // the low five bits of mediaType hold the live type
    public boolean isAudioLive() {
        // Masking with 0x1f keeps bits 0 to 4, so mediaType 0x25 (37) masks to 5 and counts as an
        // audio live. Type 5 also passes isAudio, 6 also passes isVideo, and 15 passes both.
        int type = this.mediaType & 0x1f;
        return type == 5;
    }

    public boolean isVideoLive() {
        int type = this.mediaType & 0x1f;
        return type == 6;
    }

    public boolean isRealLive() {
        int type = this.mediaType & 0x1f;
        return this.videoSource == VideoSourceType.SCENE && type == 15;
    }
    public boolean isScreenLive(){
        int type = this.mediaType & 0x1f;
        return this.videoSource == VideoSourceType.SCREEN && type == 15;
    }

    /**
     * Defaults allow entry with an empty errorMsg and enterWeb false; a caller must change
     * canEnter to refuse entry.
     */
    public static class EnterCheckResult {
        public boolean canEnter = true;
        public String errorMsg = "";
        public boolean enterWeb = false;
    }

    /**
     * 是否为双摄课堂
     */
    public boolean isDualCameraClass(){
        return (classOption & DUAL_CAMERA_CLASS) != 0;
    }
}
