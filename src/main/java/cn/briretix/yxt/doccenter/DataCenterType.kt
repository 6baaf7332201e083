/*
 * Integer codes for the document-center content kinds, plus a parallel set of tab ids that use the
 * same numbers 0 to 5, so COLLECTION and BASE share 0.
 */
package cn.briretix.yxt.doccenter

/**
 * 数据中心类型
 */
object DataCenterType {
    /**
     * 基类
     */
    const val BASE = 0

    /**
     * 收藏
     */
    const val COLLECTION = BASE

    /**
     * 微课
     */
    const val MICRO_LESSON = 1

    /**
     * 我的文件(私有)
     */
    const val FILE = 2

    /**
     * 群组
     */
    const val TEACH_GROUP = 3

    /**
     * 机构资料
     */
    const val ORG_MATERIAL = 4

    /**
     * 教研
     */
    const val TEACH_FILE = 5

    /**
     * TabId
     */
    const val TAB_COLLECTION = 0
    /**
     * Each TAB_ value equals the type constant of the same name, so a tab id and its content type
     * can be swapped numerically.
     */
    const val TAB_MICRO_LESSON = 1
    const val TAB_FILE = 2
    const val TAB_TEACH_GROUP = 3
    const val TAB_ORG_MATERIAL = 4
    const val TAB_TEACH_FILE = 5
}
