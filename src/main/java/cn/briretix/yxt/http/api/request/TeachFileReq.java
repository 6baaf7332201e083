/*
 * Carries pageStart, pageSize, sortKey and xx for a request. The constructor fills all four at
 * once. The setters let one instance be changed and sent again, for instance with only pageStart
 * altered.
 */
package cn.briretix.yxt.http.api.request;

public class TeachFileReq extends BasicReq {
    private int pageStart;
    private int pageSize;
    private String sortKey;
    private String xx;

    public TeachFileReq(int pageStart, int pageSize, String sortKey, String xx) {
        this.pageStart = pageStart;
        this.pageSize = pageSize;
        this.sortKey = sortKey;
        this.xx = xx;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageStart() {
        return pageStart;
    }

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    public String getXx() {
        return xx;
    }

    public void setXx(String xx) {
        this.xx = xx;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
