/*
 * Plain Serializable bean for one coupon record, with no logic. It holds the coupon and user ids,
 * price and limit price, condition and applicability codes, receive and use types, and several
 * time-like values, each reached through a getter and setter. Java serialization can write it as
 * is, because every field is a primitive.
 */
package cn.briretix.yxt.http.model;

import java.io.Serializable;

/**
 * 优惠券实体
 *
 */
public class CouponsEntity implements Serializable {
    /**
     * id : 1
     * couponId : 47
     * userId : 3
     * userType : 1
     * price : 20
     * useConditionType : 1
     * limitPrice : 30
     * applyProductType : 2
     * activeBegin : 0
     * activeEnd : 0
     * receiveType : 3
     * applyType : 1
     * useTime : 0
     * dateAdd : 1533005202
     */

    int id;
    /**
     * The fields have package-private access, so classes in cn.briretix.yxt.http.model can read
     * and write them without the accessors. A new instance holds 0 in every field until it is set.
     */
    int couponId;
    int userId;
    int userType;
    int price;
    int useConditionType;
    int limitPrice;
    int applyProductType;
    /**
     * The four time-like fields are long while the rest are int, so only these can hold values
     * above 2147483647.
     */
    long activeBegin;
    long activeEnd;
    int receiveType;
    int applyType;
    long useTime;
    long dateAdd;
    /**
     * applyUserType and useMode are absent from the sample above but get accessors like the other
     * fields.
     */
    int applyUserType;
    int useMode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getUseConditionType() {
        return useConditionType;
    }

    public void setUseConditionType(int useConditionType) {
        this.useConditionType = useConditionType;
    }

    public int getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(int limitPrice) {
        this.limitPrice = limitPrice;
    }

    public int getApplyProductType() {
        return applyProductType;
    }

    public void setApplyProductType(int applyProductType) {
        this.applyProductType = applyProductType;
    }

    public long getActiveBegin() {
        return activeBegin;
    }

    public void setActiveBegin(long activeBegin) {
        this.activeBegin = activeBegin;
    }

    public long getActiveEnd() {
        return activeEnd;
    }

    public void setActiveEnd(long activeEnd) {
        this.activeEnd = activeEnd;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public long getDateAdd() {
        return dateAdd;
    }

    public void setDateAdd(long dateAdd) {
        this.dateAdd = dateAdd;
    }

    public int getApplyUserType() {
        return applyUserType;
    }

    public void setApplyUserType(int applyUserType) {
        this.applyUserType = applyUserType;
    }

    public int getUseMode() {
        return useMode;
    }

    public void setUseMode(int useMode) {
        this.useMode = useMode;
    }
}
