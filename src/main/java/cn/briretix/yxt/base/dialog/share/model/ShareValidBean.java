package cn.briretix.yxt.base.dialog.share.model;

import cn.briretix.yxt.commonui.dialog.list.Selectable;

/**
 * One choice of how long a share stays valid, as listed in the select dialog.
 */
public class ShareValidBean implements Selectable {
    private String content;
    private boolean selected;

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }
}
