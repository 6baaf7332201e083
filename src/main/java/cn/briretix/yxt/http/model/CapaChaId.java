/*
 * Holds a single captcha id string behind a getter and setter.
 */
package cn.briretix.yxt.http.model;

public class CapaChaId {
    String captchaId;

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }
}
