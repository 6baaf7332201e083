/*
 * Holds one collected or recorded item as read from a server response, plus the rules for when it
 * expires and whether it can be clicked. Expiry comes from an explicit validTime when one is set.
 * Otherwise it comes from the org setting liveRecordExpireTime, counted in days from the create
 * time of the attached FileCommon. isExpire, getSurplusTime and getOldValidTime share that second
 * computation, and cannotClick calls isExpire only for genFrom 102 with type 3 or 4.
 */
package com.briretix.student.lib.model;

import cn.briretix.yxt.commonui.util.TimeFormatUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.response.OrgSettingResp;

public class CollectionBean {

    String class_name = "";
    String class_label = "";
    String class_teacher = "";
    int class_duration = 0;

    int __v;
    String externalMeetingId;
    int sourceWay;
    int availWatchTimes;
    /**
     * Boxed so that null can mean unset; null, -1 and any other negative value all fall through to
     * the org setting rule.
     */
    Long validTime;
    long createTime;
    int validState;
    String userType;
    String userId;
    String fileId;
    String _id;


    int expireTime;

    public int getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    int aiStatus;


    /**
     * Covers three cases. A validTime at or above 5000000000000 never expires, and a non-negative
     * validTime expires once it is not after now. A null or negative validTime uses the org
     * setting, where a missing setting or the forever flag means never expired. Otherwise the
     * deadline is getZeroClock of createTime plus liveRecordExpireTime days; for example, 7 days
     * adds 604,800,000 ms. The multiplication is done in long, so 30 days (2,592,000,000 ms) does
     * not overflow int.
     */
    public boolean isExpire() {
        long now = System.currentTimeMillis();
        boolean expired = true;
        boolean isForever = validTime == null || validTime == -1;
        if (!isForever && validTime >= 5000000000000L) { // 永久有效
            return false;
        } else if (!isForever && validTime >= 0) {
            expired = validTime > now ? false : true;
        } else {
            OrgSettingResp resp = MainApplication.getApplication().getOrgSettingResp();
            if (resp == null || resp.isForEverEffective()) { // 视频永久有效
                return false;
            } else {
                // Without a FileCommon the create time stays 0, so the deadline is counted from
                // the epoch.
                long createTime = 0;
                if (fileCommon != null) {
                    createTime = fileCommon.getCreateTime();
                }
                Long expireTime = TimeFormatUtil.INSTANCE.getZeroClock(resp.liveRecordExpireTime * 24L * 3600L * 1000L + createTime);
                expired = expireTime >= now ? false : true;
            }
        }
        return expired;
    }

    /**
     * Returns whole days left, or Integer.MAX_VALUE when permanent, and goes negative once the
     * deadline has passed. For an explicit validTime the day count is floored: a gap of
     * 216,000,000 ms past getZeroClock(now) is 2.5 days and gives 2. The org-setting path rounds
     * instead, giving 3 for the same gap. On that path permanence means liveRecordExpireTime of
     * -1, not the forever flag that isExpire checks.
     */
    public int getSurplusTime() {
        long now = System.currentTimeMillis();
        boolean isForever = validTime == null || validTime == -1;
        if (!isForever && validTime >= 5000000000000L) { // 永久有效
            return Integer.MAX_VALUE;
        } else if (!isForever && validTime >= 0) {
            return (int) Math.floor(((validTime - TimeFormatUtil.INSTANCE.getZeroClock(now)) / 1000.0) / 3600 / 24);
        } else {
            OrgSettingResp resp = MainApplication.getApplication().getOrgSettingResp();
            long createTime = 0;
            if (fileCommon != null) {
                createTime = fileCommon.getCreateTime();
            }
            if (resp == null || resp.liveRecordExpireTime == -1) { // 永久有效
                return Integer.MAX_VALUE;
            }
            Long expireTime = TimeFormatUtil.INSTANCE.getZeroClock(resp.liveRecordExpireTime * 24L * 3600L * 1000L + createTime);
            return (int) Math.round(((expireTime - TimeFormatUtil.INSTANCE.getZeroClock(now)) / 1000.0) / 3600 / 24);
        }
    }

    /**
     * Returns the org-setting deadline alone, ignoring validTime. It returns Integer.MAX_VALUE
     * widened to long when there is no setting or the days value is -1.
     */
    public long getOldValidTime() {
        long createTime = 0;
        if (fileCommon != null) {
            createTime = fileCommon.getCreateTime();
        }
        OrgSettingResp resp = MainApplication.getApplication().getOrgSettingResp();
        if (resp == null || resp.liveRecordExpireTime == -1) { // 永久有效
            return Integer.MAX_VALUE;
        }
        return TimeFormatUtil.INSTANCE.getZeroClock(resp.liveRecordExpireTime * 24L * 3600L * 1000L + createTime);
    }


    int type;
    String externalXfgId = "";

    String externalDirId = "";
    private int genFrom;

    private FileCommon fileCommon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExpireTime() {
        // Once the org setting is loaded, each call overwrites the field with it, so a value given
        // to setExpireTime is lost on the next read.
        OrgSettingResp resp = MainApplication.getApplication().getOrgSettingResp();
        if (resp != null) {
            expireTime = resp.liveRecordExpireTime;
        }
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public String getExternalXfgId() {
        return externalXfgId;
    }

    public void setExternalXfgId(String externalXfgId) {
        this.externalXfgId = externalXfgId;
    }

    public String getExternalDirId() {
        return externalDirId;
    }

    public void setExternalDirId(String externalDirId) {
        this.externalDirId = externalDirId;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getValidState() {
        return validState;
    }

    public void setValidState(int validState) {
        this.validState = validState;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long getValidTime() {
        return validTime;
    }

    /**
     * Takes a primitive, so this setter cannot put validTime back to null.
     */
    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public int getAvailWatchTimes() {
        return availWatchTimes;
    }

    public void setAvailWatchTimes(int availWatchTimes) {
        this.availWatchTimes = availWatchTimes;
    }

    public int getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(int sourceWay) {
        this.sourceWay = sourceWay;
    }

    public String getExternalMeetingId() {
        return externalMeetingId;
    }

    public void setExternalMeetingId(String externalMeetingId) {
        this.externalMeetingId = externalMeetingId;
    }

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_label() {
        return class_label;
    }

    public void setClass_label(String class_label) {
        this.class_label = class_label;
    }

    public String getClass_teacher() {
        return class_teacher;
    }

    public void setClass_teacher(String class_teacher) {
        this.class_teacher = class_teacher;
    }

    public int getClass_duration() {
        return class_duration;
    }

    public void setClass_duration(int class_duration) {
        this.class_duration = class_duration;
    }

    public int getGenFrom() {
        return genFrom;
    }

    public void setGenFrom(int genFrom) {
        this.genFrom = genFrom;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public FileCommon getFileCommon() {
        return fileCommon;
    }

    public void setFileCommon(FileCommon fileCommon) {
        this.fileCommon = fileCommon;
    }

    /**
     * Independent of the expiry logic; cannotClick does not read it.
     */
    public boolean canPlay = true;// 默认可播放，不置灰

    public void setCanPlay(boolean canplay) {
        this.canPlay = canplay;
    }


    /**
     * 仅 type=3 或 type=4 时可能置灰：
     * genFrom=102 时以 validTime 是否过期为准，否则以 validState 为准（0-置灰）
     * @return
     */
    public boolean cannotClick() {
        if (type == 3 || type == 4) {
            if (102 == getGenFrom()) {
                return isExpire();
            } else {
                return getValidState() == 0;
            }
        }
        return false;
    }


}
