package com.briretix.student.lib.model;

/**
 * An image or file attached to a message; localPath stays on the device.
 */
public class MessageFileBean {
    private String name;
    private long size;
    private String location;
    private transient String localPath;

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
