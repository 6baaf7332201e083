/*
 * Paged file query with a sortKey and an xx string; all four values come from the constructor, and
 * each has a getter and setter.
 */
package com.briretix.student.lib.api.request;

public class TeachFileReq extends BasicReq{

    /**
     * Takes pageStart before pageSize, e.g. new TeachFileReq(0, 20, key, x) starts at 0 with 20
     * per page; swapping the two ints compiles silently.
     */
    public TeachFileReq(int pageStart, int pageSize, String sortKey, String xx) {
        this.pageStart = pageStart;
        this.pageSize = pageSize;
        this.sortKey = sortKey;
        this.xx = xx;
    }

    private int pageSize;
    private int pageStart;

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

    private String xx;

    public String getXx() {
        return xx;
    }

    public void setXx(String xx) {
        this.xx = xx;
    }

    private String sortKey;

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
