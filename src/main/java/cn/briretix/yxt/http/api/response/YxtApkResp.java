/*
 * Update-check reply read through YxtApkTypeAdapter, the adapter named by the ParserInfo
 * annotation. That adapter parses the body into a second instance and stores it with setObj. Most
 * getters turn a missing (null) field into a default, so callers can compare values without null
 * checks. getWeb, getName and getNewApkHome return the raw field, which may be null.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.api.ParserInfo;
import cn.briretix.yxt.http.api.typeAdapter.YxtApkTypeAdapter;

@ParserInfo(parser = YxtApkTypeAdapter.class)
public class YxtApkResp extends BasicResp {
	public String web;
	public String name;

	public int updateType;// 0:不用更新 1:跟新 2:强制更新
	public String ver;//最新版本号
	public String patch;// 比如更新 1_1_patch, 则低与1_1_xxxx需要强制更新
	public String pathchVer;// 比如更新 1_1_patch, 1_1才能正常调用
	public String oemId;//OEM渠道
	public String remoteLogin;//远程登录
	public Boolean registerAble;// 是否允许注册 true允许 false不允许,默认true
	public String imagePath; // 背景图路径

	public String minVer;// 最低接受版本
	public String updateVersion;// 更新提示版本号,比如1.4.1
	public String updateContent;// 更新提示内容
	public String hash;
	public String apkPhone; // 0:教师/管理员助手 1:家长助手

	public String newApkHome;
	public String reqId;
	public Long reqTime;

	public String getNewApkHome() {
		return newApkHome;
	}

	public void setNewApkHome(String newApkHome) {
		this.newApkHome = newApkHome;
	}

	public String getPatch() {
		// A null patch becomes the empty string, so a reply without patch reads as "" rather than
		// null.
		return patch == null ? "" : patch;
	}

	public String getOemId() {
		// Unlike the other string getters, a missing oemId defaults to "0", not the empty string.
		return oemId == null ? "0" : oemId;
	}

	public String getPatchVer() {
		return pathchVer == null ? "" : pathchVer;
	}

	public String getRemoteLogin() {
		return remoteLogin == null ? "" : remoteLogin;
	}

	/**
	 * The boxed Boolean lets a missing key stay null, and that case yields true, matching the
	 * field's stated default.
	 */
	public Boolean isRegisterAble() {
		return registerAble != null ? registerAble : true;
	}

	public String getImagePath() {
		return imagePath == null ? "" : imagePath;
	}

	public String getMinVer() {
		return minVer == null ? "" : minVer;
	}

	public String getUpdateContent() {
		return updateContent == null ? "" : updateContent;
	}


	public String getWeb() {
		return web;
	}

	public String getName() {
		return name;
	}

	public String getHash() {
		return hash == null ? "" : hash;
	}

	public String getApkPhone() {
		return apkPhone == null ? "" : apkPhone;
	}


}
