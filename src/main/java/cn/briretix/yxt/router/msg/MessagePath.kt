/*
 * Lists @JvmField path strings for message and notice screens, each under the /msg prefix, read
 * from Java as static fields.
 */
package cn.briretix.yxt.router.msg

object MessagePath {
    @JvmField
    val PHONE_MSG_MAIN_FRAGMENT = "/msg/PhoneMsgMainFragment"
    @JvmField
    val MSG_DETAIL_FRAGMENT = "/msg/MsgDetailFragment"
    @JvmField
    val NOTICE_LIST_FRAGMENT = "/msg/NoticeListFragment"
    @JvmField
    val NOTICE_DETAIL_FRAGMENT = "/msg/NoticeDetailFragment"
    @JvmField
    val T_CREATE_MSG_FRAGMENT = "/msg/TCreateMsgFragment"
}
