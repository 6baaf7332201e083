/*
 * Holds one device model string, given only through the constructor.
 */
package cn.briretix.yxt.http.api.request;

public class CheckAndrodDeviceReq extends BasicReq {
    public String deviceModel;

    public CheckAndrodDeviceReq(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
