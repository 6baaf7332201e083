package cn.briretix.yxt.http.api.response;

import java.util.List;

/**
 * 教研组分页
 */
public class TeachGroupResp {
    private int total;
    private List<TeacherGroup> list;

    public int getTotal() {
        return total;
    }

    public List<TeacherGroup> getList() {
        return list;
    }
}
