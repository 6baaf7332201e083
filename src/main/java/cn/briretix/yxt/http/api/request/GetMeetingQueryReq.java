/*
 * Holds one integer meeting id, given at construction.
 */
package cn.briretix.yxt.http.api.request;

public class GetMeetingQueryReq extends BasicReq {

    public int id;

    public GetMeetingQueryReq(int id) {
        this.id = id;
    }
}
