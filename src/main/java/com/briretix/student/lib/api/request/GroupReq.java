/*
 * Carries myid, set by the constructor, and xx, which starts null; both are public fields that
 * also have getters and setters.
 */
package com.briretix.student.lib.api.request;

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
