/*
 * Plain holder for a tag with its id and teacherId; it does not extend BasicResp.
 */
package cn.briretix.yxt.http.api.response;

public class AnnotationTagResp{
    public String id;
    public String tag;
    public String teacherId;
}
