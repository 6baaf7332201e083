/*
 * Extra-key constants for base module routes, grouped into nested objects by target page. The
 * strings are the bundle keys passed as the key argument of RouterManager, so the sender and the
 * receiving page must use the same constant.
 */
package cn.briretix.yxt.router.base

object BaseExtra {
    /**
     * 用户二维码
     */
    object QrCodeActivity {
        const val HAS_MEETING_ID = "has_meeting_id"
        const val SCAN_MEETING_ID = "scan_meeting_id"
        const val SCAN_TYPE_LOGIN = "scan_type_login"
        const val SCAN_TYPE = "scan_type"
        const val SIGN = "sign"
    }

    object PickActivity {
        const val TEACHERS = "teachers"
        const val PHONE_BUILD_CLASS_ACTIVITY_TEACHERS = "phone_build_class_activity_teachers"
    }

    /**
     * Fragment 容器
     */
    object FragmentContainerActivity {
        const val EXTRA_CONTENT = "fragment_content"
        const val EXTRA_CONTENT_CLASS = "fragment_content_class"
        const val EXTRA_NO_TITLE_BAR = "no_title_bar"
        const val EXTRA_TITLE = "title"
        const val HIDE_STATUS_BAR = "hide_status_bar"
        const val EXTRA_WEB_KEYBOARD_ADJUST_RESIZE = "extra_web_keyboard_adjust_resize"
        const val EXTRA_PARAM_INFO = "fragment_param_info"
    }

    object P403Player {
        const val URL_SMALL_WINDOW = "url_small_window"
    }

    /**
     * This key sits at the top level rather than inside P403Player.
     */
    const val KEY_P403_TITLE = "p403title"

}
