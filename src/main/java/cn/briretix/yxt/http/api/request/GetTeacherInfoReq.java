/*
 * Holds a public list of user ids, left null until a caller assigns it.
 */
package cn.briretix.yxt.http.api.request;

import java.util.List;

public class GetTeacherInfoReq extends BasicReq {
    //(必传）用户id列表
    public List<Long> userId;
}
