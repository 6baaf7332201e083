package cn.briretix.yxt.http.api.request;

/**
 * 老师列表
 * 直播新建课程时,指定授课老师使用
 */

public class GetTeacherListReq extends BasicReq {
    //机构id,不传默认把自己和独立老师标识了
    public int orgId;
}
