/*
 * Holds one live class id, set at construction and reachable through a getter and setter; the
 * value is not checked.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 根据直播课程获取其上课班级ID列表请求信息
 */

public class QueryExtGroupIdsRequest extends BasicReq {
    //直播课程ID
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
