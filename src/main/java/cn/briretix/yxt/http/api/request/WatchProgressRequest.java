/*
 * Request built from a dirId list, keeping the same list reference it was given. fileId stays null
 * until setFileId is called. Both fields are package-private with accessors.
 */
package cn.briretix.yxt.http.api.request;

import java.util.List;

public class WatchProgressRequest extends BasicReq {

    List<String> dirId;

    String fileId;

    public WatchProgressRequest(List<String> dirId) {
        this.dirId = dirId;
    }

    public List<String> getDirId() {
        return dirId;
    }

    public void setDirId(List<String> dirId) {
        this.dirId = dirId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
