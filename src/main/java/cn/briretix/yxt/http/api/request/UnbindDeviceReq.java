/*
 * Request built around one long id, supplied to the constructor and kept in a public field.
 */
package cn.briretix.yxt.http.api.request;

public class UnbindDeviceReq extends BasicReq {
    public UnbindDeviceReq(long id) {
        this.id = id;
    }

    public long id;
}
