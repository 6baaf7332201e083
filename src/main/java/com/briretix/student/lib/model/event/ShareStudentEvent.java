/*
 * Carries the chosen students as a list. The list passed in is stored and returned as the same
 * reference, not a copy.
 */
package com.briretix.student.lib.model.event;

import cn.briretix.yxt.http.model.Student;

import java.util.List;

/**
 * The students picked to share with.
 */
public class ShareStudentEvent {
    private final List<Student> students;

    public ShareStudentEvent(List<Student> students) {
        this.students = students;
    }

    public List<Student> getStudents() {
        return students;
    }
}
