/*
 * Bundles the options for a course detail query: file group and directory ids, a group id, and
 * flags for limiting, directory config, progress and favourites. Most fields are private behind
 * getter and setter pairs, while xFileGroupId, groupId and hiddenTask are public and can be
 * assigned directly.
 */
package com.briretix.student.lib.api.request;

public class CourseDetailRequest extends BasicReq {

    public String xFileGroupId;
    private String dirId;
    public int groupId;
    /**
     * Defaults to true, so a caller must call setLimited(false) to turn it off.
     */
    private boolean isLimited = true;

    private boolean needDirConfig = true;

    /**
     * False by default; setNeedProgress(true) enables it.
     */
    private boolean needProgress = false;

    /**
     * Left at the boolean default of false until its setter runs.
     */
    private boolean needMyFav;

    public int hiddenTask;

    public String getxFileGroupId() {
        return xFileGroupId;
    }

    public void setxFileGroupId(String xFileGroupId) {
        this.xFileGroupId = xFileGroupId;
    }

    public String getDirId() {
        return dirId;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public boolean isLimited() {
        return isLimited;
    }

    public void setLimited(boolean limited) {
        isLimited = limited;
    }

    public boolean isNeedDirConfig() {
        return needDirConfig;
    }

    public void setNeedDirConfig(boolean needDirConfig) {
        this.needDirConfig = needDirConfig;
    }

    public boolean isNeedProgress() {
        return needProgress;
    }

    public void setNeedProgress(boolean needProgress) {
        this.needProgress = needProgress;
    }

    public boolean isNeedMyFav() {
        return needMyFav;
    }

    public void setNeedMyFav(boolean needMyFav) {
        this.needMyFav = needMyFav;
    }

    /**
     * Stays 0 until setSourceWay is called.
     */
    private int sourceWay;

    public int getSourceWay() { return sourceWay; }

    public void setSourceWay(int sourceWay) { this.sourceWay = sourceWay; }

}
