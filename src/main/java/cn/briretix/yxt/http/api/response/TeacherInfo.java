/*
 * Teacher record that can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order. teacherGroups is not
 * written, so a copy rebuilt from a Parcel has an empty list. Equality and hashing use only id and
 * roleId, so two records for the same teacher and role are equal even when their names or other
 * details differ.
 */
package cn.briretix.yxt.http.api.response;

import com.briretix.student.lib.api.response.TeacherGroup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TeacherInfo implements Parcelable {
    public static final int FLAG_SERVICE = 1;
    public static final int FLAG_NORMAL = 2;
    /**
     * Android uses this to rebuild instances; createFromParcel relies on the field order kept by
     * writeToParcel.
     */
    public static final Parcelable.Creator<TeacherInfo> CREATOR = new Parcelable.Creator<TeacherInfo>() {
        @Override
        public TeacherInfo createFromParcel(Parcel source) {
            return new TeacherInfo(source);
        }

        @Override
        public TeacherInfo[] newArray(int size) {
            return new TeacherInfo[size];
        }
    };
    public int id;
    public String desc;
    public String avatarUrl;
    public String name;
    /**
     * prodectNum and productNum are separate fields; both are parcelled and neither is derived
     * from the other.
     */
    public int prodectNum;
    public int productNum;
    public String mobile;
    public int serviceFlag;//FLAG_SERVICE 或 FLAG_NORMAL
    /**
     * Starts as an empty list and is left out of the Parcel, so after unparcelling it is a fresh
     * empty list, never null.
     */
    public List<TeacherGroup> teacherGroups = new ArrayList<>();
    /**
     * Defaults to an empty string, so a record built with the no-arg constructor and the same id
     * equals one with roleId "".
     */
    public String roleId = "";

    public TeacherInfo() {
    }

    /**
     * Reads must mirror writeToParcel exactly: int, three strings, two ints, string, int, string.
     * Adding a field means inserting it at the same position in both methods.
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
        // Objects.equals treats two null roleIds as equal, so id 5 with a null roleId equals
        // another id 5 with a null roleId.
        return id == that.id && Objects.equals(roleId, that.roleId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal records land in the same hash
        // bucket.
        return Objects.hash(id, roleId);
    }


    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int, three strings, two ints, string, int, string; teacherGroups is not
        // written.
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
        // Stores the given list reference as is, including null, which replaces the default empty
        // list.
        this.teacherGroups = teacherGroups;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
