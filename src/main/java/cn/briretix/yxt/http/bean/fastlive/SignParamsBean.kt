/*
 * Collects live-room parameters and renders them as an ampersand-joined query string through
 * toString. Defaults cover the mode, chat and role settings, so callers must supply the ids,
 * classOption, loginName, validBegin, uniqueId and endTime.
 */
package cn.briretix.yxt.http.bean.fastlive

data class SignParamsBean(
    val appId: String, // 应用编号
    val subId: String, // 直播间编号
    val meetingId: String, // 会议编号
    val videoStream: Int = 6, // 会议模式
    val classOption: Int,
    val d_switch: Int = 1, // 是否开启聊天
    val sepLiveMsg: Int = 0,
    val showHisChatMsg: Int = 0, // 是否显示历史聊天信息
    val loginName: String, //签到名称
    val userType: String = "weblistener", // 用户角色 默认weblistener
    val validTime: Int = 120,//过期时间
    var validBegin: Long,
    val uniqueId: String,
    val endTime: Long?
) {

    // 以查询串形式拼接各参数
    override fun toString(): String {
        // Keys follow declaration order and values are inserted unescaped; a null endTime is
        // written literally, so the string ends with "&uniqueId=u&endTime=null" when uniqueId is
        // "u".
        return "appId=$appId" +
                "&subId=$subId" +
                "&meetingId=$meetingId" +
                "&videoStream=$videoStream" +
                "&classOption=$classOption" +
                "&d_switch=$d_switch" +
                "&sepLiveMsg=$sepLiveMsg" +
                "&showHisChatMsg=$showHisChatMsg" +
                "&loginName=$loginName" +
                "&userType=$userType" +
                "&validTime=$validTime" +
                "&validBegin=$validBegin" +
                "&uniqueId=$uniqueId" +
                "&endTime=$endTime"
    }


}
