package cn.briretix.yxt.doccenter.model;

/**
 * One tab of the pad data center: its type (0 favourites, 1 mini books, 2 my files, 3 teaching
 * research, 4 org files, 5 teaching material), title and icon. A tab starts shown and unselected.
 */
public class DataCenterBean {
    private final int type;
    private final String name;
    private final int resId;
    private boolean show = true;
    private boolean selected;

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

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
