/*
 * Serializable, read-only record of an uploaded file: its string _id, int orgId, name, location,
 * locationPath and duration. The get_id getter keeps the underscore of its field's name.
 */
package cn.briretix.yxt.http.api.response;

import java.io.Serializable;

/**
 * 上传到作业/课件的文件
 */
public class UploadFileWorkResponse implements Serializable {
    private String _id;
    private int orgId;
    private String name;
    private String location;
    private String locationPath;
    private int duration;

    public String get_id() {
        return _id;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationPath() {
        return locationPath;
    }

    public int getDuration() {
        return duration;
    }
}
