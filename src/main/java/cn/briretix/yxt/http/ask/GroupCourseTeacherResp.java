/*
 * Response listing courses, each with an id, a name and a list of TeacherCourseEntity teachers;
 * the nested course type is Serializable.
 */
package cn.briretix.yxt.http.ask;

import cn.briretix.yxt.http.api.response.BasicResp;

import java.io.Serializable;
import java.util.List;

public class GroupCourseTeacherResp extends BasicResp {

    public List<CourseRespEntity> courseList;

    public static class CourseRespEntity implements Serializable{

        public int id;

        public String name;

        public List<TeacherCourseEntity> teachers;
    }

}
