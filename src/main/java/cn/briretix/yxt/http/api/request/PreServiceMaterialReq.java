/*
 * Holds one tmId string, set at construction and open to change through its getter and setter.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 预习material
 */
public class PreServiceMaterialReq extends BasicReq {

    String tmId;

    public PreServiceMaterialReq(String tmId) {
        this.tmId = tmId;
    }

    public String getTmId() {
        return tmId;
    }

    public void setTmId(String tmId) {
        this.tmId = tmId;
    }
}
