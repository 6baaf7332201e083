/*
 * Serializable pair of an id and a name, with both fields set through the single constructor.
 */
package cn.briretix.yxt.http.ask;

import java.io.Serializable;

public class TeacherCourseEntity implements Serializable {

    public int id;

    public String name;

    public TeacherCourseEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
