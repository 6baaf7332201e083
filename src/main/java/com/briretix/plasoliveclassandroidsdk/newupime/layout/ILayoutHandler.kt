package com.briretix.plasoliveclassandroidsdk.newupime.layout

import android.util.Size

/**
 * Places the board and the camera strip in the class screen.
 */
interface ILayoutHandler {
    fun layoutMain()

    fun showCamera()

    fun hideCamera()

    fun getWhiteSize(): Size?

    fun getCameraSize(): Size?

    fun dealWhiteLocation(isShowCamera: Boolean)
}
