/*
 * Describes one tab by a type code, a display name and a resource id, all fixed at construction.
 * It also has two mutable flags: selected, which starts false, and show, which starts true.
 */
package com.briretix.student.lib.model;

/**
 * A tab of the document centre (collections, minis, files, ...).
 */
public class DataCenterBean {
    private int type;
    private String name;
    private int resId;
    private boolean selected;
    /**
     * Starts true, so a tab stays visible until setShow(false) is called.
     */
    private boolean show = true;

    public DataCenterBean(int type, String name, int resId) {
        this.type = type;
        this.name = name;
        this.resId = resId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
