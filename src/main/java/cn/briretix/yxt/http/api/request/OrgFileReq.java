/*
 * Holds a package id, a directory id and two more strings from the constructor, which also sets
 * sortOrder to -1; all fields are private and have no accessors, and the constructor takes sortKey
 * before xx.
 */
package cn.briretix.yxt.http.api.request;

public class OrgFileReq extends BasicReq {

    private String packageId;
    private String dirId;
    private String xx;
    private String sortKey;
    private int sortOrder;

    public OrgFileReq(String packageId, String dirId, String sortKey, String xx) {
        this.packageId = packageId;
        this.dirId = dirId;
        this.xx = xx;
        this.sortKey = sortKey;
        sortOrder = -1;
    }
}
