/*
 * Data holder for a set of evaluation results: a list of Rs entries plus a role type and a total,
 * each read and written through plain accessors. EvaluateBean and Rs both implement Serializable,
 * so a bean can be serialized only if the List objects held in rs and tags are themselves
 * serializable.
 */
package com.briretix.student.lib.model;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable {
    /**
     * Null until setRs is called; the setter stores the caller's list reference as given.
     */
    private List<Rs> rs;
    private int roleType;
    /**
     * Set independently of rs, so it need not equal rs.size(), for example when rs holds one page
     * of a larger result.
     */
    private int total;

    public void setRs(List<Rs> rs) {
        this.rs = rs;
    }

    public List<Rs> getRs() {
        return rs;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One evaluation record, holding two scores, two durations and a comment with tags.
     */
    public static class Rs implements Serializable {
        private int scoreFromClass;
        private int onstageDuration;
        private int onlineDuration;
        /**
         * The only long field here; the other ids and types are int.
         */
        private long evaluatedId;
        private int evaluatedType;
        private int evaluatedRoleType;
        private int scoreFromEvaluation;
        private String comment;
        /**
         * Null until setTags is called, and stored as the caller's reference.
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

        public long getEvaluatedId() {
            return evaluatedId;
        }

        public void setEvaluatedType(int evaluatedType) {
            this.evaluatedType = evaluatedType;
        }

        public int getEvaluatedType() {
            return evaluatedType;
        }

        public void setEvaluatedRoleType(int evaluatedRoleType) {
            this.evaluatedRoleType = evaluatedRoleType;
        }

        public int getEvaluatedRoleType() {
            return evaluatedRoleType;
        }

        public void setScoreFromEvaluation(int scoreFromEvaluation) {
            this.scoreFromEvaluation = scoreFromEvaluation;
        }

        public int getScoreFromEvaluation() {
            return scoreFromEvaluation;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment() {
            return comment;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<String> getTags() {
            return tags;
        }

    }
}
