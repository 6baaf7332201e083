/*
 * App update and configuration response whose ParserInfo annotation names YxtApkTypeAdapter as its
 * parser. Most getters turn a null field into an empty string, so callers can use the result
 * without a null check. getOemId falls back to "0" and isRegisterAble falls back to true. getWeb,
 * getName and getNewApkHome return the raw field and may give null.
 */
package com.briretix.student.lib.api.response;

import cn.briretix.yxt.http.api.ParserInfo;
import com.briretix.student.lib.api.typeAdapter.YxtApkTypeAdapter;

@ParserInfo(parser =  YxtApkTypeAdapter.class)
public class YxtApkResp extends BasicResp {

    public int updateType;

    /**
     * 升级提示消息
     */
    public String updateContent;

    /**
     * 下载地址
     */
    public String newApkHome;

    /**
     * 下载版本
     */
    public String updateVersion;

    /**
     * 最小支持版本
     */
    public String minVer;

    /**
     * 请求ID
     */
    public String reqId;

    /**
     * 请求时间
     *
     * Long 存放 Json中的number
     */
    public Long reqTime;

    /**
     * 网址
     */
    public String web;

    public String name;

    public String oemId;

    /**
     * 版本号
     */
    public String ver;

    /**
     * DEX 内容
     */
    public String patch;

    public String hash;

    /**
     * App 图标
     */
    public String imagePath;


    /**
     * 补丁版本号
     */
    public String pathchVer;


    public String apkPhone;

    public String remoteLogin;

    // 为空时视为 true
    public Boolean registerAble;


    public String getNewApkHome() {
        return newApkHome;
    }

    public void setNewApkHome(String newApkHome) {
        this.newApkHome = newApkHome;
    }


    public String getPatch() {
        // An empty string, not null, when no patch was sent.
        return null != patch ? patch : "";
    }

    public String getOemId() {
        // The fallback here is "0" rather than an empty string.
        return null != oemId ? oemId : "0";
    }


    public String getPatchVer() {
        return null != pathchVer ? pathchVer : "";
    }

    public String getRemoteLogin() {
        return null != remoteLogin ? remoteLogin : "";
    }

    /**
     * Returns a boxed Boolean that is never null, because a missing value is reported as true.
     */
    public Boolean isRegisterAble() {
        // The field is boxed so a missing value stays null and can be told apart from an explicit
        // false.
        return null != registerAble ? registerAble : true;
    }

    public String getImagePath() {
        return null != imagePath ? imagePath : "";
    }

    public String getMinVer() {
        return null != minVer ? minVer : "";
    }

    public String getUpdateContent() {
        return null != updateContent ? updateContent : "";
    }

    public String getApkPhone() {
        return null != apkPhone ? apkPhone : "";
    }


    public String getWeb() {
        return web;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives an empty string when no hash was sent, so a string comparison on the result cannot
     * throw.
     */
    public String getHash() {
        return null != hash ? hash : "";
    }

}
