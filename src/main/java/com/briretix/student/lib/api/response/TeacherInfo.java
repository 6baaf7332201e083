/*
 * Teacher profile that can pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order. teacherGroups is not
 * part of that pair, so an unparcelled copy starts with an empty list. Equality and hashing use
 * only id and roleId, so two profiles with different names but the same id and role count as one
 * in sets and maps.
 */
package com.briretix.student.lib.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TeacherInfo implements Parcelable{

    public int id;

    public String desc;

    public String avatarUrl; // 教师头像

    public String name;

    public int prodectNum;

    public int productNum;

    public String mobile;

    // 1客服  2普通
    public int serviceFlag;

    /**
     * Starts as an empty list, so getTeacherGroups returns null only after setTeacherGroups has
     * been given null.
     */
    public List<TeacherGroup> teacherGroups = new ArrayList<>();

    public static final int FLAG_SERVICE = 1;

    public static final int FLAG_NORMAL = 2;

    /**
     * Defaults to an empty string, but an object read from a Parcel gets whatever was written,
     * including null.
     */
    public String roleId = "";

    /**
     * Keeps the field defaults: an empty group list and an empty roleId.
     */
    public TeacherInfo(){
        super();
    }

    /**
     * Read order must mirror writeToParcel exactly: int, three strings, two ints, string, int,
     * string. A new field has to go at the same position in both methods, or every later read
     * picks up the wrong value.
     */
    protected TeacherInfo(Parcel in) {
        this.id = in.readInt();
        this.desc = in.readString();
        this.avatarUrl = in.readString();
        this.name = in.readString();
        this.prodectNum = in.readInt();
        this.productNum = in.readInt();
        this.mobile = in.readString();
        this.serviceFlag = in.readInt();
        this.roleId = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TeacherInfo that = (TeacherInfo) o;
        // Both id and roleId must match; Objects.equals treats two null roleIds as equal.
        return id == that.id &&
                Objects.equals(roleId, that.roleId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects always share a hash
        // code.
        return Objects.hash(id, roleId);
    }

    /**
     * Android calls this static CREATOR to rebuild single instances and arrays when reading from a
     * Parcel.
     */
    public static final Creator<TeacherInfo> CREATOR = new Creator<TeacherInfo>() {
        @Override
        public TeacherInfo createFromParcel(Parcel in) {
            return new TeacherInfo(in);
        }

        @Override
        public TeacherInfo[] newArray(int size) {
            return new TeacherInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.desc);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.name);
        dest.writeInt(this.prodectNum);
        dest.writeInt(this.productNum);
        dest.writeString(this.mobile);
        dest.writeInt(this.serviceFlag);
        dest.writeString(this.roleId);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProdectNum() {
        return prodectNum;
    }

    public void setProdectNum(int prodectNum) {
        this.prodectNum = prodectNum;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(int serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public List<TeacherGroup> getTeacherGroups() {
        return teacherGroups;
    }

    public void setTeacherGroups(List<TeacherGroup> teacherGroups) {
        this.teacherGroups = teacherGroups;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
