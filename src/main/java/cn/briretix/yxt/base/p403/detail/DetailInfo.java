/*
 * Serializable holder for one product detail: its item list, a file group list string, a
 * description and a TProductType. DetailFragment reads all four parts to build its list and
 * description views.
 */
package cn.briretix.yxt.base.p403.detail;

import java.io.Serializable;
import java.util.List;

public class DetailInfo implements Serializable {

    private List<DetailItem> items;

    private String fileGroupList;

    private String desc;

    private TProductType type;

    public String getFileGroupList() {
        return fileGroupList;
    }

    public void setFileGroupList(String fileGroupList) {
        this.fileGroupList = fileGroupList;
    }

    public void setType(TProductType type) {
        this.type = type;
    }

    public TProductType getType() {
        return type;
    }

    /**
     * This delegates to List.get, so items must be set and index must lie between 0 and size-1.
     */
    public DetailItem getItem(int index) {
        return items.get(index);
    }

    public void setItems(List<DetailItem> items) {
        this.items = items;
    }

    public List<DetailItem> getItems() {
        return items;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
