/*
 * Describes one class group as read from JSON through Gson field names. It carries question quotas
 * and counters, member counts, owner and timing fields, and a bitmask of group settings. Its time
 * helpers prefer activeStartMs and activeEndMs and fall back to beginTime and endTime when those
 * are 0. isNotStart and isEnd compare that window with buildClassTime, which must be set first,
 * while isValid compares it with the live clock. Copies made with clone are shallow.
 */
package com.briretix.student.lib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherGroupEntity implements Serializable, Cloneable {
    /**
     * 作业服务群的服务班级标记
     */
    public static final int FLAG_SERVICE = 1;
    /**
     * 常规班级
     */
    public static final int FLAG_NORMAL = 2;
    /**
     * Bit masks for groupSetting (values 1, 2 and 4); only the remove-member bit is read in this
     * class.
     */
    private static final int GROUP_SETTING_CUSTOM_SORT = 1; // 是否自定义排序
    private static final int GROUP_SETTING_SORT_TYPE = 1 << 1; // 排序方式
    private static final int GROUP_SETTING_REMOVE_GROUP_STUDENT = 1 << 2; // 是否允许移除班级成员。

    private int id;
    private int orgId;
    private int siteId;
    private int teacherId;
    private int createrId;
    private int questionNum;
    private int textNum;
    private String groupName;
    /**
     * Starts as an empty string, unlike the other strings here, so it stays non-null unless
     * something sets null.
     */
    private String groupAlias = "";
    private String groupRemarks;
    private String createAt;
    private String updateAt;
    // 提问参数
    private int questionPerDay;

    private int questionAskedThisWeek;
    /**
     * Starts at -1 rather than 0 when nothing sets it, as does active below.
     */
    private int questionPerWeek = -1;
    private int leftQuestionTotal;
    private int submitTotal;
    private int qaNum;// 群组里标准答案的个数
    private int questionTotal;

    private int questionAskedToday;
    private int questionAskedTotal;
    /**
     * Filled from either JSON key, sCount or userCount; written back as sCount.
     */
    @SerializedName(value = "sCount", alternate = {"userCount"})
    private int sCount;// 群组里成员的个数

    private int assistantId;// 群助教的id
    private String teacherName;
    // 班级开始时间和结束时间
    private long createTime;
    private long beginTime;
    private long endTime;
    private int serviceFlag;
    private int isCanJoin;/* 是否允许加入 */
    private int enableJoinNew;/* 是否可加入 */
    private int trialNew;/* 是否试用 */
    private int isTop; // 班级置顶状态
    /**
     * Has a getter but no setter in this class.
     */
    private List<String> usernames;
    /**
     * Bitmask read from the JSON key group_setting; it stays 0 when the key is absent, so every
     * setting bit is off.
     */
    @SerializedName("group_setting") private int groupSetting = 0;
    private long activeStartMs;
    private long activeEndMs;
    private int active = -1;

    // 构建班级页时的时间
    public long buildClassTime;

    public int getTextNum() {
        return textNum;
    }

    public void setTextNum(int textNum) {
        this.textNum = textNum;
    }

    /**
     * True only for FLAG_SERVICE; the default 0 and FLAG_NORMAL both give false.
     */
    public boolean isServiceGroup(){
        return serviceFlag == FLAG_SERVICE;
    }

    public int getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(int serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public int getQaNum() {
        return qaNum;
    }

    public int getIsCanJoin() {
        return isCanJoin;
    }

    public void setIsCanJoin(int isCanJoin) {
        this.isCanJoin = isCanJoin;
    }

    public void setQaNum(int qaNum) {
        this.qaNum = qaNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(int assistantId) {
        this.assistantId = assistantId;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupRemarks() {
        return groupRemarks;
    }

    public void setGroupRemarks(String groupRemarks) {
        this.groupRemarks = groupRemarks;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getQuestionPerDay() {
        return questionPerDay;
    }

    public void setQuestionPerDay(int questionPerDay) {
        this.questionPerDay = questionPerDay;
    }

    public int getQuestionAskedThisWeek() {
        return questionAskedThisWeek;
    }

    public void setQuestionAskedThisWeek(int questionAskedThisWeek) {
        this.questionAskedThisWeek = questionAskedThisWeek;
    }

    public int getQuestionPerWeek() {
        return questionPerWeek;
    }

    public void setQuestionPerWeek(int questionPerWeek) {
        this.questionPerWeek = questionPerWeek;
    }

    public int getLeftQuestionTotal() {
        return leftQuestionTotal;
    }

    public void setLeftQuestionTotal(int leftQuestionTotal) {
        this.leftQuestionTotal = leftQuestionTotal;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public void setQuestionTotal(int questionTotal) {
        this.questionTotal = questionTotal;
    }

    public int getSubmitTotal() {
        return submitTotal;
    }

    public void setSubmitTotal(int submitTotal) {
        this.submitTotal = submitTotal;
    }

    public int getQuestionAskedToday() {
        return questionAskedToday;
    }

    public void setQuestionAskedToday(int questionAskedToday) {
        this.questionAskedToday = questionAskedToday;
    }

    public int getQuestionAskedTotal() {
        return questionAskedTotal;
    }

    public void setQuestionAskedTotal(int questionAskedTotal) {
        this.questionAskedTotal = questionAskedTotal;
    }

    public int getSCount() {
        return sCount;
    }

    public void setSCount(int sCount) {
        this.sCount = sCount;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getCreaterId() {
        return createrId;
    }

    public void setCreaterId(int createrId) {
        this.createrId = createrId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public long getActiveStartMs() {
        return activeStartMs;
    }

    public void setActiveStartMs(long activeStartMs) {
        this.activeStartMs = activeStartMs;
    }

    public long getActiveEndMs() {
        return activeEndMs;
    }

    public void setActiveEndMs(long activeEndMs) {
        this.activeEndMs = activeEndMs;
    }

    public int getEnableJoinNew() {
        return enableJoinNew;
    }

    public void setEnableJoinNew(int enableJoinNew) {
        this.enableJoinNew = enableJoinNew;
    }

    public int getTrialNew() {
        return trialNew;
    }

    public void setTrialNew(int trialNew) {
        this.trialNew = trialNew;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * Uses activeEndMs when non-zero, else endTime, and compares it with
     * System.currentTimeMillis() rather than buildClassTime, so it can disagree with isEnd.
     * Example: activeEndMs 0 and an endTime in the future give true.
     */
    public boolean isValid() {
        return (activeEndMs == 0 ? endTime : activeEndMs) > System.currentTimeMillis();
    }

    public long getBuildClassTime() {
        return buildClassTime;
    }

    public void setBuildClassTime(long buildClassTime) {
        this.buildClassTime = buildClassTime;
    }

    public String getGroupAlias() {
        return groupAlias;
    }

    public void setGroupAlias(String groupAlias) {
        this.groupAlias = groupAlias;
    }

    /**
     * Example: activeStartMs 0, beginTime 2000 and buildClassTime 1500 give 2000 > 1500, so the
     * class has not started.
     */
    public boolean isNotStart(){
        return (activeStartMs == 0 ? beginTime : activeStartMs) > buildClassTime; // 使用构建班级时间判断班级是否未开始
    }

    /**
     * Strictly less than, so a class ending exactly at buildClassTime is not yet ended.
     */
    public boolean isEnd(){
        return (activeEndMs == 0 ? endTime : activeEndMs) < buildClassTime;
    }

    /**
     * Same zero fallback as isValid and isEnd; getClassStartTime below applies it to the start.
     */
    public long getClassEndTime(){
        return activeEndMs == 0 ? endTime : activeEndMs;
    }

    public long getClassStartTime(){
        return activeStartMs == 0 ? beginTime : activeStartMs;
    }

    /**
     * Any positive isTop counts as on top; 0 and negative values do not.
     */
    public boolean isTop(){
        return isTop > 0;
    }

    public List<String> getUsernames() {
        return usernames;
    }

    /**
     * Tests the bit with value 4 in groupSetting: 5 (binary 101) gives 5 & 4 = 4, so true; 3
     * (binary 011) gives 0, so false.
     */
    public boolean enableGroupSettingRemoveStudent(){
        return (groupSetting & GROUP_SETTING_REMOVE_GROUP_STUDENT) != 0;
    }

    /**
     * Object.clone copies fields one by one, so the copy shares the same usernames list with the
     * original. Cloneable is implemented, so the declared exception is not thrown here.
     */
    @Override public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
