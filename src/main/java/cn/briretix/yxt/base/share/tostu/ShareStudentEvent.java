package cn.briretix.yxt.base.share.tostu;

import cn.briretix.yxt.http.model.Student;

import java.util.List;

/**
 * Students whose selection changed, with their new selected flags, for the share list pages to
 * follow.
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
