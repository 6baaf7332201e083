/*
 * Body of the androidUpgrade POST, serialized by Gson from its public fields. UpdateAppTask fills
 * each field from BriretixParams, and in OEM mode it changes only shortName between requests.
 */
package cn.briretix.plugin.net.req;

public class UpgradeReq  extends BaseReq{

    public String shortName;
    /**
     * Serialized as a number and copied from BriretixParams.forceUpdate.
     */
    public int forceUpdate;
    public String appversion;
    public String minversion;
    public String tip;
    /**
     * Overwritten by UpdateAppTask with the token from BriretixParams.
     */
    public String token = "YOUR_UPGRADE_TOKEN";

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
