/*
 * Mutable pair of a meeting id string and an integer exit code.
 */
package com.briretix.student.lib.model.event;

public class LiveExitEvent {
    private String meetingId;
    /**
     * Held as a raw int, and no set of allowed codes is defined here, so any value is accepted.
     */
    private int exitCode;

    public LiveExitEvent(String meetingId, int exitCode) {
        this.meetingId = meetingId;
        this.exitCode = exitCode;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public int getExitCode() {
        return exitCode;
    }

    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }
}
