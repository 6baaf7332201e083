/*
 * Holds group search paging and sort settings with preset defaults: searchType 1, pageSize 50,
 * sortKey 2 and sortType 1.
 */
package cn.briretix.yxt.http.api.request;

public class GetGroupByActiveReq extends BasicReq {
    public int searchType = 1;
    public int pageSize = 50;
    public String xx = "";
    public int sortKey = 2;
    public int sortType = 1;
    public int pageNum;
    public int active;
    public int year;
}
