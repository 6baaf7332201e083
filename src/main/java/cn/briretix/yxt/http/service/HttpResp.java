package cn.briretix.yxt.http.service;

import java.io.Serializable;
import java.util.List;

import cn.briretix.yxt.http.model.Student;

/**
 * Envelope of a plain (non-Retrofit) answer, handed on in broadcasts.
 */
public class HttpResp implements Serializable {
    private List<Student> students;
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<Student> getStudents() {
        return students;
    }

    public String getMsg() {
        return msg;
    }
}
