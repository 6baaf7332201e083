/*
 * Holds one order's details: amounts and status codes as ints, timestamps as longs, a list of
 * ProductBean lines, and the nested TeamOrder, OrderAddress, PickupPointInfo and WriteOffInfo
 * holders. Every member is a plain accessor with no computation, so order_amount, discountAmount,
 * money_paid, tcoin_amount and refundAmount sit side by side and nothing here checks that they add
 * up. Nested objects and the product list stay null until set, and their getters return them as
 * stored.
 */
package com.briretix.student.lib.model;

import java.util.List;

public class OrderDetailBean {


    /**
     * Plain address text at order level, separate from orderAddress, which holds the structured
     * address fields; nothing here keeps the two consistent.
     */
    private String address;

    private long date_added;
    private long deliveryTime;
    private int deliverGoodFlag;
    private String logisticsCompany;
    private String trackingNumber;
    /**
     * Amount fields are ints, and this class does no unit conversion or rounding on them.
     */
    private int discountAmount;
    private int extraStatus;
    private int money_paid;
    private String order_sn;
    private int order_amount;
    private String payment_method;
    private int pay_status;
    private int points;
    private int tcoin_amount;
    private List<ProductBean> productList;
    private TeamOrder teamOrder;
    private int refundAmount;
    private int orderType; //订单类型 1 实物订单 2 虚拟课程电子券 3 张数卡
    private OrderAddress orderAddress;
    private PickupPointInfo pickupPointInfo;
    private WriteOffInfo writeOffInfo;
    /**
     * Kept as a raw int; this class does not tie it to whether orderAddress or pickupPointInfo is
     * set, so either, both or neither may be present whatever its value.
     */
    private int shippingType;

    /**
     * Order-level refund flag, separate from each ProductBean's canRefund; no method combines the
     * two.
     */
    private boolean orderCanRefund;

    public OrderAddress getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(OrderAddress orderAddress) {
        this.orderAddress = orderAddress;
    }

    public PickupPointInfo getPickupPointInfo() {
        return pickupPointInfo;
    }

    public void setPickupPointInfo(PickupPointInfo pickupPointInfo) {
        this.pickupPointInfo = pickupPointInfo;
    }

    public WriteOffInfo getWriteOffInfo() {
        return writeOffInfo;
    }

    public void setWriteOffInfo(WriteOffInfo writeOffInfo) {
        this.writeOffInfo = writeOffInfo;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    /**
     * No code here relates businessDate to businessHours, checks their sizes, or parses the
     * strings inside businessHours; both lists are null until set.
     */
    public static class PickupPointInfo {
        private String address;
        private String districts;
        private int id;
        private String name;
        private String phone;
        private List<Integer> businessDate;
        private List<List<String>> businessHours;
        private String remark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDistricts() {
            return districts;
        }

        public void setDistricts(String districts) {
            this.districts = districts;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public List<Integer> getBusinessDate() {
            return businessDate;
        }

        public void setBusinessDate(List<Integer> businessDate) {
            this.businessDate = businessDate;
        }

        public List<List<String>> getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(List<List<String>> businessHours) {
            this.businessHours = businessHours;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    public static class WriteOffInfo {
        private String writeOffUserName;
        private int id;
        private int pickupCode;
        private int writeOffType;
        private long writeOffTime;
        private int writeOffUtilNow;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPickupCode() {
            return pickupCode;
        }

        public void setPickupCode(int pickupCode) {
            this.pickupCode = pickupCode;
        }

        public int getWriteOffType() {
            return writeOffType;
        }

        public void setWriteOffType(int writeOffType) {
            this.writeOffType = writeOffType;
        }

        public long getWriteOffTime() {
            return writeOffTime;
        }

        public void setWriteOffTime(long writeOffTime) {
            this.writeOffTime = writeOffTime;
        }

        public int getWriteOffUtilNow() {
            return writeOffUtilNow;
        }

        public void setWriteOffUtilNow(int writeOffUtilNow) {
            this.writeOffUtilNow = writeOffUtilNow;
        }

        public String getWriteOffUserName() {
            return writeOffUserName;
        }

        public void setWriteOffUserName(String writeOffUserName) {
            this.writeOffUserName = writeOffUserName;
        }
    }

    /**
     * updateTime is held as a String, unlike the long timestamps elsewhere in this class, and is
     * not parsed here.
     */
    public static class OrderAddress {
        private String address;
        private String districts;
        private String mobile;
        private String orderSn;
        private String receiver;
        private String updateTime;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistricts() {
            return districts;
        }

        public void setDistricts(String districts) {
            this.districts = districts;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Explicit no-argument constructor that sets nothing, so fields start at 0, false or null and
     * every nested object and the product list must be null-checked before use.
     */
    public OrderDetailBean() {

    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public long getDate_added() {
        return date_added;
    }

    public void setDate_added(long date_added) {
        this.date_added = date_added;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public int getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }

    public int getTcoin_amount() {
        return tcoin_amount;
    }

    public void setTcoin_amount(int tcoin_amount) {
        this.tcoin_amount = tcoin_amount;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getMoney_paid() {
        return money_paid;
    }

    public void setMoney_paid(int money_paid) {
        this.money_paid = money_paid;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getExtraStatus() {
        return extraStatus;
    }

    public void setExtraStatus(int extraStatus) {
        this.extraStatus = extraStatus;
    }

    public int getDeliverGoodFlag() {
        return deliverGoodFlag;
    }

    public void setDeliverGoodFlag(int deliverGoodFlag) {
        this.deliverGoodFlag = deliverGoodFlag;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits through it change this order;
     * null until setProductList is called or the field is filled.
     */
    public List<ProductBean> getProductList() {
        return productList;
    }

    public TeamOrder getTeamOrder() {
        return teamOrder;
    }

    public void setTeamOrder(TeamOrder teamOrder) {
        this.teamOrder = teamOrder;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public boolean isOrderCanRefund() {
        return orderCanRefund;
    }

    public void setOrderCanRefund(boolean orderCanRefund) {
        this.orderCanRefund = orderCanRefund;
    }

    /**
     * All three time fields are stored as long, but setStartTime and setDuration take an int, so
     * only values within int range (up to 2,147,483,647) can be set through them; successTime has
     * a long setter.
     */
    public static class TeamOrder {
        private int teamOrderId;
        private long startTime;
        private long duration;
        private long successTime;

        public int getTeamOrderId() {
            return teamOrderId;
        }

        public void setTeamOrderId(int teamOrderId) {
            this.teamOrderId = teamOrderId;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getSuccessTime() {
            return successTime;
        }

        public void setSuccessTime(long successTime) {
            this.successTime = successTime;
        }
    }
}
