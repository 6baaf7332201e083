/*
 * Holds a long cataid and a jsonrpc string behind getters and setters; both start at their Java
 * defaults, 0 and null, until they are set.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 获取保利威视签名
 */
public class GetPolyvSignRequest extends BasicReq {

    private long cataid;
    private String jsonrpc;

    public long getCataid() {
        return cataid;
    }

    public void setCataid(long cataid) {
        this.cataid = cataid;
    }

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
}
