package cn.briretix.yxt.http.api.response;

/**
 * 课程资料包
 */
public class MaterialList {
}
