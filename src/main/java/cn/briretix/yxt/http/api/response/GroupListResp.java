/*
 * Read-only wrapper around one list of Student, which is null if absent.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.model.Student;

import java.util.List;

/**
 * 班级的学生（分页）
 */
public class GroupListResp {
    private List<Student> students;

    public List<Student> getStudents() {
        return students;
    }
}
