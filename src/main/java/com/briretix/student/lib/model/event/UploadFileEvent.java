/*
 * Mutable pair of an upload result string and the FileCommon it concerns.
 */
package com.briretix.student.lib.model.event;

import cn.briretix.yxt.http.bean.filecommon.FileCommon;

public class UploadFileEvent {
    private String result;
    private FileCommon fileCommon;

    /**
     * Both values are stored as given; no fixed set of result strings is defined here, so sender
     * and receiver must agree on them.
     */
    public UploadFileEvent(String result, FileCommon fileCommon) {
        this.result = result;
        this.fileCommon = fileCommon;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public FileCommon getFileCommon() {
        return fileCommon;
    }

    public void setFileCommon(FileCommon fileCommon) {
        this.fileCommon = fileCommon;
    }
}
