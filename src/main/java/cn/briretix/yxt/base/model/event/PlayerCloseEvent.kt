package cn.briretix.yxt.base.model.event

import cn.briretix.yxt.base.model.PlayerCloseBean

/**
 *
 * @Description: 播放器关闭事件
 */
class PlayerCloseEvent(
     val data: PlayerCloseBean
)
