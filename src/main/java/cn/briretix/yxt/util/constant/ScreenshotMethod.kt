package cn.briretix.yxt.util.constant

/**
 * 截屏方法常量。
 * 用于指定截屏方式：使用 PixelCopy 或 MediaProjection API。
 */
object ScreenshotMethod {
    /** 使用 PixelCopy API 截屏 */
    const val PIXEL_COPY: Int = 0
    /** 使用 MediaProjection API 截屏（可捕获完整屏幕内容） */
    const val MEDIA_PROJECTION: Int = 1
}
