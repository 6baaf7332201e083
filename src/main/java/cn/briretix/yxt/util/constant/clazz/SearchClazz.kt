package cn.briretix.yxt.util.constant.clazz

/**
 * des:搜索
 */
object SearchClazz {
    /**
     * 排序 (type)
     */
    const val SEARCH_TYPE_NONE = 0    // 不排序 (默认按创建时间从小到大)
    const val SEARCH_TYPE_CLASS = 1   // 玩家班级创建时间
    const val SEARCH_TYPE_STUDENT = 2 // 按玩家玩家学生姓名

    /**
     * 正序反序 (sort)
     */
    const val SORT_KEY_TIME = 1       // 1 正序(创建时间从小到大)  -1 倒序(创建时间从大到小)
    const val SORT_KEY_NAME = 2       // 1 正序(从A到Z)  -1 倒序(从Z到A)
    /**
     * Direction for either sort key: 1 is ascending and -1 is descending, whether sorting by time
     * or by name.
     */
    const val SORT_TYPE_UP = 1
    const val SORT_TYPE_DOWN = -1

    /**
     * key
     */
    const val SEARCH_KEY = "search_key"

    /**
     * 搜索的年份
     */
    const val SEARCH_ALL_YEARS = 0

}
