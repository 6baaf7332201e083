/*
 * Group entry whose type is compared with STUDENT (1) or TEACHER (2); any other value makes both
 * checks false.
 */
package com.briretix.student.lib.api.response;

public class TeacherGroupInfo {
    public static final int STUDENT = 1;

    public static final int TEACHER = 2;


    public long id;

    public int type;

    public long activeEnd;

    public boolean isStudent(){
        return type==STUDENT;
    }

    public boolean isTeacher(){
        return type==TEACHER;
    }
}
