/*
 * Refund request body: the order number plus a list of RefundItem, each a product id and a count.
 */
package cn.briretix.yxt.http.api.request;

import java.util.List;

/**
 * 订单退款：订单号和要退的商品及数量
 */
public class OrderRefundReq extends BasicReq {
    String orderSn;
    List<RefundItem> items;

    public OrderRefundReq(String orderSn, List<RefundItem> items) {
        this.orderSn = orderSn;
        this.items = items;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    /**
     * Pairs productId with total, the amount of that product to refund; both are fixed at
     * construction.
     */
    public static class RefundItem {
        int productId;
        int total;

        public RefundItem(int productId, int total) {
            this.productId = productId;
            this.total = total;
        }
    }
}
