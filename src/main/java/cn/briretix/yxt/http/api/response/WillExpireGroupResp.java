package cn.briretix.yxt.http.api.response;

/**
 * 获取班级过期信息回执
 */
public class WillExpireGroupResp extends BasicResp {

    //班级数
    public int teacherGroupNum;

    //即将过期的班级数
    public int willExpireGroupNum;
}
