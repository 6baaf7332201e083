package cn.briretix.upime

/**
 * Delivers the app's custom info box for a meeting to the board.
 */
interface ICustomInfoCallback {

    /**
     * smartCustomInfoBoxTitle is keyed by language, smartCustomInfoBox by login name.
     */
    data class CustomInfo(
        val icon: String,
        val smartCustomInfoBoxTitle: Map<String, String>,
        val smartCustomInfoBox: Map<String, Int>
    ) {
        fun toMap(): Map<String, Any> = mapOf(
            "icon" to icon,
            "smartCustomInfoBoxTitle" to smartCustomInfoBoxTitle,
            "smartCustomInfoBox" to smartCustomInfoBox
        )
    }

    fun onCallBack(info: CustomInfo)
}
