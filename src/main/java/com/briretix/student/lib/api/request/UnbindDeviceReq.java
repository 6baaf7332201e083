/*
 * Wraps one long id, given at construction and publicly writable afterwards.
 */
package com.briretix.student.lib.api.request;

public class UnbindDeviceReq extends BasicReq {

    public long id;

    public UnbindDeviceReq(long id) {
        this.id = id;
    }
}
