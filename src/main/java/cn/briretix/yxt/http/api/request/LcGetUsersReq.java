/*
 * Holds a live class id; the setter returns this, so it can be chained right after construction.
 */
package cn.briretix.yxt.http.api.request;

public class LcGetUsersReq extends BasicReq{

    int liveClassId;

    public int getLiveClassId() {
        return liveClassId;
    }

    public LcGetUsersReq setLiveClassId(int liveClassId) {
        this.liveClassId = liveClassId;
        return this;
    }

}
