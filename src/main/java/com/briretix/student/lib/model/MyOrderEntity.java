/*
 * Response wrapper with a numeric code and an obj that holds the list of orders. Each ListBean is
 * one order with its number, payment method, time added, several status codes, amounts, product
 * fields, a product list and optional team-order and write-off parts. None of the classes sets
 * anything on construction, so an unfilled field stays null or zero.
 */
package com.briretix.student.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单（完整应答，一页订单）
 */
public class MyOrderEntity {

    private int code;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * list is never initialised here, so getList returns null until something assigns it.
     */
    public static class ObjBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only ListBean and its nested classes implement Serializable, not the wrappers, so a
         * single order can be serialized on its own. Serializing an order also serializes every
         * object its fields hold, so each element of productList must be Serializable as well.
         */
        public static class ListBean implements Serializable {
            /**
             * The fields are public as well as having getters, so they can be read or written
             * directly. Setters exist only for order_sn, payment_method and productList.
             */
            public String order_sn;
            public String payment_method;
            public long date_added;
            public int order_status;
            public int pay_status;
            public int extraStatus;
            public int shippingType;
            public int orderType;
            public int order_amount;
            public int money_paid;
            public int tcoin_amount;
            public int points;
            public boolean orderCanRefund;
            public String product_name;
            public String product_img;
            public int product_id;
            public List<ProductBean> productList;
            /**
             * Java serialization writes teamOrder and writeOffInfo with the order, including when
             * they are null.
             */
            public TeamOrder teamOrder;
            public WriteOffInfo writeOffInfo;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getPayment_method() {
                return payment_method;
            }

            public void setPayment_method(String payment_method) {
                this.payment_method = payment_method;
            }

            public long getDate_added() {
                return date_added;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getExtraStatus() {
                return extraStatus;
            }

            public int getShippingType() {
                return shippingType;
            }

            public int getOrderType() {
                return orderType;
            }

            public int getOrder_amount() {
                return order_amount;
            }

            public int getMoney_paid() {
                return money_paid;
            }

            public int getTcoin_amount() {
                return tcoin_amount;
            }

            public int getPoints() {
                return points;
            }

            public boolean isOrderCanRefund() {
                return orderCanRefund;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_img() {
                return product_img;
            }

            public int getProduct_id() {
                return product_id;
            }

            public List<ProductBean> getProductList() {
                return productList;
            }

            public void setProductList(List<ProductBean> productList) {
                this.productList = productList;
            }

            public TeamOrder getTeamOrder() {
                return teamOrder;
            }

            public WriteOffInfo getWriteOffInfo() {
                return writeOffInfo;
            }

            /**
             * Holds a team order's id and a success time as a long.
             */
            public static class TeamOrder implements Serializable {
                public int teamOrderId;
                public long successTime;

                public int getTeamOrderId() {
                    return teamOrderId;
                }

                public long getSuccessTime() {
                    return successTime;
                }
            }

            /**
             * Holds a write-off type as an int code.
             */
            public static class WriteOffInfo implements Serializable {
                public int writeOffType;

                public int getWriteOffType() {
                    return writeOffType;
                }
            }
        }
    }
}
