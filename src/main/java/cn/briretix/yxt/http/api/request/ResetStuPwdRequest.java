/*
 * Request body pairing a student id with the new password string, plus the inherited token.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 老师重置学生密码，passwd 为 MD5
 */
public class ResetStuPwdRequest extends BasicReq {
    int studentId;
    String passwd;

    public ResetStuPwdRequest(int studentId, String passwd) {
        this.studentId = studentId;
        this.passwd = passwd;
    }
}
