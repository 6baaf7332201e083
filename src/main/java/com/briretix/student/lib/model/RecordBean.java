/*
 * Mutable holder for three strings, a data type and two values named for success and failure. Each
 * has a plain getter and setter with no checks or defaults, so unset fields are null.
 */
package com.briretix.student.lib.model;

public class RecordBean {

    private String dataType;
    private String onSuccess;
    private String onFailed;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getOnSuccess() {
        return onSuccess;
    }

    public void setOnSuccess(String onSuccess) {
        this.onSuccess = onSuccess;
    }

    public String getOnFailed() {
        return onFailed;
    }

    public void setOnFailed(String onFailed) {
        this.onFailed = onFailed;
    }
}
