package cn.briretix.yxt.http.api.response;

/**
 * Single sign string, null unless assigned.
 */
public class GetSignResp extends BasicResp {
    public String sign;
}
