package cn.briretix.yxt.http.service;

/**
 * Address of the external test page (obj).
 */
public class TestAddr extends HttpResp {
    private String obj;

    public String getObj() {
        return obj;
    }
}
