/*
 * Serializable course record. Both course adapters compare its numeric id to decide which row is
 * selected and show its name as the row text.
 */
package com.briretix.student.lib.clazz.qa.ask;

import java.io.Serializable;

public class TeacherCourseEntity implements Serializable {
    public TeacherCourseEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int id;
    public String name;
}
