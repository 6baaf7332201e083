/*
 * Reply to an image upload, identifying the stored item by _id.
 */
package cn.briretix.yxt.http.api.response;

/**
 * 课堂检测－老师－上传图片获取图片id
 */
public class UploadMiniResp extends BasicResp {

    public String _id;
    public int orgId;
    public String name;
    public String createdBy;
}
