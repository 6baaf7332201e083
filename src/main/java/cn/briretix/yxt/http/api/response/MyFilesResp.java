/*
 * One page of FileCommon entries with total, the overall count, so total can exceed the list size;
 * both fields can be set.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.bean.filecommon.FileCommon;

import java.util.List;

/**
 * 一页文件和总数
 */
public class MyFilesResp {
    private int total;
    private List<FileCommon> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FileCommon> getList() {
        return list;
    }

    public void setList(List<FileCommon> list) {
        this.list = list;
    }
}
