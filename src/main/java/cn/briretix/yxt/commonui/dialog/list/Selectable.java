/*
 * Contract for list-dialog items: display text plus a mutable selected flag.
 */
package cn.briretix.yxt.commonui.dialog.list;

public interface Selectable {

    String getContent();

    void setContent(String content);

    boolean isSelected();

    void setSelected(boolean isSelected);
}
