package cn.briretix.yxt.http.api.request;

/**
 * 预习课列表
 */
public class PreServiceReq {
    /**
     * 请求参数
     * “type”:0
     * 0，待学习
     * 1，已完成
     */
    int type;

    /**
     * This class does not extend BasicReq, and type is fixed at construction because there is no
     * setter.
     */
    public PreServiceReq(int type) {
        this.type = type;
    }

}
