/*
 * Response holding a list of courses, each with an id, a name and a list of teacher entries; the
 * nested course entity is Serializable.
 */
package com.briretix.student.lib.clazz.qa.ask;

import com.briretix.student.lib.api.response.BasicResp;

import java.io.Serializable;
import java.util.List;

public class GroupCourseTeacherResp extends BasicResp {

    public List<CourseRespEntity> courseList;

    public static class CourseRespEntity implements Serializable {

        public int id;

        public String name;

        public List<TeacherCourseEntity> teachers;
    }
}
