/*
 * Keys and values a caller puts into the Intent that starts the login page; the EXTRA_ keys name
 * the extras, and the FROM_TAB_ strings are the values for EXTRA_FROM_TAB.
 */
package cn.briretix.yxt.util.constant

/**
 * 登录页启动信息常量。启动登录页的调用方通过 Intent 传入。
 */
object LoginExtraConstants {
    /** 来源 tab 标识 */
    const val EXTRA_FROM_TAB: String = "extra_from_tab"
    const val EXTRA_RETURN_TO_MAIN: String = "extra_return_to_main"
    /** 是否为游客模式 */
    const val EXTRA_GUEST_MODE: String = "extra_guest_mode"
    /** 是否允许游客模式 */
    const val EXTRA_GUEST_ALLOWED: String = "extra_guest_allowed"
    /** 来自商城 */
    const val EXTRA_FROM_MALL: String = "extra_from_mall"
    /** 跳回商城时携带的 query */
    const val EXTRA_MALL_BACK_QUERY: String = "extra_mall_back_query"

    /**
     * The value KEY_GUEST_MODE differs from extra_guest_mode, the value of EXTRA_GUEST_MODE, so
     * the two keys never address the same entry.
     */
    const val KEY_GUEST_MODE: String = "KEY_GUEST_MODE"

    /** 登录成功后是否 finish() 主页 */
    const val EXTRA_FINISH_MAIN_ON_SUCCESS: String = "extra_finish_main_on_success"

    // 来源 tab 取值
    const val FROM_TAB_HOME: String = "from_tab_home"
    const val FROM_TAB_MORE: String = "from_tab_more"
    const val FROM_TAB_MARKET: String = "from_tab_market"
    const val FROM_TAB_USER: String = "from_tab_user"
    const val FROM_TAB_MSG: String = "from_tab_msg"

    /**
     * Values for EXTRA_FROM_TAB continue here; a receiver comparing strings matches only these
     * exact lower-case values.
     */
    const val FROM_TAB_EXERCISE: String = "from_tab_exercise"
    const val FROM_TAB_LESS: String = "from_tab_less"
    const val FROM_TAB_LIVECLASS: String = "from_tab_liveclass"
    const val FROM_TAB_CLASS_GROUP: String = "from_tab_class_group"
    const val FROM_TAB_HOMEWORK: String = "from_tab_homework"
    const val FROM_TAB_AI_EXAM: String = "from_tab_ai_exam"
    const val FROM_TAB_STUDYCENTER: String = "from_tab_studycenter"
}
