/*
 * Holds one page of past classes as a total count plus a list of RsBean rows. Each row carries
 * class metadata, watch state, collection state, an optional evaluation and a nested
 * FileCommonBean describing the file behind it. The only logic is isReplay, which reads the lowest
 * bit of recordOption, and clone, which makes a shallow copy of a row; everything else is plain
 * get and set. total is stored apart from list and nothing here keeps the two in step, so callers
 * must not assume total equals list.size().
 */
package com.briretix.student.lib.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class HistoryClassEntity implements Serializable {

    private int total;
    /**
     * Null until set; getList hands back this same list instance, not a copy, so changes made
     * through it show up in this object.
     */
    private List<RsBean> list;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RsBean> getList() {
        return list;
    }

    public void setList(List<RsBean> rs) {
        this.list = rs;
    }

    /**
     * One history row. Primitive fields default to 0 or false, while isCollection and collectionId
     * start as false and an empty string, so a row whose collection state was never set reads as
     * not collected with a non-null id.
     */
    public static class RsBean implements Serializable, Cloneable {

        private int assistant;
        private int availWatchTimes;
        private long createTime;
        private int duration;
        private boolean gone;
        private String _id;
        private boolean isEvaluated;
        private int liveclass;
        private String longDesc;
        private int orgId;
        private int recordOption;
        private String shortDesc;
        private String fileId;
        private String teacherName;
        private int userCount;
        private int watchProgress;
        private FileCommonBean fileCommon;
        private boolean isCollection = false;
        private String collectionId = "";

        @Expose(serialize = false)
        public  EvaluateBean evaluateInfo;
        /**
         * Boxed Integer, so it stays null when no code was set; unboxing a null value to int
         * throws NullPointerException.
         */
        @Expose(serialize = false)
        public Integer evaluateCode;

        /**
         * Boxed Long with a primitive long setter: once set it can no longer be null, but before
         * any set or fill getValidTime returns null, and unboxing that result throws
         * NullPointerException.
         */
        private Long validTime;
        private int listenerCount;

        private int teacher;

        // bit 0 of recordOption marks a replayable class
        public boolean isReplay() {
            // Only the lowest bit counts: recordOption 3 (binary 11) gives true, 2 (binary 10)
            // gives false, and 0 gives false.
            return (recordOption & 1) != 0;
        }


        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public int getLiveclass() {
            return liveclass;
        }

        public void setLiveclass(int liveclass) {
            this.liveclass = liveclass;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public Long getValidTime() {
            return validTime;
        }

        public void setValidTime(long validTime) {
            this.validTime = validTime;
        }

        public int getWatchProgress() {
            return watchProgress;
        }

        public void setWatchProgress(int watchProgress) {
            this.watchProgress = watchProgress;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public String getLongDesc() {
            return longDesc;
        }

        public void setLongDesc(String longDesc) {
            this.longDesc = longDesc;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public boolean isGone() {
            return gone;
        }

        public void setGone(boolean gone) {
            this.gone = gone;
        }

        public int getTeacher() {
            return teacher;
        }

        public void setTeacher(int teacher) {
            this.teacher = teacher;
        }

        public int getAssistant() {
            return assistant;
        }

        public void setAssistant(int assistant) {
            this.assistant = assistant;
        }

        public int getRecordOption() {
            return recordOption;
        }

        public void setRecordOption(int recordOption) {
            this.recordOption = recordOption;
        }

        public int getListenerCount() {
            return listenerCount;
        }

        public void setListenerCount(int listenerCount) {
            this.listenerCount = listenerCount;
        }



        /**
         * A stored flag only: it is not derived from evaluateInfo or evaluateCode, so the three
         * can disagree.
         */
        public boolean isEvaluated() {
            return isEvaluated;
        }

        public void setEvaluated(boolean evaluated) {
            isEvaluated = evaluated;
        }

        public int getAvailWatchTimes() {
            return availWatchTimes;
        }

        public void setAvailWatchTimes(int availWatchTimes) {
            this.availWatchTimes = availWatchTimes;
        }

        /**
         * Static nested class, so it holds no reference back to the row that contains it and can
         * be created on its own as HistoryClassEntity.RsBean.FileCommonBean.
         */
        public static class FileCommonBean implements Serializable {
            private String _id;
            private int aiStatus;
            private String cover;
            /**
             * createTime and duration here belong to the file and are separate from the row fields
             * of the same names; nothing copies values between them.
             */
            private long createTime;
            private int duration;
            private String location;
            private String locationPath;
            private String name;
            private int type;

            private boolean uploadToOrg;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getLocationPath() {
                return locationPath;
            }

            public void setLocationPath(String locationPath) {
                this.locationPath = locationPath;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getAiStatus() {
                return aiStatus;
            }

            public void setAiStatus(int aiStatus) {
                this.aiStatus = aiStatus;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public boolean isUploadToOrg() {
                return uploadToOrg;
            }

            public void setUploadToOrg(boolean uploadToOrg) {
                this.uploadToOrg = uploadToOrg;
            }
        }

        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        /**
         * May be null when the row has no file object, so callers must null-check before reading
         * any of its fields.
         */
        public FileCommonBean getFileCommon() {
            return fileCommon;
        }

        public void setFileCommon(FileCommonBean fileCommon) {
            this.fileCommon = fileCommon;
        }

        public EvaluateBean getEvaluateInfo() {
            return evaluateInfo;
        }

        public void setEvaluateInfo(EvaluateBean evaluateInfo) {
            this.evaluateInfo = evaluateInfo;
        }

        public Integer getEvaluateCode() {
            return evaluateCode;
        }

        public void setEvaluateCode(Integer evaluateCode) {
            this.evaluateCode = evaluateCode;
        }

        /**
         * super.clone() makes a shallow field-by-field copy: primitives are duplicated, but
         * fileCommon, evaluateInfo and the strings are the same objects in both rows, so changing
         * the copy's fileCommon also changes the original's. Because RsBean implements Cloneable
         * the exception is not thrown here, though callers must still handle it because of the
         * declaration.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
