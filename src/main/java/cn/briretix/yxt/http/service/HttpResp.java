/*
 * Serializable envelope with groupCode, code, msg and a Student list, so it can travel as an
 * Intent extra; subclasses such as TestAddr add their own payload.
 */
package cn.briretix.yxt.http.service;

import java.io.Serializable;
import java.util.List;

import cn.briretix.yxt.http.model.Student;

/**
 * Envelope of a plain (non-Retrofit) answer, handed on in broadcasts.
 */
public class HttpResp implements Serializable {
    private String groupCode;
    private int code;
    private String msg;
    private List<Student> students;

    public String getGroupCode() {
        return groupCode;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Student> getStudents() {
        return students;
    }
}
