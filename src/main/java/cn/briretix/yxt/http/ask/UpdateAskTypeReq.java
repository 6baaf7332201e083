/*
 * Request pairing a qaId with an askType value, both set through the constructor.
 */
package cn.briretix.yxt.http.ask;

import cn.briretix.yxt.http.api.request.BasicReq;

public class UpdateAskTypeReq extends BasicReq {

    public int qaId;

    public int askType;

    public UpdateAskTypeReq(int qaId, int askType) {
        this.qaId = qaId;
        this.askType = askType;
    }
}
