/*
 * Holds one recently browsed file for the current user and works out whether, and for how many
 * more days, it can still be watched. A usable validTime on the record decides directly; otherwise
 * the organisation setting, read from MainApplication on each call, gives a period in days counted
 * from the linked FileCommon's creation time. The expiry methods compute from the current clock
 * and whatever setting is loaded at that moment, so their results change as time passes or once
 * the setting arrives.
 */
package com.briretix.student.lib.model;

import cn.briretix.yxt.commonui.util.TimeFormatUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.response.OrgSettingResp;

public class RecentBrowseBean {
	String _id;
	String userId;
	String userType;
	String fileId;
	int validState;
	/**
	 * Nullable. Null and -1 hand the decision to the organisation setting. Values from
	 * 5000000000000 up mean the record never expires. Other non-negative values are the expiry
	 * instant, compared with System.currentTimeMillis(), so they are milliseconds. Other negative
	 * values also fall through to the organisation setting.
	 */
	Long  validTime;//有效时间
	long createTime;
	int __v;
	int sourceWay;//文件来源方式
	public boolean canPlay = true;//是否可以播放
	int expireTime;

	/**
	 * 是否有ai标签
	 */
	int aiStatus;

	public int getAiStatus() {
		return aiStatus;
	}

	public void setAiStatus(int aiStatus) {
		this.aiStatus = aiStatus;
	}int availWatchTimes;

	String externalXfgId = ""; // 录播讲解稿 ID
	String externalDirId = ""; // 录播文件对应的目录 ID
	String externalMeetingId = ""; // 会议ID
	/**
	 * Only its creation time is read here, as the start of the organisation-based period; when it
	 * is null the period is counted from 0.
	 */
	private FileCommon fileCommon;

	String teacher;
	String className;

	/**
	 * A validTime equal to now already counts as expired (<=). Example with a 7-day setting: 7 *
	 * 24L * 3600L * 1000L = 604800000 ms is added to the file creation time before getZeroClock,
	 * and the record is expired once that result is strictly before now.
	 */
	public boolean isExpire(){
		long startTime = System.currentTimeMillis();
		if (validTime != null && validTime != -1){
			if (validTime >= 5000000000000L){
				return false;
			} else if (validTime >= 0L){
				return validTime <= startTime;
			}
		}
		// Reached for a null validTime, for -1, or for any other negative value.
		OrgSettingResp orgSettingResp = MainApplication.getApplication().getOrgSettingResp();
		if (orgSettingResp == null || orgSettingResp.isForEverEffective()){
			return false;
		}
		long showTime = fileCommon != null ? fileCommon.getCreateTime() : 0;
		return TimeFormatUtil.INSTANCE.getZeroClock(showTime + orgSettingResp.liveRecordExpireTime * 24L * 3600L * 1000L) < startTime;
	}

	/**
	 * Whole days left. On the validTime path the count is floored: 1.5 days (129600000 ms past
	 * getZeroClock(now)) gives 1, and -0.5 gives -1. On the setting path it is rounded, so 2.5
	 * gives 3. Integer.MAX_VALUE marks no limit. Unlike isExpire, the fallback checks
	 * liveRecordExpireTime == -1 rather than isForEverEffective.
	 */
	public int getSurplusTime(){
		long currentTime = System.currentTimeMillis();
		if (validTime != null && validTime != -1){
			if (validTime >= 5000000000000L){
				return Integer.MAX_VALUE;
			} else if (validTime >= 0L) {
				double time = (validTime - TimeFormatUtil.INSTANCE.getZeroClock(currentTime)) / 1000d / 3600d / 24d;
				return (int) Math.floor(time);
			}
		}
		OrgSettingResp orgSettingResp = MainApplication.getApplication().getOrgSettingResp();
		long fileCreateTime = fileCommon != null ? fileCommon.getCreateTime() : 0;
		if (orgSettingResp == null || orgSettingResp.liveRecordExpireTime == -1){
			return Integer.MAX_VALUE;
		} else {
			double time = (TimeFormatUtil.INSTANCE.getZeroClock(fileCreateTime + orgSettingResp.liveRecordExpireTime * 24L * 3600L * 1000L) - TimeFormatUtil.INSTANCE.getZeroClock(currentTime)) / 1000d / 3600d / 24d;
			return (int) Math.round(time);
		}
	}

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public int get__v() {
		return __v;
	}

	public void set__v(int __v) {
		this.__v = __v;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setValidState(int validState) {
		this.validState = validState;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setSourceWay(int sourceWay) {
		this.sourceWay = sourceWay;
	}

	public void setExpireTime(int expireTime) {
		this.expireTime = expireTime;
	}

	public void setExternalXfgId(String externalXfgId) {
		this.externalXfgId = externalXfgId;
	}

	public void setExternalDirId(String externalDirId) {
		this.externalDirId = externalDirId;
	}

	public void setExternalMeetingId(String externalMeetingId) {
		this.externalMeetingId = externalMeetingId;
	}

	/**
	 * Makes the seven id strings empty rather than null, so their getters return "" until a setter
	 * stores something else.
	 */
	public RecentBrowseBean() {
		this._id = "";
		this.userId = "";
		this.userType = "";
		this.fileId = "";
		this.externalXfgId = "";
		this.externalDirId = "";
		this.externalMeetingId = "";
	}

	public String get_id() {
		return _id;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	public String getFileId() {
		return fileId;
	}

	public int getValidState() {
		return validState;
	}

	public long getCreateTime() {
		return createTime;
	}

	public Long getValidTime() {
		return validTime;
	}

	public void setValidTime(Long validTime) {
		this.validTime = validTime;
	}

	public int getSourceWay() {
		return sourceWay;
	}

	public int getAvailWatchTimes() {
		return availWatchTimes;
	}

	public void setAvailWatchTimes(int availWatchTimes) {
		this.availWatchTimes = availWatchTimes;
	}

	public int getExpireTime() {
		// Once the organisation setting is loaded, every read replaces the stored field with it, so a
		// value passed to setExpireTime is returned only until then.
		OrgSettingResp orgSettingResp = MainApplication.getApplication().getOrgSettingResp();
		if (orgSettingResp != null){
			expireTime = orgSettingResp.liveRecordExpireTime;
		}
		return expireTime;
	}

	/**
	 * Ignores validTime and gives only the organisation-based deadline: getZeroClock of the file
	 * creation time plus liveRecordExpireTime days. When no setting is loaded or the setting is
	 * -1, it returns Integer.MAX_VALUE widened to long.
	 */
	public long getOldValidTime() {
		long fileCreateTime = fileCommon == null ? 0 : fileCommon.getCreateTime();
		OrgSettingResp orgSettingResp = MainApplication.getApplication().getOrgSettingResp();
		if (orgSettingResp == null || orgSettingResp.liveRecordExpireTime == -1){
			return Integer.MAX_VALUE;
		}
		return TimeFormatUtil.INSTANCE.getZeroClock(fileCreateTime + orgSettingResp.liveRecordExpireTime * 24L * 3600L * 1000L);
	}

	public String getExternalXfgId() {
		return externalXfgId;
	}

	public String getExternalDirId() {
		return externalDirId;
	}

	public String getExternalMeetingId() {
		return externalMeetingId;
	}

	public FileCommon getFileCommon() {
		return fileCommon;
	}

	public void setFileCommon(FileCommon fileCommon) {
		this.fileCommon = fileCommon;
	}

	public boolean isCanPlay() {
		return canPlay;
	}

	public void setCanPlay(boolean canPlay) {
		this.canPlay = canPlay;
	}
}
