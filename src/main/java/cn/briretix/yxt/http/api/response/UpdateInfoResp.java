package cn.briretix.yxt.http.api.response;

/**
 *
 *         修改学校信息回执
 */
public class UpdateInfoResp extends BasicResp {
    /**
     * 修改成功的组数
     **/
    public int successNum;

}
