package com.briretix.student.lib.model;

/**
 * One change of the student's points: type tells the source, desc names it.
 */
public class ScoreRecordEntity {
    public int type;
    public String desc;
    private int score;
    private long time;

    public int getScore() {
        return score;
    }

    public long getTime() {
        return time;
    }
}
