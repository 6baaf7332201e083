package cn.briretix.yxt.base.model.event

/**
 *
 * @Description:第三方链接事件
 */
class ThirdLinkEvent(
    var callback: String?
)
