/*
 * Holds the server's answer to a login: the user's identity and profile, tokens, counters for
 * failed logins and account freezing, permission values, the user's current organization, and any
 * other organizations the login matched. It extends BasicResp and is a plain data holder, mostly
 * filled field by field, with Gson's @SerializedName used where a JSON key differs from a field
 * name. A few helpers derive values from nested data rather than returning a field.
 * isNormalStudent combines userType with serviceFlag, while getMyServicePhone and getMyOrgCode
 * read through myOrg and fall back to a fixed value when it is absent.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.model.TUserType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginResp extends BasicResp{

    private String mobile;
    /**
     * Its accessors are named getmCode and setmCode, with a lowercase m after get or set, so code
     * that looks for getMCode will not find them.
     */
    private String mCode;
    private String name;
    private String school;
    private String profile;
    private int id;
    /**
     * A separate field from loginName and fullLoginName, even though the name differs from
     * loginName only in case; each holds its own value and has its own getter and setter.
     */
    private String loginname;
    private String avatarUrl;
    private int userLevel;
    private int active;
    private String email;
    private long lastLogin;
    /**
     * The user's own expiry value; the current organization keeps a separate expire_date in
     * MyOrgBean.
     */
    private long expire_date;
    private String state;
    private int formalFlag;
    /**
     * Plain organization id kept next to myOrg; getMyOrgCode reads the org's code string, not this
     * field.
     */
    private int org_id;
    /**
     * Top-level phone field; getMyServicePhone does not read it and uses myOrg's service_phone
     * instead.
     */
    private String service_phone;
    private int sex;
    private String city;
    private String bz;
    private String namepinyin;
    private String createAt;
    private int register_from;
    private int supportDownload;
    private String myFile;
    private String myFav;
    private String myMini;
    /**
     * Compared with TUserType.STUDENT.getValue() in isNormalStudent; any other value makes that
     * check false.
     */
    private int userType;
    private String desc;
    private int powers;
    private int mytype;
    private int myid;
    private String loginName;
    private String access_token;
    private int siteId;
    /**
     * May be null when the response has no organization, which is why getMyServicePhone and
     * getMyOrgCode check it before use.
     */
    private MyOrgBean myOrg;
    /**
     * No null check is applied here; getMatchedOrgs returns this same list object, so changes made
     * through the returned list are seen by this response.
     */
    private List<MatchedOrgsBean> matchedOrgs;

    /**
     * Expected to match FLAG_SERVICE or FLAG_NORMAL; if it is never set it stays at the int
     * default 0, which matches neither flag.
     */
    private int serviceFlag;
    private Powermp powermp;
    private String externalUserId;
    private int limitNum;
    private String autoToken;
    /**
     * Paired with leftFreezeTime below, which is kept as a long, while this count is an int.
     */
    private int errLoginTimes;
    private long leftFreezeTime;

    /**
     * Has only a getter in this class, so its value comes from field-level deserialization or
     * stays null.
     */
    private String location;

    private String loginMobile;
    private String fullLoginName;

    /**
     * The explicit 0 equals the int default, so a response without this key leaves the daily count
     * at 0.
     */
    private int aiQuestionPerday = 0;

    /**
     * Getter only, like location; it is separate from the per-entry oemName in MatchedOrgsBean.
     */
    private String appOemName;

    /**
     * Nested holder for two power settings; the boolean's getter is named getOmo rather than
     * isOmo, so it uses the get prefix.
     */
    public static class Powermp implements Serializable {
        private boolean omo;

        private int interactionCountPower;

        public boolean getOmo() {
            return omo;
        }

        public void setOmo(boolean omo) {
            this.omo = omo;
        }

        public int getInteractionCountPower() {
            return interactionCountPower;
        }

        public void setInteractionCountPower(int interactionCountPower) {
            this.interactionCountPower = interactionCountPower;
        }
    }

    public String getLocation() {
        return location;
    }

    public String getAppOemName() {
        return appOemName;
    }

    public int getAiQuestionPerday() {
        return aiQuestionPerday;
    }

    public void setAiQuestionPerday(int aiQuestionPerday) {
        this.aiQuestionPerday = aiQuestionPerday;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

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

    /**
     * Values that serviceFlag is compared against; isNormalStudent only tests FLAG_NORMAL.
     */
    public static final int FLAG_SERVICE = 1;
    public static final int FLAG_NORMAL = 2;

    /**
     * Both parts must hold. For example, a student with serviceFlag 2 gives true, the same student
     * with serviceFlag 1 or the unset 0 gives false, and a non-student gives false whatever the
     * flag is.
     */
    public boolean isNormalStudent() {
        return userType == TUserType.STUDENT.getValue() && serviceFlag == FLAG_NORMAL;
    }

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
     * Returns "" only when myOrg is null. When an organization is present, its service_phone is
     * returned as stored, so the result can still be null if that org carries no phone.
     */
    public String getMyServicePhone(){
        if (null != myOrg){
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

    /**
     * Gives 0 when myOrg is null and otherwise defers to getCodeXLong, so callers cannot tell a
     * missing org from a code that does not parse; for example, an org code "10086" gives 10086,
     * while no org gives 0.
     */
    public long getMyOrgCode() {
        return null != myOrg ? myOrg.getCodeXLong() : 0;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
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
     * The user's current organization as nested in the login response. Its code arrives as a
     * string and is parsed on demand by getCodeXLong.
     */
    public static class MyOrgBean implements Serializable {

        private String name;
        private String shortName;
        private String ownerName;
        /**
         * The JSON key "code" fills this field, and getCodeX and setCodeX use the renamed field.
         */
        @SerializedName("code")
        private String codeX;
        private int parentId;
        private long expire_date;
        private String ownerMobile;
        private int formal_limitaccount;
        private int attribute;
        private String service_phone;
        private int maxChildOrgCount;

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

        // Numeric org code, or 0 when missing or not a number
        public long getCodeXLong(){
            // Long.parseLong throws on null, on empty text, on non-digits such as "A12" and on
            // values outside the long range; the catch swallows every such case so the method
            // falls through to 0, while "0012" parses to 12.
            try{
                return Long.parseLong(codeX);
            }catch (Exception e){
            }
            return 0;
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


    /**
     * One entry in matchedOrgs, describing another organization or account the same login can use,
     * with its own login id, type, name and myid.
     */
    public static class MatchedOrgsBean implements Serializable {
        private long loginId;
        private int loginType;
        private String loginName;
        private int myid;
        private String name;
        private String oemName;

        /**
         * Any non-zero loginType counts as a student. For example, 1 or 2 gives true, and only 0,
         * which is also the default when the key is missing, gives false.
         */
        public boolean isStudent(){
            if(loginType != 0){
                return true;
            }
            return false;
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
}
