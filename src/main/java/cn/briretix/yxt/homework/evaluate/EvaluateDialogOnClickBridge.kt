package cn.briretix.yxt.homework.evaluate

/**
 * Callbacks from the brief-comment dialog; onSend gets the image paths to submit.
 */
interface EvaluateDialogOnClickBridge {

    /**
     * 简评的弹框，点击取消
     */
    fun onCancel()

    /**
     * 简评的弹框，点击发送（简评的提交功能）
     *
     * @param imagePathList 待发送的图片路径的列表
     */
    fun onSend(imagePathList: List<String>)

    /**
     * 弹框跳转
     */
    fun jump()
}
