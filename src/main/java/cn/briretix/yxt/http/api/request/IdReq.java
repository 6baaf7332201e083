/*
 * Request body with one int id; setId returns this, so calls can chain.
 */
package cn.briretix.yxt.http.api.request;

public class IdReq extends BasicReq {
    int id;

    public IdReq setId(int id) {
        this.id = id;
        return this;
    }
}
