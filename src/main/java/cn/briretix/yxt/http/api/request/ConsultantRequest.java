/*
 * Holds a single order number, set at construction and left public for later change.
 */
package cn.briretix.yxt.http.api.request;

public class ConsultantRequest extends BasicReq {
    /**
     * 订单号
     */
    public String orderSn;

    public ConsultantRequest(String orderSn) {
        this.orderSn = orderSn;
    }
}
