/*
 * One file in a listing, with its id, name, task count and creation time. The fields have getters
 * only, and no constructor or setter fills them.
 */
package com.briretix.student.lib.api.response;

/**
 * 教研组资料中的一个文件
 */
public class XFiles {
    private String fileId;
    private String name;
    private int taskNum;
    private long createAt;

    public String getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public long getCreateAt() {
        return createAt;
    }
}
