/*
 * Carries one message's fields (text, sender, topic, counts, cover, timestamps and a UI-only
 * expand flag) as a Parcelable, so it can pass between Android components. The Parcel constructor
 * and writeToParcel read and write the same fields in the same order, and the static CREATOR
 * drives the rebuild from a Parcel. The to field stays outside the parcel: it is neither written
 * nor read, so a copy rebuilt from a parcel has to set to null.
 */
package cn.briretix.yxt.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息实体
 */
public class MsgEntity implements Parcelable {

    private String content;

    private long createTime;

    private String from;

    private long id;

    private int status;

    private Object to;

    private String topic;

    private int userId;

    private int userType;

    /**
     * A UI state flag, not message data; it still goes into the parcel, as one byte.
     */
    private boolean isExpand;//是否展开

    private String cover;

    private int imageNum;

    private int fileNum;

    private String infoId;

    private String sender;

    public MsgEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. When adding a field, insert its
     * read here and its write there at the same position, or every later field is read from the
     * wrong bytes.
     */
    protected MsgEntity(Parcel in) {
        content = in.readString();
        createTime = in.readLong();
        from = in.readString();
        id = in.readLong();
        status = in.readInt();
        topic = in.readString();
        userId = in.readInt();
        userType = in.readInt();
        // Restores the byte written by writeToParcel: 1 becomes true and 0 becomes false, and any
        // nonzero value counts as true.
        isExpand = in.readByte() != 0;
        cover = in.readString();
        imageNum = in.readInt();
        fileNum = in.readInt();
        infoId = in.readString();
        sender = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it unparcels a
     * MsgEntity, so its name and modifiers must stay as they are.
     */
    public static final Creator<MsgEntity> CREATOR = new Creator<MsgEntity>() {
        @Override
        public MsgEntity createFromParcel(Parcel in) {
            return new MsgEntity(in);
        }

        @Override
        public MsgEntity[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the framework then fills.
            return new MsgEntity[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getId() {
        return id;
    }

    /**
     * Takes an int, which Java widens into the long field, so ids beyond the int range cannot be
     * set through this method.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getTo() {
        return to;
    }

    public void setTo(Object to) {
        this.to = to;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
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

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public int getFileNum() {
        return fileNum;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    @Override
    public String toString() {
        return "MsgEntity{" +
                "content='" + content + '\'' +
                ", createTime=" + createTime +
                ", from='" + from + '\'' +
                ", id=" + id +
                ", status=" + status +
                ", to=" + to +
                ", topic='" + topic + '\'' +
                ", userId=" + userId +
                ", userType=" + userType +
                ", cover=" + cover +
                ", imageNum=" + imageNum +
                ", fileNum=" + fileNum +
                ", infoId=" + infoId +
                ", sender=" + sender +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format that the Parcel constructor relies on.
        dest.writeString(content);
        dest.writeLong(createTime);
        dest.writeString(from);
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeString(topic);
        dest.writeInt(userId);
        dest.writeInt(userType);
        // The boolean is stored as one byte, true as 1 and false as 0.
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeString(cover);
        dest.writeInt(imageNum);
        dest.writeInt(fileNum);
        dest.writeString(infoId);
        dest.writeString(sender);
    }
}
