/*
 * Holds a choice's text and a selected flag, both changeable through setters. The flag starts
 * false until setSelected is called.
 */
package com.briretix.student.lib.model;

/**
 * One choice of the share validity list.
 */
public class ShareValidBean {
    private String content;
    private boolean selected;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
