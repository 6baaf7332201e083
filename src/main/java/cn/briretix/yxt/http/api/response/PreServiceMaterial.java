package cn.briretix.yxt.http.api.response;

/**
 * Package-private fields, so only code in this package or reflection reaches them.
 */
public class PreServiceMaterial {
    String myId; // 唯一标识符
    String name; // 名称
    String subject; // 学科
    String grade; // 年级
    int orgId; // 机构ID
    int userId;
    String userName;
    String semester;//学期
    long publishTime;
    long createTime;  //创建时间
    long updateTime;  //最后一次修改时间。

}
