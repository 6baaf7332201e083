package cn.briretix.yxt.http.api.request

/**
 * This is a plain class, not a data class, so it has no generated equals, hashCode or copy.
 */
@JsonKeepAll
/**
 * 获取作业提交模板
 * @param homeworkId 作业ID
 *
 */
class GetTemplateReq (val homeworkId:String)
