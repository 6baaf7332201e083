/*
 * Read-only record of one bound device: a numeric id, the device id and name, and two long
 * timestamps for binding and last login, exposed through getters only.
 */
package cn.briretix.yxt.http.model;

/**
 * 绑定的设备
 */
public class DeviceEntity {
    private long id;
    private String deviceId;
    private String deviceName;
    private long bindTime;
    private long lastLoginTime;

    public long getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getBindTime() {
        return bindTime;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }
}
