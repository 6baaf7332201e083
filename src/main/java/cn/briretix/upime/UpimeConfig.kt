/*
 * Holds the options for the board component and copies them into a parameter map through
 * addConfigToMap, which subclasses can extend because the method is open. Some values are bit
 * masks. files is tested against FILES, and in both enums the last entry combines every flag
 * listed above it.
 */
package cn.briretix.upime

public open class UpimeConfig {

    companion object {

        const val DEVICE_PHONE = 1
        const val DEVICE_PAD = 2

        const val OPEN_FILE_MODE_IMAGE = 0
        const val OPEN_FILE_MODE_WINDOW = 1
        const val OPEN_FILE_MODE_SELECTABLE = 2

        const val FILES = 1
    }

    /**
     * 打开文件的模式，0 图片、1 窗口模式、2 用户选择
     */
    var openFileMode : Int? = null
    /**
     * 文件分享的版本
     */
    var files: Int = 1

    /**
     * `and` binds tighter than `!=`, so files 3 gives 3 and 1 = 1, which is true, while files 2
     * gives false.
     */
    fun supportFiles(): Boolean = files and FILES != 0

    var keyForColor: String? = null
    var supportDraft: Boolean = true
    var supportUndo: Boolean = false
    var useNewSmallBoard: Boolean = false
    var teachToolTypes: Int = 0
    var enableInteractPpt: Boolean = false
    var supportCloudBox: Boolean = false
    var supportLocalFile: Boolean = true
    ///课件类型
    var pptType : Int = 1
    ///设备类型 1 手机；2 平板
    var deviceType: Int = 0
    /// 禁止录屏
    var forbiddenRecordScreen : Boolean = false
    /// 上传日志
    var enableUploadLog: Boolean = true
    /// 支持荧光笔
    var supportHighlighter: Boolean = false
    /// 禁止截屏
    var forbiddenScreenShot: Boolean = false
    /// LIT模块
    var litMode: Int = 0

    /**
     * Some map keys differ from the property names: keyForColor is written as "configKey" and
     * useNewSmallBoard as "useNewSmallboard". teachToolTypes is written only when it is positive,
     * and a null openFileMode is written as OPEN_FILE_MODE_IMAGE.
     */
    open fun addConfigToMap(map: MutableMap<String, Any>) {
        map["files"] = files
        keyForColor?.let {
            map["configKey"] = keyForColor!!
        }
        if (teachToolTypes > 0) {
            map["teachToolTypes"] = teachToolTypes
        }
        map["supportDraft"] = supportDraft
        map["supportUndo"] = supportUndo
        map["enableInteractPpt"] = enableInteractPpt
        map["useNewSmallboard"] = useNewSmallBoard
        map["pptType"] = pptType
        // deviceType 0 writes no key at all, 2 writes true, and any other positive value writes
        // false.
        if (deviceType > 0) {
            map["deviceIsPad"] = deviceType == DEVICE_PAD
        }
        map["supportHighlighter"] = supportHighlighter
        map["forbiddenScreenShot"] = forbiddenScreenShot
        map["forbiddenRecordScreen"] = forbiddenRecordScreen
        map["litMode"] = litMode
        map["openFileMode"] = openFileMode ?: OPEN_FILE_MODE_IMAGE
    }

    /**
     * Each value is a single bit, so values can be OR-ed together; for example, triangle plus line
     * is 0x9, and 0x3ff sets all ten bits.
     */
    enum class TeacherToolType(val value: Int) {
        PureUpimeTeachToolTypeTRIANGLE (0x1), //三角形
        PureUpimeTeachToolTypeRECT (0x2), //长方形
        PureUpimeTeachToolTypeELLIPSE (0x4), //椭圆形
        PureUpimeTeachToolTypeLINE (0x8), //直线
        PureUpimeTeachToolTypeDASHEDLINE (0x10), //虚线
        PureUpimeTeachToolTypeSQUARE (0x20), //正方形
        PureUpimeTeachToolTypeCIRCLE (0x40), //正圆形
        PureUpimeTeachToolTypeARROR (0x80), //箭头
        PureUpimeTeachToolTypeFANSHAPED (0x100), //扇形
        PureUpimeTeachToolTypePARALLELOGRAM (0x200), //平行四边形

        PureUpimeTeachToolTypeAll (0x3ff), //全部
    }

    /**
     * ALL, 0x7f, is the seven flags above it OR-ed together.
     */
    enum class ToolBoxItem(val value: Int) {
        CLASS_TEST (0x1),//课堂测试
        TIMER_COUNT (0x2),//计时器
        SMALL_BOARD (0x4),//小黑板
        RED_PACKET (0x8),//红包
        BROWSER (0x10),//浏览器
        RESPONDER (0x20),//答题器
        DICE (0x40),//摇骰子

        ALL (0x7f) //全部
    }

}
