/*
 * Holds the account returned by a login or account check: identity, tokens, profile, the current
 * organisation (MyOrgBean), other organisations matched to the login (MatchedOrgsBean) and visible
 * permissions (Powermp). Most members are plain getter and setter pairs over private fields; Gson
 * annotations rename the organisation code. A few helpers derive values: isNormalStudent combines
 * userType with serviceFlag, and getMyServicePhone and getMyOrgCode read through myOrg with
 * fallbacks when it is absent. The class shares no other state and needs no order of calls.
 */
package com.briretix.student.lib.api.response;

import com.google.gson.annotations.SerializedName;
import cn.briretix.yxt.http.model.TUserType;

import java.io.Serializable;
import java.util.List;

public class LoginResp extends BasicResp {
    /**
     * These are the values serviceFlag is compared against. isNormalStudent requires FLAG_NORMAL,
     * so any other value fails that test, including 0 from an unset int field.
     */
    public static final int FLAG_SERVICE = 1; //服务到期

    public static final int FLAG_NORMAL = 2;//允许登录且能正常进入

    /**
     * id, myid and mytype are separate integers with separate accessors; nothing in this class
     * derives one from another.
     */
    private int id;
    private int myid;
    private int mytype;
    /**
     * loginName and loginname are two distinct fields whose names differ only in letter case, each
     * with its own getter and setter. fullLoginName and loginMobile are further login-related
     * strings declared later in the class.
     */
    private String loginName;
    private String name;
    private String namepinyin;
    private String bz;
    private String createAt;
    private String state;
    /**
     * Compared with TUserType.STUDENT.getValue() in isNormalStudent.
     */
    private int userType;
    private int register_from;
    private String myFile;
    private String myFav;
    private String myMini;
    private String access_token;
    /**
     * May be null; getMyServicePhone and getMyOrgCode check for that and return a fallback instead
     * of throwing.
     */
    private MyOrgBean myOrg;
    private int siteId;
    private String loginname;
    private String mobile;
    private String profile;
    /**
     * errLoginTimes and leftFreezeTime are only stored and returned; this class neither computes
     * nor updates them.
     */
    private int errLoginTimes;
    private long leftFreezeTime;
    private long lastLogin;
    private int org_id;
    private int sex;
    private String school;
    private String avatarUrl;
    private int userLevel;
    private int active;
    private String email;
    private String autoToken;
    private String desc; //主页简介
    private int supportDownload; //收藏是否允许下载
    private int powers; //0/1  条件显示功能权限 - 视频播放功能

    /**
     * Independent of MyOrgBean's own expire_date; reading one says nothing about the other.
     */
    private long expire_date;
    private String city;
    /**
     * This top-level phone is separate from the organisation's service_phone, and
     * getMyServicePhone reads only the organisation's.
     */
    private String service_phone;
    private int formalFlag;
    private String externalUserId;

    /**
     * Exposed through getmCode and setmCode, whose lowercase m follows the field name.
     */
    private String mCode;
    /**
     * May list several organisations for the same login; each entry reports through isStudent
     * whether its loginType is nonzero.
     */
    private List<MatchedOrgsBean> matchedOrgs;
    //用户可见权限
    private Powermp powermp;

    //服务状态 1 服务到期 2 正常服务
    private int serviceFlag;

    public Powermp getPowermp() {
        return powermp;
    }

    public void setPowermp(Powermp powermp) {
        this.powermp = powermp;
    }

