/*
 * Holds the string key that marks a successful class build.
 */
package cn.briretix.yxt.live.buildclass

object BuildClassConst {

    /**
     * 成功建班
     */
    const val BUILD_CLASS_SUCCEED: String = "build_class_succeed"
}
