package cn.briretix.yxt.http.api.response;

/**
 * The device model when it is on the screenshot blacklist; empty otherwise.
 */
public class CheckScreenshotModelObj {
    private String model;

    public String getModel() {
        return model;
    }
}
