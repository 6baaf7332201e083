/*
 * Full reply of the collection list: a status code and the CommonFileEntity list in obj, read
 * through getters only.
 */
package cn.briretix.yxt.http.model;

import java.util.List;

/**
 * 我的收藏（完整应答）
 */
public class MyCollectionEntity {
    private int code;
    private List<CommonFileEntity> obj;

    public int getCode() {
        return code;
    }

    public List<CommonFileEntity> getObj() {
        return obj;
    }
}
