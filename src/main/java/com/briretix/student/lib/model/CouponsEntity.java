/*
 * Carries one coupon record as plain int and long fields, each with a getter and setter that store
 * and return the value unchanged. No method checks a field or relates one field to another, so any
 * value, including zero or a negative, is kept as given.
 */
package com.briretix.student.lib.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to read back.
 */
public class CouponsEntity implements Serializable {

    /**
     * The fields are package-private, so code in the same package can read them without the
     * getters. Each one is 0 until it is set.
     */
    int id;
    int couponId;
    int userId;
    int userType;
    int price;
    int useConditionType;
    int limitPrice;
    int applyProductType;
    /**
     * activeBegin, activeEnd, useTime and dateAdd are long while the other fields are int; the
     * setters store values without any conversion.
     */
    long activeBegin;
    long activeEnd;
    int receiveType;
    int applyType;
    long useTime;
    long dateAdd;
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
