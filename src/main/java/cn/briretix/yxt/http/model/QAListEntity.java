/*
 * Serializable reply of one question thread. thread holds the question's metadata and, in
 * lockInfo, who is answering it; detail holds its answers. Every nested type is Serializable as
 * well, which Java serialization needs, because it walks the whole graph. A new field whose type
 * is not Serializable would make serializing the thread fail.
 */
package cn.briretix.yxt.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * A question thread with its answers (detail). active/activeStartMs tell whether the class's
 * Q&A is open.
 */
public class QAListEntity implements Serializable {
    public ThreadBean thread;
    public List<DetailBean> detail;
    /**
     * active and activeStartMs have no getters and are read as public fields.
     */
    public int active;
    public long activeStartMs;

    public ThreadBean getThread() {
        return thread;
    }

    public void setThread(ThreadBean thread) {
        this.thread = thread;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    /**
     * Question metadata. askType and exitedClass are the only fields with setters, so the client
     * can change those two on a thread it holds.
     */
    public static class ThreadBean implements Serializable {
        public int id;
        public int groupId;
        public int studentId;
        public int teacherId;
        public int status;
        public int askType;
        public String topic;
        public String sname;
        public String dirid;
        public long createTime;
        public long updateTime;
        public boolean exitedClass;
        /**
         * Null unless filled, so callers check it before reading locked or the teacher.
         */
        public LockInfo lockInfo;

        public int getId() {
            return id;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getStudentId() {
            return studentId;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public int getStatus() {
            return status;
        }

        public int getAskType() {
            return askType;
        }

        public void setAskType(int askType) {
            this.askType = askType;
        }

        public String getTopic() {
            return topic;
        }

        public String getSname() {
            return sname;
        }

        public String getDirid() {
            return dirid;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public boolean isExitedClass() {
            return exitedClass;
        }

        public void setExitedClass(boolean exitedClass) {
            this.exitedClass = exitedClass;
        }

        public LockInfo getLockInfo() {
            return lockInfo;
        }
    }

    /**
     * Which teacher is answering (has locked) the question.
     */
    public static class LockInfo implements Serializable {
        /**
         * Only locked has a setter; teacherId and teacherName are read-only through their getters.
         */
        public boolean locked;
        public int teacherId;
        public String teacherName;

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }
    }

    /**
     * Carries a subset of QADetailEntity's fields (_id, userName, cover, locationPath,
     * createTime), with getters only.
     */
    public static class DetailBean implements Serializable {
        public String _id;
        public String userName;
        public String cover;
        public String locationPath;
        public long createTime;

        public String get_id() {
            return _id;
        }

        public String getUserName() {
            return userName;
        }

        public String getCover() {
            return cover;
        }

        public String getLocationPath() {
            return locationPath;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
