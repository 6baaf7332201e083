/*
 * Fixes a grade's id, text, score and icon resource at construction; afterwards only the selected
 * flag changes. The id has no getter, so outside code reads only the text, score, icon and
 * selection.
 */
package com.briretix.student.lib.model;

/**
 * One grade (medal) a teacher can give a homework: its text, score and icon.
 */
public class WorkEvaluateBean {
    private int id;
    private String content;
    private int score;
    private int drawable;
    private boolean selected;

    public WorkEvaluateBean(int id, String content, int score, int drawable, boolean selected) {
        this.id = id;
        this.content = content;
        this.score = score;
        this.drawable = drawable;
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }

    public int getDrawable() {
        return drawable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
