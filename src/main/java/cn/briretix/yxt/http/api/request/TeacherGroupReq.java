/*
 * Request with a single public isAll flag, false unless set, beyond BasicReq.
 */
package cn.briretix.yxt.http.api.request;

public class TeacherGroupReq extends BasicReq {
    public boolean isAll;
}
