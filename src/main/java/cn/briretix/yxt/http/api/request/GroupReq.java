/*
 * Holds an integer myid set at construction, exposed both as a public field and through a getter
 * and setter, alongside one more string field with its own accessors.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 首页获取班级列表
 */
public class GroupReq extends BasicReq {
    public String xx;
    public int myid;

    public GroupReq(int myid) {
        this.myid = myid;
    }


    public int getMyid() {
        return myid;
    }

    public void setMyid(int myid) {
        this.myid = myid;
    }

    public String getXx() {
        return xx;
    }

    public void setXx(String xx) {
        this.xx = xx;
    }
}
