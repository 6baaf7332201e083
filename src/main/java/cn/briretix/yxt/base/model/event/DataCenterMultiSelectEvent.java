/*
 * Event carrying files picked in a multi-select. They come as two lists: FileCommon items named
 * for the pad layout and CommonFileEntity items named for the phone layout. The lists are kept by
 * reference, not copied.
 */
package cn.briretix.yxt.base.model.event;

import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.model.CommonFileEntity;

import java.util.List;

public class DataCenterMultiSelectEvent {

    private List<FileCommon> padFiles;
    private List<CommonFileEntity> phoneFiles;

    /**
     * Neither list is checked, so either may be null or empty.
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
