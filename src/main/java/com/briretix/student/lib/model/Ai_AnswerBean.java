/*
 * Plain holder for one recognition result: an error code, the box as a string, and a list of
 * candidates. Each candidate has an answer, content and its own error code. Nothing here sets the
 * fields except a candidate's error code; the rest are only read through getters.
 */
package com.briretix.student.lib.model;

import java.util.List;

/**
 * Result of the answer recognition of one answer box: the box and the recognised candidates.
 */
public class Ai_AnswerBean {
    private int errorCode;
    private String boundingBox;
    private List<Candidates> candidates;

    public int getErrorCode() {
        return errorCode;
    }

    public String getBoundingBox() {
        return boundingBox;
    }

    public List<Candidates> getCandidates() {
        return candidates;
    }

    public static class Candidates {
        private String answer;
        private String content;
        private int errorCode;

        public String getAnswer() {
            return answer;
        }

        public String getContent() {
            return content;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
