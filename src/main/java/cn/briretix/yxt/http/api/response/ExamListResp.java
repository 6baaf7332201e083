package cn.briretix.yxt.http.api.response;

import java.util.List;

/**
 * total is held separately from res and is not derived from its size.
 */
public class ExamListResp extends BasicResp {
    public int total;
    public List<ExamList> res;
}
