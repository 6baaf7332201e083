/*
 * Holds the immutable description of an available update and can pass it between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle the
 * fields in the same order, or values land in the wrong fields.
 */
package com.briretix.student.lib.mine.util;

import android.os.Parcel;
import android.os.Parcelable;

public class Version implements Parcelable {

    public final String name;
    public final String note;
    public final String URL;
    public final String updateVersion;
    public final int updateType;  //0不需要升级
    public final String hash;

    /**
     * The parameter order puts updateType before hash and updateVersion last. This differs from
     * the field declaration order, so callers must follow the parameters.
     */
    public Version(String name, String note, String URL, int updateType, String hash, String updateVersion) {
        this.name = name;
        this.note = note;
        this.URL = URL;
        this.updateType = updateType;
        this.hash = hash;
        this.updateVersion = updateVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (name, note, URL, updateType, hash, updateVersion) is mirrored exactly by the
        // reads in the private constructor.
        dest.writeString(name);
        dest.writeString(note);
        dest.writeString(URL);
        dest.writeInt(updateType);
        dest.writeString(hash);
        dest.writeString(updateVersion);
    }

    private Version(Parcel inParcel) {
        name = inParcel.readString();
        note = inParcel.readString();
        URL = inParcel.readString();
        updateType = inParcel.readInt();
        hash = inParcel.readString();
        updateVersion = inParcel.readString();

    }

    /**
     * Android finds this field by name to rebuild Version objects from a Parcel.
     */
    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };


}
