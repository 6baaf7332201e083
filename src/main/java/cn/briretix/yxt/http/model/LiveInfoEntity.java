/*
 * Holds one live class's schedule, media and teacher data and answers state questions from it.
 * mediaType is read as bit flags: isAudio and isVideo test single bits, while isAudioLive,
 * isVideoLive, isRealLive and isScreenLive compare the low five bits against exact patterns. The
 * last two of these also check videoSource against VideoSourceType. The time checks compare
 * startTime and endTime with System.currentTimeMillis, and isDualCameraClass tests one bit of
 * classOption. EnterCheckResult is a separate holder for an entry decision whose defaults allow
 * entry.
 */
package cn.briretix.yxt.http.model;

import java.util.List;
import java.util.Map;

public class LiveInfoEntity {

    /**
     * A bit of classOption, not mediaType; 256 is bit 8, above the low five mediaType bits the
     * live checks mask with 0x1F.
     */
    public static final int DUAL_CAMERA_CLASS = 256;

    private String descp;
    private long endTime;
    private List<Integer> groupIds;
    private Map<String, String> groups;
    private int id;
    private int mediaType;
    private int productId;
    private int sharpness;
    private long startTime;
    public int teacher;
    private String topic;
    private int vendorType;
    public String teacherName;
    public Integer priceUserNum;  //是否付费 0-1
    private boolean isStoped;   //是否中途停止录制了
    private int videoSource;   //1-实景图像;2-屏幕图像
    public String teacherLoginName;
    /**
     * A new instance starts at -100 rather than 0 until a value is set.
     */
    private int assistantId = -100;
    private int classOption;
    private int taskType;

    private int taskGen;
    private boolean omo;
    public int roleType;
    private long orgId;
    private String recordAvator;

    public int getClassOption() {
        return classOption;
    }

    public int getTaskType(){
        return taskType;
    }

    public void setTaskType(int taskType){
        this.taskType=taskType;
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

    public int getTaskGen(){
        return taskGen;
    }
    public void setTaskGen(int taskGen){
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

    public boolean isVideo() {
        // Single-bit tests: a mediaType of 3 makes both isAudio and isVideo true. The
        // exact-pattern checks further down still look at the other low bits.
        return (mediaType & 2) != 0;
    }

    public boolean isAudio() {
        return (mediaType & 1) != 0;
    }

    // 距离开始不足10分钟即可开始
    public boolean canStart() {
        // Integer division truncates, so the result is true only when startTime minus now is under
        // 600000 ms. For example, 599999 ms gives 599 / 60 = 9, which is true, while 600000 ms
        // gives 10, which is false. A start time in the past gives a negative value, so it is also
        // true.
        return ((startTime - System.currentTimeMillis()) / 1000 / 60) < 10;
    }


    /**
     * Starts in the allowed state: canEnter true, an empty errorMsg and enterWeb false. A check
     * has to change these fields to refuse entry.
     */
    public static class EnterCheckResult{
        //能否进入直播间
        public boolean canEnter = true;
        //不能进入的原因
        public String errorMsg = "";
        public boolean enterWeb = false;
    }

    /**
     * The two videoSource values that isRealLive and isScreenLive test for.
     */
    public interface VideoSourceType{
        int SCENE = 1;
        int SCREEN = 2;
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

    public Map<String, String> getGroups() {
        return groups;
    }

    public void setGroups(Map<String, String> groups) {
        this.groups = groups;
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
        this.isStoped = stoped;
    }

    /**是否结束认定标准: 已过结束时间或已中途停止*/
    public boolean isEnd(){
        // Ends on whichever comes first: the clock passing endTime, read as milliseconds, or the
        // stopped flag. An exactly equal time alone does not count.
        return (System.currentTimeMillis()-this.endTime>0) || this.isStoped;
    }

    /** 是否是纯音频直播课堂 */
    public boolean isAudioLive() {
        // Masks the low five bits and requires exactly 5, that is bits 1 and 4. For example, 0x25
        // & 0x1F = 5 gives true, while 7 fails because bit 2 is also set.
        return (this.mediaType & 0x1F) == 5;
    }

    /** 是否是视频直播课堂 */
    public boolean isVideoLive() {
        return (this.mediaType & 0x1F) == 6;
    }

    /** 是否是真实课堂 */
    public boolean isRealLive() {
        // Needs the low five bits to equal 0x0F, so bits 1, 2, 4 and 8 are set and bit 16 is
        // clear. For example, 0x2F & 0x1F = 0x0F passes, and videoSource must also be SCENE.
        return this.videoSource == VideoSourceType.SCENE
                && (this.mediaType & 0x1F) == 0x0F;
    }

    /** 是否是屏幕课堂 */
    public boolean isScreenLive() {
        return this.videoSource == VideoSourceType.SCREEN
                && (this.mediaType & 0x1F) == 0x0F;
    }


    /** 是否是双摄直播 */
    public boolean isDualCameraClass(){
        // True when the 256 bit of classOption is set; for example, classOption 257 gives true and
        // 255 gives false.
        return (classOption & DUAL_CAMERA_CLASS) != 0;
    }

}
