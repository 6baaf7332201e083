package cn.briretix.yxt.util.constant

/**
 * Intent 传参使用的 key
 */
object IntentKey {

    /**
     * 群组或对象标识
     */
    const val GROUP_ID = "group_id"

    /**
     * 消息回复信息
     */
    const val MESSAGE_REPLY_INFO = "message_reply_info"

    /**
     * 数据中心跳转时的类型筛选ID
     */
    const val DATA_CENTER_TYPE_ID = "data_center_type_id"

    /**
     * 数据中心是否展示 AI 内容
     */
    const val DATA_CENTER_SHOW_AI = "data_center_show_ai"

    /**
     * 发送消息成功后的广播 action
     */
    const val ACTION_MESSAGE_SEND_SUCCESS = "action_message_send_success"

    /**
     * Intent 中传递手机号区号的键
     */
    const val INTENT_MOBILE_CODE = "intent_mobile_code"
}
