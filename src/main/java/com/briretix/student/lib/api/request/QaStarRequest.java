/*
 * Carries a cfid string and an int threadId, set by the constructor and replaceable through
 * setters, without getters.
 */
package com.briretix.student.lib.api.request;

public class QaStarRequest extends BasicReq{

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
