/*
 * Carries a course consultant's nickName, wechatNumber and wechatQrCode, with getters only, and
 * moves them between components through a Parcel.
 */
package cn.briretix.yxt.http.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程顾问
 */
public class ConsultantBean implements Parcelable {
    private String nickName;
    private String wechatNumber;
    private String wechatQrCode;

    public String getNickName() {
        return nickName;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public String getWechatQrCode() {
        return wechatQrCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel; swapping one side alone
        // would put each string into the wrong field.
        dest.writeString(nickName);
        dest.writeString(wechatNumber);
        dest.writeString(wechatQrCode);
    }

    public static final Creator<ConsultantBean> CREATOR = new Creator<ConsultantBean>() {
        @Override
        public ConsultantBean createFromParcel(Parcel in) {
            // With no setters, the bean is built empty and its private fields are filled directly,
            // in the order writeToParcel wrote them.
            ConsultantBean bean = new ConsultantBean();
            bean.nickName = in.readString();
            bean.wechatNumber = in.readString();
            bean.wechatQrCode = in.readString();
            return bean;
        }

        @Override
        public ConsultantBean[] newArray(int size) {
            return new ConsultantBean[size];
        }
    };
}
