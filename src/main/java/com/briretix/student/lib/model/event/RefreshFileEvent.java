/*
 * Mutable pair of an id string and a FileCommon object, each replaceable through its setter.
 */
package com.briretix.student.lib.model.event;

import cn.briretix.yxt.http.bean.filecommon.FileCommon;

public class RefreshFileEvent {
    private String id;
    private FileCommon fileCommon;

    /**
     * Stores both arguments by reference without checks, so either may be null.
     */
    public RefreshFileEvent(String id, FileCommon fileCommon) {
        this.id = id;
        this.fileCommon = fileCommon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public FileCommon getFileCommon() {
        return fileCommon;
    }

    public void setFileCommon(FileCommon fileCommon) {
        this.fileCommon = fileCommon;
    }
}
