package cn.briretix.yxt.commonui.dialog.sort;

/**
 * One sort option of a sort list: its text and whether it is the chosen one.
 */
public class ClassSortBean {

    private final String name;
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
