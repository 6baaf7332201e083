package cn.briretix.yxt.homework.model;

import java.util.List;

/**
 * One region of the AI marking result: the question box ("x0,y0,x1,y1,..." on a 500-wide page),
 * the service's error code and the recognised answers.
 */
public class Ai_AnswerBean {
    private String boundingBox;
    private int errorCode;
    private List<Candidates> candidates;

    public String getBoundingBox() {
        return boundingBox;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<Candidates> getCandidates() {
        return candidates;
    }

    public static class Candidates {
        private String answer = "";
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
