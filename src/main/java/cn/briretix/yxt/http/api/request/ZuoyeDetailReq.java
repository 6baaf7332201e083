/*
 * Request holding one zuoyesId, given to the constructor and kept public.
 */
package cn.briretix.yxt.http.api.request;

public class ZuoyeDetailReq extends BasicReq {
    public ZuoyeDetailReq(String zuoyesId) {
        this.zuoyesId = zuoyesId;
    }

    public String zuoyesId;

}
