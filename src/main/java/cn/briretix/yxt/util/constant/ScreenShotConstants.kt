/*
 * An 8×8 grid gives 64 samples; a dark ratio above 0.95 needs at least 61 samples at luminance 30
 * or below.
 */
package cn.briretix.yxt.util.constant

object ScreenShotConstants {

    // --- 防录屏黑屏阈值：面积阈值 ---
    /** 判定黑屏的亮度阈值，超过此值才算"不够暗"的有效采样点（0~255） */
    const val BLACK_DETECT_LUMINANCE_THRESHOLD = 30

    /** 判定黑屏的暗像素比例阈值（0.0~1.0），暗像素占比超过此值即判定为黑屏 */
    const val BLACK_DETECT_DARK_RATIO_THRESHOLD = 0.95f

    /** 采样网格大小（采样行数与列数），如 8 表示 8x8=64 个采样点 */
    const val BLACK_DETECT_SAMPLE_GRID_SIZE = 8
}
