/*
 * Describes one product line of an order: ids, prices, points, quantity, totals, a status code and
 * refund flags, all as plain fields with accessors. total and totalPoint are stored values;
 * nothing here computes them from quantity, shopPrice, iosPrice or points, so they can disagree
 * with those fields.
 */
package com.briretix.student.lib.model;

import java.io.Serializable;

public class ProductBean implements Serializable{

    private int productId;
    /**
     * iosPrice and shopPrice are two separately stored prices; neither is derived from the other,
     * and no method here picks between them.
     */
    private int iosPrice;
    private int shopPrice;
    private int points;
    private String product_name;
    private String product_img;
    private int type_id;
    private int quantity;
    private int total;
    private int totalPoint;
    private int status; //商品状态(0正常 1 已退款)
    private int discount;
    /**
     * sevenDaysRefund and containRealItem are int flags kept as raw values, while canRefund is a
     * boolean; no method here combines them or checks them against status.
     */
    private int sevenDaysRefund;
    private boolean canRefund;
    private int containRealItem;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getIosPrice() {
        return iosPrice;
    }

    /**
     * The parameter is named price but it sets iosPrice; shopPrice has its own setter.
     */
    public void setIosPrice(int price) {
        this.iosPrice = price;
    }

    public int getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(int shopPrice) {
        this.shopPrice = shopPrice;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSevenDaysRefund() {
        return sevenDaysRefund;
    }

    public void setSevenDaysRefund(int sevenDaysRefund) {
        this.sevenDaysRefund = sevenDaysRefund;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public int getContainRealItem() {
        return containRealItem;
    }

    public void setContainRealItem(int containRealItem) {
        this.containRealItem = containRealItem;
    }
}
