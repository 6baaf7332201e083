/*
 * Holds one notice and lets Android carry it inside a Parcel. The Parcel constructor must read the
 * fields in exactly the order that writeToParcel writes them. On both sides links comes last,
 * after userType, rather than in its declaration order. The nested NoticeLink follows the same
 * pattern for its name and url pair.
 */
package cn.briretix.yxt.http.api.msg

import android.os.Parcel
import android.os.Parcelable

class Notice() : Parcelable {
    /**
     * Two strings are written name first, then url; a null read back becomes an empty string.
     */
    data class NoticeLink(
            val name: String,
            val url: String
    ): Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "") {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NoticeLink> {
            override fun createFromParcel(parcel: Parcel): NoticeLink {
                return NoticeLink(parcel)
            }

            override fun newArray(size: Int): Array<NoticeLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Numbers default to -1 and strings and lists to empty, so a notice from the no-arg
     * constructor holds no nulls.
     */
    var content: String = ""
    var createAt: Long = -1
    var groupIds: List<Int> = listOf()
    var id: String = ""
    var infoId: String = ""
    var lastModifyTime: Long = -1
    var links: List<NoticeLink> = listOf()
    var orgId: Int = -1
    var popup: Boolean = false
    var popupExpireTime: Long = -1
    var status: Int = -1
    var title: String = ""
    var to: String = ""
    var userId: Int = -1
    var userLoginName: String = ""
    var userName: String = ""
    var userType: Int = -1

    constructor(parcel: Parcel) : this() {
        content = parcel.readString() ?: ""
        createAt = parcel.readLong()
        // createIntArray reads the array that writeIntArray wrote; a null array becomes an empty
        // list.
        groupIds = parcel.createIntArray()?.toList() ?: listOf()
        id = parcel.readString() ?: ""
        infoId = parcel.readString() ?: ""
        lastModifyTime = parcel.readLong()
        orgId = parcel.readInt()
        // popup is written as 1 or 0, so any positive int reads back as true.
        popup = parcel.readInt() > 0
        popupExpireTime = parcel.readLong()
        status = parcel.readInt()
        title = parcel.readString() ?: ""
        to = parcel.readString() ?: ""
        userId = parcel.readInt()
        userLoginName = parcel.readString() ?: ""
        userName = parcel.readString() ?: ""
        userType = parcel.readInt()
        // Rebuilt through NoticeLink's CREATOR and read last to match writeTypedList in
        // writeToParcel.
        links = parcel.createTypedArrayList(NoticeLink) ?: listOf()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeLong(createAt)
        parcel.writeIntArray(groupIds.toIntArray())
        parcel.writeString(id)
        parcel.writeString(infoId)
        parcel.writeLong(lastModifyTime)
        parcel.writeInt(orgId)
        parcel.writeInt(if (popup) 1 else 0)
        parcel.writeLong(popupExpireTime)
        parcel.writeInt(status)
        parcel.writeString(title)
        parcel.writeString(to)
        parcel.writeInt(userId)
        parcel.writeString(userLoginName)
        parcel.writeString(userName)
        parcel.writeInt(userType)
        parcel.writeTypedList(links)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notice> {
        /**
         * Named values for status; other values, such as the -1 default, have no name here.
         */
        const val STATUS_UNREAD = 0
        const val STATUS_READ = 1

        override fun createFromParcel(parcel: Parcel): Notice {
            return Notice(parcel)
        }

        override fun newArray(size: Int): Array<Notice?> {
            return arrayOfNulls(size)
        }
    }
}
