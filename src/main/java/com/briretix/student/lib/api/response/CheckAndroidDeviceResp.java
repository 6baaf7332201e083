/*
 * Response adding a single integer device status to what BasicResp carries.
 */
package com.briretix.student.lib.api.response;

public class CheckAndroidDeviceResp extends BasicResp {
    /**
     * 0：未验证   1:已验证
     */
    public int device;
}
