/*
 * Holds one skin choice: background image, background colour and optional border, name and type.
 * Equality and hashing use only the image and colour, both lowercased, so beans that differ only
 * in letter case or in id, border, name or type count as the same skin.
 */
package com.briretix.plasoliveclassandroidsdk.view.data

class SkinBean(
    val id: Int, _bgImg: String, _border: String?, _bgColor: String, _type: String?,
    _name: String?
) {
    var bgImag: String
    var border: String?
    var bgColor: String
    var name: String?
    var type: String?

    override fun equals(other: Any?): Boolean {
        if (other == null || !(other is SkinBean)) {
            return false
        }
        val bean = other
        if (android.text.TextUtils.equals(
                bean.bgImag.lowercase(),
                bgImag.lowercase()
            ) && android.text.TextUtils.equals(
                bean.bgColor.lowercase(),
                bgColor.lowercase()
            )
        ) {
            return true
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Lowercases the same way as equals, so equal beans hash alike. The image hash is
        // multiplied by 31 before the colour hash is added.
        return 31 * bgImag.lowercase().hashCode() + bgColor.lowercase().hashCode()
    }

    companion object {
        const val SKIN_BLACK = "#2E3038"
        const val SKIN_WHITH = "#F5F8FA"
    }

    init {
        bgImag = _bgImg
        border = _border
        bgColor = _bgColor
        name = _name
        type = _type
    }

    /**
     * This is an exact, case-sensitive match against SKIN_WHITH, unlike equals.
     */
    val isWhiteSkin: Boolean
        get() = android.text.TextUtils.equals(bgColor, SKIN_WHITH)
}
