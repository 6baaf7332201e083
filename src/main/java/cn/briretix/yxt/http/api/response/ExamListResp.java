/*
 * Response with an int total and a res list of the imported library ExamList entries.
 */
package cn.briretix.yxt.http.api.response;

import com.briretix.student.lib.api.response.ExamList;

import java.util.List;

public class ExamListResp extends BasicResp {
    public int total;
    public List<ExamList> res;
}
