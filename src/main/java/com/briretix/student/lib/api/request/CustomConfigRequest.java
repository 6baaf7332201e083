/*
 * Holds a single oemName string behind a getter and setter; it does not extend BasicReq.
 */
package com.briretix.student.lib.api.request;

public class CustomConfigRequest {

    private String oemName;

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }
}
