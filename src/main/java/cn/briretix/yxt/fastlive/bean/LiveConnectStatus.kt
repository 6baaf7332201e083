package cn.briretix.yxt.fastlive.bean

/**
 * Link states of a live session; INIT is the idle state.
 */
enum class LiveConnectStatus{
    CONNECTING,//连接
    INVITING,//邀请中
    REQUESTING,//申请连线费控
    INIT,// 自由状态
}
