/*
 * Group entry whose type is compared to STUDENT (1) and TEACHER (2); any other value makes both
 * checks false.
 */
package cn.briretix.yxt.http.api.response;

public class TeacherGroupInfo {
    public static final int STUDENT = 1;
    public static final int TEACHER = 2;

    public long id;
    public int type; // 1.学生 2.老师
    public long activeEnd;

    public boolean isStudent() {
        return type == STUDENT;
    }

    public boolean isTeacher() {
        return type == TEACHER;
    }
}
