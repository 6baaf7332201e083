/*
 * Serializable record of one answer with public fields. Only _id, locationPath, cover, duration,
 * genFrom and hasShare have getters; userName, star, userId, avatarUrl and createTime are read
 * straight from the fields.
 */
package cn.briretix.yxt.http.model;

import java.io.Serializable;

/**
 * One answer (recording) of a question.
 */
public class QADetailEntity implements Serializable {
    public String _id;
    public String userName;
    public String locationPath;
    public String cover;
    public int duration;
    public int star;
    public int userId;
    public String avatarUrl;
    public long createTime;
    public int genFrom;
    public boolean hasShare;

    public String get_id() {
        return _id;
    }

    public String getLocationPath() {
        return locationPath;
    }

    public String getCover() {
        return cover;
    }

    public int getDuration() {
        return duration;
    }

    public int getGenFrom() {
        return genFrom;
    }

    public boolean isHasShare() {
        return hasShare;
    }
}
