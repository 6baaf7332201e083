/*
 * Evaluation summary for a class: a roleType, a total and the list rs of per-person entries. Each
 * Rs holds the evaluated party's id, type and role, online and on-stage durations, two scores, a
 * comment and tags. Both classes are Serializable, so the whole tree can pass through Java
 * serialization together.
 */
package cn.briretix.yxt.http.model;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable{


    /**
     * roleType : 1
     * total : 4
     * rs : [{"evaluatedId":1073,"evaluatedType":3,"evaluatedRoleType":2,"onlineDuration":145713628,"onstageDuration":1457136170,"scoreFromEvaluation":3,"comment":"今日加入直播","tags":[]},{"evaluatedId":3493,"evaluatedType":3,"evaluatedRoleType":4,"onlineDuration":87427524,"onstageDuration":874275241,"scoreFromEvaluation":0,"comment":"xxx","tags":["1","2","3"]},{"evaluatedId":1137,"evaluatedType":3,"evaluatedRoleType":2,"onlineDuration":145713628,"onstageDuration":1457136170,"scoreFromEvaluation":5,"comment":"xxx","tags":["label1","label1","label1"]},{"evaluatedId":1137,"evaluatedType":3,"evaluatedRoleType":2,"onlineDuration":145713628,"onstageDuration":1457136170,"scoreFromEvaluation":5,"comment":"xxx","tags":["label1","label1","label1"]}]
     */

    private int roleType;
    /**
     * In the sample, total 4 matches the four rs entries, but nothing here keeps them in step, and
     * each setter changes its own value alone.
     */
    private int total;
    /**
     * Null until set. getRs returns the stored list itself, so changes made through it reach this
     * bean.
     */
    private List<Rs> rs;

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRs(List<Rs> rs) {
        this.rs = rs;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getTotal() {
        return total;
    }

    public List<Rs> getRs() {
        return rs;
    }


    /**
     * Static nested, so it can be created without an outer EvaluateBean. It must stay
     * Serializable, because serializing the outer bean writes every element of rs, and a
     * non-serializable element throws NotSerializableException.
     */
    public static class Rs implements Serializable{
        /**
         * evaluatedId : 1073.0
         * evaluatedType : 3.0
         * evaluatedRoleType : 2.0
         * onlineDuration : 145713628.0
         * onstageDuration : 1457136170.0
         * scoreFromEvaluation : 3.0
         * comment : 今日加入直播
         * tags : []
         */

        private int scoreFromClass;
        /**
         * evaluatedId is long while the other numbers are int. The sample durations, such as
         * 1457136170, still fit under the int maximum of 2147483647.
         */
        private long evaluatedId;
        private int evaluatedType;
        private int evaluatedRoleType;
        private int onlineDuration;
        private int onstageDuration;
        private int scoreFromEvaluation;
        private String comment;
        /**
         * Can be an empty list, as in the first sample entry, or null if never set. The samples
         * also show repeated labels, which a List keeps in order.
         */
        private List<String> tags;

        public int getScoreFromClass() {
            return scoreFromClass;
        }

        public void setScoreFromClass(int scoreFromClass) {
            this.scoreFromClass = scoreFromClass;
        }

        public int getOnstageDuration() {
            return onstageDuration;
        }

        public void setOnstageDuration(int onstageDuration) {
            this.onstageDuration = onstageDuration;
        }

        public int getOnlineDuration() {
            return onlineDuration;
        }

        public void setOnlineDuration(int onlineDuration) {
            this.onlineDuration = onlineDuration;
        }

        public void setEvaluatedId(long evaluatedId) {
            this.evaluatedId = evaluatedId;
        }

        public void setEvaluatedType(int evaluatedType) {
            this.evaluatedType = evaluatedType;
        }

        public void setEvaluatedRoleType(int evaluatedRoleType) {
            this.evaluatedRoleType = evaluatedRoleType;
        }

        public void setScoreFromEvaluation(int scoreFromEvaluation) {
            this.scoreFromEvaluation = scoreFromEvaluation;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public long getEvaluatedId() {
            return evaluatedId;
        }

        public int getEvaluatedType() {
            return evaluatedType;
        }

        public int getEvaluatedRoleType() {
            return evaluatedRoleType;
        }

        public int getScoreFromEvaluation() {
            return scoreFromEvaluation;
        }

        public String getComment() {
            return comment;
        }

        public List<String> getTags() {
            return tags;
        }

    }
}
