/*
 * Plain record of id, gradeId, courseId, desc and orgId, not derived from BasicResp.
 */
package cn.briretix.yxt.http.api.response;

public class KnowledgePointsResp {

    public int id;
    public int gradeId;
    public int courseId;
    public String desc;
    public int orgId;
}
