/*
 * Paged group query by active flag and year; the defaults are sortKey 2, sortType 1 and 50 rows
 * per page.
 */
package com.briretix.student.lib.api.request;

public class GetGroupByActiveReq extends BasicReq{
    public int active;
    public int year;
    public int sortKey = 2;
    public int sortType = 1;

    public int pageNum;
    public int pageSize = 50;
    public String xx = "";
}
