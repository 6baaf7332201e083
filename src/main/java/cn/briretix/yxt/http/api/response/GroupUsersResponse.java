/*
 * Read-only membership of one group: an int id plus six lists. The leaders, deputyLeaders and
 * members lists hold Strings, while teachers, assistants and students hold Longs, so entries from
 * the two sets cannot be compared without conversion. Each getter returns the stored list itself,
 * and any list may be null.
 */
package cn.briretix.yxt.http.api.response;

import java.util.List;

/**
 * 一个班级的成员：角色 id（leaders/deputyLeaders/members）和用户 id（teachers/assistants/students）
 */
public class GroupUsersResponse {
    private int id;
    private List<String> leaders;
    private List<String> deputyLeaders;
    private List<String> members;
    private List<Long> teachers;
    private List<Long> assistants;
    private List<Long> students;

    public int getId() {
        return id;
    }

    public List<String> getLeaders() {
        return leaders;
    }

    public List<String> getDeputyLeaders() {
        return deputyLeaders;
    }

    public List<String> getMembers() {
        return members;
    }

    public List<Long> getTeachers() {
        return teachers;
    }

    public List<Long> getAssistants() {
        return assistants;
    }

    public List<Long> getStudents() {
        return students;
    }
}
