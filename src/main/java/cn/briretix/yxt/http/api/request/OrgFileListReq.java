/*
 * Holds two strings from the constructor and a sortOrder preset to -1; all fields are private and
 * have no accessors.
 */
package cn.briretix.yxt.http.api.request;

/**
 * org file list
 */
public class OrgFileListReq {
    private String xx;
    private String sortKey;

    public OrgFileListReq(String sortKey, String xx) {
        this.xx = xx;
        this.sortKey = sortKey;
    }

    private int sortOrder = -1;
}