    public int getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(int serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    //是否是真正可登录的学生 userType == student，状态为正常服务
    public boolean isNormalStudent(){
        // Both conditions must hold. For example, a student userType with serviceFlag 1 gives
        // false, because only FLAG_NORMAL (2) passes.
        return userType == TUserType.STUDENT.getValue() && serviceFlag == FLAG_NORMAL;
    }


    /**
     * Stored and returned as received; the class never builds it from loginName or loginname.
     */
    private String fullLoginName;
    /**
     * 校验账号时会返回
     */
    private int limitNum;

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public String getAutoToken() {
        return autoToken;
    }

    public void setAutoToken(String autoToken) {
        this.autoToken = autoToken;
    }

    public int getErrLoginTimes() {
        return errLoginTimes;
    }

    public void setErrLoginTimes(int errLoginTimes) {
        this.errLoginTimes = errLoginTimes;
    }

    public long getLeftFreezeTime() {
        return leftFreezeTime;
    }

    public void setLeftFreezeTime(long leftFreezeTime) {
        this.leftFreezeTime = leftFreezeTime;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public long getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(long expire_date) {
        this.expire_date = expire_date;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getFormalFlag() {
        return formalFlag;
    }

    public void setFormalFlag(int formalFlag) {
        this.formalFlag = formalFlag;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getNamepinyin() {
        return namepinyin;
    }

    public void setNamepinyin(String namepinyin) {
        this.namepinyin = namepinyin;
    }

    public int getRegister_from() {
        return register_from;
    }

    public void setRegister_from(int register_from) {
        this.register_from = register_from;
    }

    public String getMyFile() {
        return myFile;
    }

    public void setMyFile(String myFile) {
        this.myFile = myFile;
    }

    public String getMyFav() {
        return myFav;
    }

    public void setMyFav(String myFav) {
        this.myFav = myFav;
    }

    public String getMyMini() {
        return myMini;
    }

    public void setMyMini(String myMini) {
        this.myMini = myMini;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSupportDownload() {
        return supportDownload;
    }

    public void setSupportDownload(int supportDownload) {
        this.supportDownload = supportDownload;
    }

    public int getPowers() {
        return powers;
    }

    public void setPowers(int powers) {
        this.powers = powers;
    }

    public int getMytype() {
        return mytype;
    }

    public void setMytype(int mytype) {
        this.mytype = mytype;
    }

    public int getMyid() {
        return myid;
    }

    public void setMyid(int myid) {
        this.myid = myid;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public MyOrgBean getMyOrg() {
        return myOrg;
    }

    /**
     * With no myOrg it returns an empty string rather than null. A present myOrg can still hand
     * back a null phone.
     */
    public String getMyServicePhone() {
        if (myOrg != null) {
            return myOrg.service_phone;
        }
        return "";
    }


    public void setMyOrg(MyOrgBean myOrg) {
        this.myOrg = myOrg;
    }

    public List<MatchedOrgsBean> getMatchedOrgs() {
        return matchedOrgs;
    }

    public void setMatchedOrgs(List<MatchedOrgsBean> matchedOrgs) {
        this.matchedOrgs = matchedOrgs;
    }

    /*
     * 获取当前机构编码
     */
    public long getMyOrgCode() {
        // Delegates to MyOrgBean.getCodeXLong, so a missing organisation and an unparsable code
        // both come back as 0. Callers cannot tell either case apart from a real code of 0.
        return myOrg != null ? myOrg.getCodeXLong() : 0;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    private String loginMobile;

    /**
     * One organisation matched to the login, with its login id, login type and display names. It
     * implements Serializable, as every nested type in this class does.
     */
    public static class MatchedOrgsBean implements Serializable {
        private long loginId;
        private int loginType;
        private String loginName;
        private int myid;
        private String name;
        private String oemName;

        public boolean isStudent(){
            // Any nonzero loginType counts as a student: loginType 2 gives true and 0 gives false.
            return loginType != 0;
        }

        public long getLoginId() {
            return loginId;
        }

        public void setLoginId(long loginId) {
            this.loginId = loginId;
        }

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public int getMyid() {
            return myid;
        }

        public void setMyid(int myid) {
            this.myid = myid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOemName() {
            return oemName;
        }

        public void setOemName(String oemName) {
            this.oemName = oemName;
        }
    }

    /**
     * Organisation details nested in the login result. Its code arrives as a string under the JSON
     * key code and is stored in codeX.
     */
    public static class MyOrgBean implements Serializable {
        private String service_phone;
        private int maxChildOrgCount;
        private String name;
        private String shortName;
        private String ownerName;
        private long expire_date;
        private int parentId;
        /**
         * Because the JSON key is fixed here, the Java field can be renamed without changing which
         * key Gson reads.
         */
        @SerializedName("code")
        private String codeX;
        private int attribute;
        private String ownerMobile;
        private int formal_limitaccount;

        public int getAttribute() {
            return attribute;
        }

        public void setAttribute(int attribute) {
            this.attribute = attribute;
        }

        public String getService_phone() {
            return service_phone;
        }

        public void setService_phone(String service_phone) {
            this.service_phone = service_phone;
        }

        public int getMaxChildOrgCount() {
            return maxChildOrgCount;
        }

        public void setMaxChildOrgCount(int maxChildOrgCount) {
            this.maxChildOrgCount = maxChildOrgCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getCodeX() {
            return codeX;
        }

        public long getCodeXLong() {
            // Parses the code as a decimal long, so "1024" gives 1024. Null, an empty string,
            // letters or a value beyond the long range make parseLong throw, and the method then
            // returns 0.
            try {
                return Long.parseLong(codeX);
            } catch (Exception e) {
                return 0;
            }
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public long getExpire_date() {
            return expire_date;
        }

        public void setExpire_date(long expire_date) {
            this.expire_date = expire_date;
        }

        public String getOwnerMobile() {
            return ownerMobile;
        }

        public void setOwnerMobile(String ownerMobile) {
            this.ownerMobile = ownerMobile;
        }

        public int getFormal_limitaccount() {
            return formal_limitaccount;
        }

        public void setFormal_limitaccount(int formal_limitaccount) {
            this.formal_limitaccount = formal_limitaccount;
        }
    }

    public String getFullLoginName() {
        return fullLoginName;
    }

    public void setFullLoginName(String fullLoginName) {
        this.fullLoginName = fullLoginName;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    /**
     * Permission values visible to the user. It has getters only, so code in this class cannot
     * change them after the object is built.
     */
    public class Powermp implements Serializable {
        private int interactionCountPower;

        private boolean omo;

        /**
         * Named getOmo rather than isOmo; returns false when the field was never set.
         */
        public boolean getOmo() {
            return omo;
        }

        public int getInteractionCountPower() {
            return interactionCountPower;
        }
    }
}
