/*
 * Request carrying a group id and an ask type, both set once through the constructor.
 */
package cn.briretix.yxt.http.ask;

import cn.briretix.yxt.http.api.request.BasicReq;

public class CheckQaNumReq extends BasicReq {

    public int groupId;
    public int askType;

    public CheckQaNumReq(int groupId, int askType) {
        this.groupId = groupId;
        this.askType = askType;
    }
}
