/*
 * Request pairing an int orgId with an oemName, both set by the constructor and public.
 */
package cn.briretix.yxt.http.api.request;

public class ZyjOrgsettingReq extends BasicReq {
    public ZyjOrgsettingReq(int orgId, String oemName) {
        this.orgId = orgId;
        this.oemName = oemName;
    }

    public int orgId;

    public String oemName;
}
