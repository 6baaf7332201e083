package cn.briretix.yxt.util.constant

//常用标点符号对应的字符串
object SignConstant {

    /** 逗号 */
    const val COMMA = ","
    /** 空格 */
    const val SPACE = " "

    /** 斜杠 */
    const val SLASH = "/"

    /** “@” */
    const val ET = "@"

    /** 下划线 */
    const val UNDERLINE = "_"

    /** 百分号 */
    const val PERCENT = "%"

    /** 加号 */
    const val PLUS_SIGN = "+"

    /** 竖线 */
    const val VERTICAL_BAR = "|"

    /** 等号 */
    const val EQUAL_SIGN = "="

    /** “和（&）” */
    const val AND_SIGN = "&"

    /** 冒号 */
    const val COLON = ":"

    /** 问号（英文） */
    const val EN_QUESTION_SIGN = "?"

    /** ￥ */
    const val RMB = "¥"

    /** 点号”.“ */
    const val POINT = "."

    /** 井号 */
    const val POUND_SIGN = "#"

    /** 连接线 */
    const val BARRE = "-"

    /** 波浪线 */
    const val LINE_WAVY = "~"
}
