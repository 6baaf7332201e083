/*
 * Holds a choice's display name, fixed at construction, and a selected flag that can be changed as
 * the selection moves.
 */
package com.briretix.student.lib.model;

/**
 * One choice of a sort/filter list.
 */
public class ClassSortBean {
    private String name;
    private boolean selected;

    public ClassSortBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
