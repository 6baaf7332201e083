/*
 * Holds a directory id and a file id, both set by the constructor and replaceable through setters;
 * no getters are declared.
 */
package com.briretix.student.lib.api.request;

public class AddFavRequest extends BasicReq {



    String dirId;
    String fileId;

    public AddFavRequest(String dirId, String fileId) {
        this.dirId = dirId;
        this.fileId = fileId;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
