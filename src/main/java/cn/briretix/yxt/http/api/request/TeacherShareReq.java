/*
 * Paging request, not derived from BasicReq, whose pageSize defaults to 9999 and pageStart to 0.
 */
package cn.briretix.yxt.http.api.request;

public class TeacherShareReq {
    public int pageStart;
    public int pageSize = 9999;
}
