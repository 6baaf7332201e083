package cn.briretix.bridge

/**
 * Defaults: stars shown, avatar URLs used as given.
 */
open class EnvFactory : IEnvFactory {
    override fun isShowStar(): Boolean = true

    override fun acquireImageHead(imgUrl: String?): String? = imgUrl
}
