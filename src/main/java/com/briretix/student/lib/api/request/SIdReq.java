/*
 * Query options for one item: id, file id, group id, progress and favourite flags, sourceWay and a
 * public hiddenTask. Every field starts at zero, false or null until set.
 */
package com.briretix.student.lib.api.request;

public class SIdReq extends BasicReq {

    String id;
    boolean needProgress = false;

    String xFileId;
    int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isNeedProgress() {
        return needProgress;
    }

    public void setNeedProgress(boolean needProgress) {
        this.needProgress = needProgress;
    }

    public String getxFileId() {
        return xFileId;
    }

    public void setxFileId(String xFileId) {
        this.xFileId = xFileId;
    }

    /**
     * Returns this, so calls can chain, e.g. new SIdReq().setId("a").setNeedProgress(true); the
     * other setters return void and must end a chain.
     */
    public SIdReq setId(String id) {
        this.id = id;
        return this;
    }

    private boolean needMyFav;

    public boolean isNeedMyFav() {
        return needMyFav;
    }

    public void setNeedMyFav(boolean needMyFav) {
        this.needMyFav = needMyFav;
    }

    private int sourceWay;

    public int getSourceWay() { return sourceWay; }

    public void setSourceWay(int sourceWay) { this.sourceWay = sourceWay; }

    public int hiddenTask;

}
