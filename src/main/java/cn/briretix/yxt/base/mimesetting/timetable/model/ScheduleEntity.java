/*
 * Holds a schedule response as plain fields with getters and setters and no checks or conversions.
 * code has only a getter, so nothing in this class can change it, and an ObjBean field nobody set
 * keeps its Java default.
 */
package cn.briretix.yxt.base.mimesetting.timetable.model;

import java.util.List;

/**
 * A month of scheduled live classes: code 0 means success, obj holds one entry per class.
 */
public class ScheduleEntity {
    private int code;
    /**
     * Starts as null, not an empty list, so getObj can return null and callers should check it
     * before iterating.
     */
    private List<ObjBean> obj;

    public int getCode() {
        return code;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private String topic;
        private long startTime;
        private long endTime;
        /**
         * meetingId is an int while teacherId is a long, so an id beyond int range fits only the
         * teacher field.
         */
        private int meetingId;
        private long teacherId;
        private String teacherName;
        /**
         * Stays false unless set, so an entry counts as not removable by default.
         */
        private boolean canRemove;

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(int meetingId) {
            this.meetingId = meetingId;
        }

        public long getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(long teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public boolean isCanRemove() {
            return canRemove;
        }

        public void setCanRemove(boolean canRemove) {
            this.canRemove = canRemove;
        }
    }
}
