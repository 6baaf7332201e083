package braneza

/**
 * The order in which the capture methods are tried.
 */
class ScreenshotActionOrder private constructor(val methods: List<Method>) {

    enum class Method {
        /** Copies the window's pixels (also hardware-drawn content). */
        PIXEL_COPY,

        /** Draws the view hierarchy into a bitmap. */
        VIEW_DRAW
    }

    companion object {
        @JvmStatic
        fun pixelCopyFirst() = ScreenshotActionOrder(listOf(Method.PIXEL_COPY, Method.VIEW_DRAW))
    }
}
