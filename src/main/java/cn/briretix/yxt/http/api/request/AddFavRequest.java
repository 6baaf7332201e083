/*
 * Holds a directory id and a file id, set together by the constructor and each replaceable alone
 * through its setter; neither value is checked for null.
 */
package cn.briretix.yxt.http.api.request;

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
