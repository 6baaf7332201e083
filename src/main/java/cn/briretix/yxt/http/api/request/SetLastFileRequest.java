/*
 * Holds an xFileGroupId and an array named lastReadFileIdChain; both fields are public and also
 * have getters and setters, and the setter stores the array as given without copying it.
 */
package cn.briretix.yxt.http.api.request;

/**
 * set last file request
 *
 */
public class SetLastFileRequest extends BasicReq {
    public String xFileGroupId;

    public String getxFileGroupId() {
        return xFileGroupId;
    }

    public void setxFileGroupId(String xFileGroupId) {
        this.xFileGroupId = xFileGroupId;
    }

    public String[] getLastReadFileIdChain() {
        return lastReadFileIdChain;
    }

    public void setLastReadFileIdChain(String[] lastReadFileIdChain) {
        this.lastReadFileIdChain = lastReadFileIdChain;
    }

    public String [] lastReadFileIdChain;
}
