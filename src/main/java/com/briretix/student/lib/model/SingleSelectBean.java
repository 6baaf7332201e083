package com.briretix.student.lib.model;

/**
 * One choice of a single-select list; type is what the choice stands for.
 */
public class SingleSelectBean {
    private int type;
    private String name;
    private boolean selected;

    public SingleSelectBean(int type, String name, boolean selected) {
        this.type = type;
        this.name = name;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
