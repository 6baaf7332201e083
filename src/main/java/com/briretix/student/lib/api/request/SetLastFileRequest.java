/*
 * Records a file group id and a chain of last-read file ids; both fields are public and also have
 * getters and setters, and the array is held by reference.
 */
package com.briretix.student.lib.api.request;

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

    public String[] lastReadFileIdChain;
}
