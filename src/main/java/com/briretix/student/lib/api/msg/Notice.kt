/*
 * Mutable notice model that can be sent through an Android Parcel: writeToParcel flattens every
 * field in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Fields start at defaults of -1, empty string, empty list or false, and strings
 * that read back as null become empty.
 */
package com.briretix.student.lib.api.msg

import android.os.Parcel
import android.os.Parcelable

class Notice() : Parcelable {
    var content: String = ""
    var createAt: Long = -1
    var groupIds: List<Int> = listOf()
    var id: String = ""
    var infoId: String = ""
    var lastModifyTime: Long = -1
    var orgId: Int = -1
    var popup: Boolean = false  // 是否大弹窗
    var popupExpireTime: Long = -1  //过期时间
    var status: Int = -1    // int  1： 已读，0： 未读
    var title: String = ""
    var to: String = ""
    var userId: Int = -1
    var userLoginName: String = ""
    var userName: String = ""
    var userType: Int = -1

    companion object CREATOR : Parcelable.Creator<Notice> {
        override fun createFromParcel(parcel: Parcel): Notice {
            return Notice(parcel)
        }

        override fun newArray(size: Int): Array<Notice?> {
            return arrayOfNulls(size)
        }

        const val STATUS_READ = 1
        const val STATUS_UNREAD = 0
    }

    /**
     * Reads must follow the writeToParcel order exactly, so a new field has to go in the same
     * position in both methods, or every later value is misread.
     */
    constructor(parcel: Parcel) : this() {
        this.content = parcel.readString() ?: ""
        this.createAt = parcel.readLong()
        // writeToParcel always writes an array here, and the !! turns a null one into an
        // exception.
        this.groupIds = parcel.createIntArray()?.toList()!!
        this.id = parcel.readString() ?: ""
        this.infoId = parcel.readString() ?: ""
        this.lastModifyTime = parcel.readLong()
        this.orgId = parcel.readInt()
        // Booleans are sent as ints: writeToParcel stores 1 for true and 0 for false, and any
        // positive value reads back as true.
        this.popup = parcel.readInt() > 0
        this.popupExpireTime = parcel.readLong()
        this.status = parcel.readInt()
        this.title = parcel.readString() ?: ""
        this.to = parcel.readString() ?: ""
        this.userId = parcel.readInt()
        this.userLoginName = parcel.readString() ?: ""
        this.userName = parcel.readString() ?: ""
        this.userType = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.content)
        parcel.writeLong(this.createAt)
        parcel.writeIntArray(this.groupIds.toIntArray())
        parcel.writeString(this.id)
        parcel.writeString(this.infoId)
        parcel.writeLong(this.lastModifyTime)
        parcel.writeInt(this.orgId)
        parcel.writeInt(if (this.popup) 1 else 0)
        parcel.writeLong(this.popupExpireTime)
        parcel.writeInt(this.status)
        parcel.writeString(this.title)
        parcel.writeString(this.to)
        parcel.writeInt(userId)
        parcel.writeString(userLoginName)
        parcel.writeString(userName)
        parcel.writeInt(userType)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }
}
