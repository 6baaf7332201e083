/*
 * Holds a cfid string and an integer threadId, both set by the constructor and each replaceable
 * through its own setter.
 */
package cn.briretix.yxt.http.api.request;

/**
 * qa star request
 */
public class QaStarRequest extends BasicReq {
    String cfid;
    int threadId;

    public QaStarRequest(String cfid, int threadId) {
        this.cfid = cfid;
        this.threadId = threadId;
    }

    public void setCfid(String cfid) {
        this.cfid = cfid;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }
}
