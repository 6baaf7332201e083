/*
 * Wraps a single liveClassId int, given at construction and exposed through a plain getter and
 * setter pair.
 */
package com.briretix.student.lib.api.request;

public class QueryExtGroupIdsRequest extends BasicReq {

    private int liveClassId;

    public QueryExtGroupIdsRequest(int liveClassId) {
        this.liveClassId = liveClassId;
    }

    public int getLiveClassId() {
        return liveClassId;
    }

    public void setLiveClassId(int liveClassId) {
        this.liveClassId = liveClassId;
    }
}
