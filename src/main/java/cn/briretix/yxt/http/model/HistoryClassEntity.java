/*
 * Models a paged list of recorded classes: a total plus a list of RsBean items. Each item
 * describes one recording, with its file data in a nested FileCommonBean and its evaluation state
 * alongside. The sample comments show one bean shape serving several lists: isCollection and
 * collectionId are filled for collection content, watchProgress for watch history, and liveclass
 * for live classes. RsBean also derives isReplay from recordOption bits and offers a shallow
 * clone. evaluateInfo and evaluateCode carry Gson Expose marks so that they can be read but are
 * not written back out.
 */
package cn.briretix.yxt.http.model;

import com.briretix.student.lib.model.EvaluateBean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class HistoryClassEntity implements Serializable {

    /**
     * total : 478
     * list : [{"_id":"39200972","shortDesc":"","liveclass":868,"duration":107,"fileId":"538d0f22-0b4d-4cf2-8307-ac1f5b9afd14","validTime":1545362687,"watchProgress":0,"orgId":1,"longDesc":"","createTime":1545358224000,"userCount":0,"gone":false,"teacher":434,"assistant":-100,"recordOption":15,"listenerCount":94,"isEvaluated":false,"availWatchTimes":5,"fileCommon":{"name":"北斗七星","time":0},"isCollection":false,"collectionId":236771,"evaluations":[],"teacherEvaluation":0,"isCanCollection":true}]
     */

    private int total;
    /**
     * The sample has total 478 but only one list entry, so total is the overall count, not
     * list.size(). list is null when never set.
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

    public void setList(List<RsBean> list) {
        this.list = list;
    }

    /**
     * Implements Cloneable so the super.clone call in clone does not throw
     * CloneNotSupportedException.
     */
    public static class RsBean implements Serializable, Cloneable {
        /**
         * shortDesc : circle_circle
         * fileId : 538d0f22-0b4d-4cf2-8307-ac1f5b9afd14
         * duration : 01:32:21
         * orgId : 1
         * createTime : 1542767119672
         * gone : false
         * teacher : 31
         * assistant : -100
         * recordOption : 15
         * listenerCount : 0
         * availWatchTimes : 1
         * <p>
         * 收藏内容
         * isCollection : true
         * collectionId : 12334
         * <p>
         * 观看记录
         * watchProgress : 31
         * <p>
         * 直播课
         * liveclass : 54134
         */

        private String _id;
        /**
         * Gson binds by field name, so these names, including _id with its underscore, must match
         * the keys in the data. Renaming a field breaks its mapping even if its accessors stay the
         * same.
         */
        private String shortDesc;
        private String fileId;
        private int duration;
        private String teacherName;
        /**
         * Boxed Long, unlike the other numbers, so it stays null when never set. Code that unboxes
         * getValidTime() into a long then throws NullPointerException.
         */
        private Long validTime;
        private int orgId;
        private String longDesc;
        private long createTime;
        private boolean gone;
        private int teacher;
        private int assistant;
        private int recordOption;
        private int listenerCount;
        /**
         * The field keeps the name isEvaluated to match the isEvaluated key in the sample, while
         * its accessors are isEvaluated() and setEvaluated().
         */
        private boolean isEvaluated;
        private int availWatchTimes;
        private FileCommonBean fileCommon;
        /**
         * These initializers run in the implicit no-argument constructor, which Gson uses, so a
         * record without these keys reads as not collected with an empty collection id rather than
         * null.
         */
        private boolean isCollection = false;
        private String collectionId = "";
        private int watchProgress;
        private int userCount; //参与人数
        private int liveclass;

        /**
         * serialize = false takes effect only when the Gson instance is built with
         * excludeFieldsWithoutExposeAnnotation. In that setup this field is read from JSON but
         * never written. It is of type com.briretix.student.lib.model.EvaluateBean, per the
         * import, not the EvaluateBean in this package.
         */
        @Expose(serialize = false)
        public EvaluateBean evaluateInfo;
        /**
         * Same Expose rule as evaluateInfo. Being a boxed Integer, it is null when absent rather
         * than 0.
         */
        @Expose(serialize = false)
        public Integer evaluateCode;

        /**
         * Tests only the lowest bit of recordOption. For the sample value 15, 15 & 1 = 1, so the
         * result is true; for 14, 14 & 1 = 0, so it is false.
         */
        public boolean isReplay() {
            return (this.recordOption & 1) != 0;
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

        /**
         * Takes a primitive long, so through this setter validTime can never be set back to null.
         */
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

        public FileCommonBean getFileCommon() {
            return fileCommon;
        }

        public void setFileCommon(FileCommonBean fileCommon) {
            this.fileCommon = fileCommon;
        }

        public boolean isCollection() {
            return isCollection;
        }

        public void setCollection(boolean collection) {
            isCollection = collection;
        }

        /**
         * Returns "" rather than null unless a null was set or read in explicitly.
         */
        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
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
         * Object.clone copies the fields one by one, so the copy shares fileCommon, evaluateInfo
         * and evaluateCode with the original. Changing the copy's FileCommonBean therefore changes
         * the original's too. Callers must cast the Object result back to RsBean.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {

            return super.clone();
        }

        /**
         * Must stay Serializable because RsBean is Serializable and holds one of these.
         * Serializing an RsBean with a non-serializable fileCommon would throw
         * NotSerializableException.
         */
        public static class FileCommonBean implements Serializable {
            /**
             * name :
             * time : 0
             */

            private String _id;
            private String location;
            private String locationPath;
            private String cover;
            private int type;
            private String name;
            private int aiStatus;
            /**
             * createTime is long while duration and the other numbers are int.
             */
            private long createTime;
            private int duration;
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
    }
}
