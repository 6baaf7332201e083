/*
 * Holds one meeting id behind a getter and setter; it reads 0 until it is set.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 教研会议配置信息接口请求参数
 */

public class MeetingConfigReq extends BasicReq {

    int meetingId;

    public int getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }
}
