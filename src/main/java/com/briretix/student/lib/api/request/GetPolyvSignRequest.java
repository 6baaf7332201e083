/*
 * Holds a long cataid and a jsonrpc string, each with a getter and setter and no other logic.
 */
package com.briretix.student.lib.api.request;

public class GetPolyvSignRequest extends BasicReq{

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
