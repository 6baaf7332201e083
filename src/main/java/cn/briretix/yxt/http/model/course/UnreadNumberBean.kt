package cn.briretix.yxt.http.model.course

/**
 *
 * @Description     课程组交流未读
 */
data class UnreadNumberBean(//课程组交流未读
    val groupId: Int,
    val unReadNum: Int
)
