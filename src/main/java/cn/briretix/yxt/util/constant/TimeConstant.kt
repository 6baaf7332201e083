/*
 * Fixed codes for the history-review time range choice and for class-time validity checks.
 */
package cn.briretix.yxt.util.constant

/*********
 *
 * 时间常量
 */
object TimeConstant {

    /*******
     * 首页点击历史回顾页选择的时间
     */
    object HistoryTimeSelect {
        /** 今天 */
        const val TODAY = 0

        /** 一周 */
        const val WEEK = 1

        /** 一个月 */
        const val MONTH = 2

        //三个月
        const val THREE_MONTH = 3

        /** 半年 */
        const val HALF_YEAR = 4

        /** 一年 */
        const val YEAR = 5

        const val OTHER = 6
        /**
         * Alias of TODAY, so it is 0 and follows TODAY if that value changes.
         */
        const val BASE = TODAY
    }

    /***
     * 老师第一次打开时间有效性
     */
    object HistoryClassValidTime {
        //判断当前时间和上课时间有效更替时间
        /** 上课时间判断：今天上课 */
        const val EXPIRE_CLASS_TODAY: Int = 0

        /** 上课时间判断：今天过期完切换到明天之前 */
        const val EXPIRE_CLASS_TOMORROW: Int = 1

        /** 上课时间判断：上课时间断点 */
        const val EXPIRE_CLASS_TEN: Int = 10

        /** 上课时间判断：其他几天是空课  */
        const val EXPIRE_CLASS_NULL: Int = -1
        /**
         * Larger than Int.MAX_VALUE (2147483647), so it needs the Long type and the L suffix.
         */
        const val MAX_VALID_TIME: Long = 5000000000000L
    }
}
