/*
 * Holds the build-script settings for the upgrade request as a mutable bean. Gradle creates it as
 * an extension, build scripts assign its properties, and UpdateAppTask reads them when the task
 * runs.
 */
package cn.briretix.plugin;

/**
 * Gradle extension "briretixParams" read by the appUpgrade task. env fills the host template in
 * HttpHelper; the other fields are copied into UpgradeReq.
 */
public class BriretixParams {

    public String env;
    public String shortName;
    /**
     * Copied as an int into UpgradeReq; it stays 0 unless the build script sets it.
     */
    public int forceUpdate;
    public String appversion;
    public String minversion;
    public String tip;
    /**
     * Sent as the request token unless the build script overrides it.
     */
    public String token = "YOUR_UPGRADE_TOKEN";

    /**
     * Read directly by UpdateAppTask because it has no accessor; when true, one request is sent
     * per OEM and shortName is replaced by each OEM's own value.
     */
    public boolean useOemList;

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getMinversion() {
        return minversion;
    }

    public void setMinversion(String minversion) {
        this.minversion = minversion;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
