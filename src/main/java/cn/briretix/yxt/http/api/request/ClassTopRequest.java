/*
 * Holds a target id and a type flag, both public and set directly, with no constructor.
 */
package cn.briretix.yxt.http.api.request;

public class ClassTopRequest extends BasicReq {
    // 当group置顶时,groupId对应groupId
    //     当recodr置顶时,groupId对应recordId
    public long groupId;
    //置顶类型,1置顶,0取消置顶
    public int type;
}
