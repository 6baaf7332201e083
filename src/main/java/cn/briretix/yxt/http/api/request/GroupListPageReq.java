package cn.briretix.yxt.http.api.request;

/**
 * 课程 上课记录 列表 requestModel
 */
public class GroupListPageReq extends BasicReq {
    private String xx = "";
    public int groupId;
    public int pageStart;
    public int pageSize;

    /**
     * 上课记录 列表
     *
     * @param groupId   班级id
     * @param pageStart 获取第几页
     * @param pageSize  size
     */
    public GroupListPageReq(int groupId, int pageStart, int pageSize) {
        // pageStart and pageSize pass straight through, with no defaults or range checks.
        this.groupId = groupId;
        this.pageStart = pageStart;
        this.pageSize = pageSize;
    }


    public String getXx() {
        return xx;
    }

    public void setXx(String xx) {
        this.xx = xx;
    }
}
