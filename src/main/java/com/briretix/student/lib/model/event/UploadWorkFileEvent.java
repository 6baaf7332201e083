/*
 * Mutable wrapper around one UploadFileWorkResponse, stored and returned by reference.
 */
package com.briretix.student.lib.model.event;

import cn.briretix.yxt.http.api.response.UploadFileWorkResponse;

public class UploadWorkFileEvent {

    private UploadFileWorkResponse result;

    /**
     * Null is accepted, since no check is made.
     */
    public UploadWorkFileEvent(UploadFileWorkResponse result) {
        this.result = result;
    }

    public UploadFileWorkResponse getResult() {
        return result;
    }

    public void setResult(UploadFileWorkResponse result) {
        this.result = result;
    }
}
