/*
 * Holds ARouter path strings for the class and Q&A fragments; each path's first segment, "clazz",
 * is its ARouter group.
 */
package cn.briretix.yxt.router.clazz

object ClassPath {

    // 一课通
    const val T_CREATE_GROUP_DATE_FRAGMENT = "/clazz/TCreateGroupDateFragment"
    /**
     * Path values are only looked up by the router, so a typo here fails at navigation time rather
     * than at compile time.
     */
    const val T_MY_CLASS_FRAGMENT = "/clazz/TMyClassFragment"
    const val A_CLASS_ONLY_DETAIL_FRAGMENT = "/clazz/AClassOnlyDetailFragment"

    // 问答
    const val EXAM_FRAGMENT = "/clazz/ExamFragment"
    const val EVALUATE_QA_FRAGMENT = "/clazz/EvaluateQaFragment"
    const val QA_SEARCH_FRAGMENT = "/clazz/QaSearchFragment"


}
