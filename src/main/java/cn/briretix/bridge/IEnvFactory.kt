package cn.briretix.bridge

/**
 * App-specific choices of the board screens.
 */
interface IEnvFactory {
    /**
     * Whether stars and red packets are shown.
     */
    fun isShowStar(): Boolean

    /**
     * Full URL of an avatar image.
     */
    fun acquireImageHead(imgUrl: String?): String?
}
