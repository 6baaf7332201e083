/*
 * Takes ids and pageStart in the constructor; pageSize stays at 20 and has no setter.
 */
package com.briretix.student.lib.api.request;

public class GetScoreReq extends BasicReq {

    int ids;
    int pageStart;
    int pageSize = 20;

    public GetScoreReq(int ids, int pageStart) {
        this.ids = ids;
        this.pageStart = pageStart;
    }
}
