/*
 * Holds one integer org id, given at construction.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 机构配置
 */
public class OrgSettingReq extends BasicReq {



    public int orgId;

    public OrgSettingReq(int orgId) {
        this.orgId = orgId;
    }
}
