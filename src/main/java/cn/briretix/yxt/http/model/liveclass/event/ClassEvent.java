package cn.briretix.yxt.http.model.liveclass.event;

/**
 * Posted when a live class ends, so an open page can show the class questionnaire.
 */
public class ClassEvent {
    private final String meetingId;

    public ClassEvent(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getMeetingId() {
        return meetingId;
    }
}
