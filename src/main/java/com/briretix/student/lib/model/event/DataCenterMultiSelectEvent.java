/*
 * Mutable holder pairing two file selections: a list of FileCommon items named for pad and a list
 * of CommonFileEntity items named for phone.
 */
package com.briretix.student.lib.model.event;

import cn.briretix.yxt.http.bean.filecommon.FileCommon;

import cn.briretix.yxt.http.model.CommonFileEntity;

import java.util.List;

public class DataCenterMultiSelectEvent {
    private List<FileCommon> padFiles;
    private List<CommonFileEntity> phoneFiles;

    /**
     * Stores both list references as given, with no copying and no null checks, so later changes
     * to either list by the creator are seen through the getters.
     */
    public DataCenterMultiSelectEvent(List<FileCommon> padFiles, List<CommonFileEntity> phoneFiles) {
        this.padFiles = padFiles;
        this.phoneFiles = phoneFiles;
    }

    public List<FileCommon> getPadFiles() {
        return padFiles;
    }

    public void setPadFiles(List<FileCommon> padFiles) {
        this.padFiles = padFiles;
    }

    public List<CommonFileEntity> getPhoneFiles() {
        return phoneFiles;
    }

    public void setPhoneFiles(List<CommonFileEntity> phoneFiles) {
        this.phoneFiles = phoneFiles;
    }
}
