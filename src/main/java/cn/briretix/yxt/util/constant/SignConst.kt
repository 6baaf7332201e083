/*
 * Punctuation and symbol strings, one character each. Each is a String rather than a Char, so it
 * works directly with String functions such as split, joinToString and plus. FULL_WIDTH_COMMA, RMB
 * and ELLIPSIS are single non-ASCII characters, so ELLIPSIS is one character, not three dots.
 */
package cn.briretix.yxt.util.constant

/**
 * Kotlin split(String) matches VERTICAL_BAR and POINT literally; passing them into a Regex would
 * need escaping.
 */
object SignConst {
    /**
     * “竖杠"符
     */
    const val VERTICAL_BAR = "|"
    /**
     * “:"符
     */
    const val COLON = ":"

    /**
     * "+"符
     */
    const val PLUS_SIGN = "+"
    /**
     * 换行
     */
    const val CHANGE_LINE = "\n"
    /**
     * “？”符
     */
    const val EN_QUESTION_SIGN = "?"
    /**
     * "&"符
     */
    const val AND_SIGN = "&"
    /**
     * "%"符
     */
    const val PERCENT = "%"
    /**
     * ","符
     */
    const val COMMA = ","
    /**
     * "@"符
     */
    const val ET = "@"
    /**
     * '-'符
     */
    const val BARRE = "-"
    /**
     * “."符
     */
    const val POINT = "."
    /**
     * "~"符
     */
    const val LINE_WAVY = "~"

    /**
     * "="符
     */
    const val EQUAL_SIGN = "="

    /**
     * "_"符
     */
    const val UNDERLINE = "_"

    /**
     * "#"符
     */
    const val POUND_SIGN = "#"

    /**
     * " "符
     */
    const val SPACE = " "

    /**
     * "、"符
     */
    const val FULL_WIDTH_COMMA = "、"

    /**
     * "/"符
     */
    const val SLASH = "/"

    /**
     * "¥"符
     */
    const val RMB = "¥"

    /**
     * "…"符
     */
    const val ELLIPSIS = "…"
}
