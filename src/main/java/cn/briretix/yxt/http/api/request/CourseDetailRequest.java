/*
 * Holds the options for a course directory detail query: a directory id, several boolean switches,
 * a source way, a group id, an xFileGroupId and a hiddenTask value. The private fields go through
 * getter and setter pairs, while groupId, xFileGroupId and hiddenTask are public. By default the
 * query asks for limited results and directory config, but not for progress or favourites until
 * the setters change them.
 */
package cn.briretix.yxt.http.api.request;

/**
 * course file detail
 */
public class CourseDetailRequest extends BasicReq {
    private String dirId ;
    private boolean isLimited = true;
    private boolean needDirConfig = true;
    private boolean needProgress = false;
    /**
     * Unlike isLimited and needDirConfig, this flag has no initializer, so it reads false until
     * setNeedMyFav(true) is called.
     */
    private boolean needMyFav ;
    private int sourceWay;
    public int groupId;
    public String xFileGroupId;
    /**
     * 隐藏任务标志  8--->微课课文优化
     */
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

    public int getSourceWay() {
        return sourceWay;
    }

    public void setSourceWay(int sourceWay) {
        this.sourceWay = sourceWay;
    }
}
