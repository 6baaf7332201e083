/*
 * Read-only signature answer holding token, sign and state strings, each null unless the answer
 * fills it.
 */
package cn.briretix.yxt.http.api.response;

/**
 * 视频点播上传签名
 */
public class GetPolyvSignResponse {
    private String token;
    private String sign;
    private String state;

    public String getToken() {
        return token;
    }

    public String getSign() {
        return sign;
    }

    public String getState() {
        return state;
    }
}
