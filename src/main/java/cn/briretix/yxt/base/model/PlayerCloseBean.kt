/*
 * Carries a closed item's id plus optional last and current progress values.
 */
package cn.briretix.yxt.base.model

/**
 *
 * @Description:播放器传递过来的播放信息
 */
class PlayerCloseBean(
    val id: String,
    val progressParams: ProgressParams?
) {
    class ProgressParams(
        val lastProgress: Int,
        val progress: Int
    )
}
