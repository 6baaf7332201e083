/*
 * Lays out the phone screen. The container is fitted to 16:9, and the whiteboard is fitted into
 * the container height that remains below the camera box while the camera is shown. The function
 * container is then given the same size as the whiteboard. After each re-fit, a posted task
 * reports the whiteboard's position in dp, or logs an error if a size is still missing.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.layout

import android.view.View

import com.briretix.plasoliveclassandroidsdk.util.Res
import com.briretix.plogger.upime.UpimeLog

internal class PhoneLayout(container: View) : ALayoutHandler(container) {
    companion object {
        /**
         * 窗口全屏比例
         */
        val MAIN_RATATION = 16.0 / 9.0

        val CAMERA_RATATION = 12.444444444444443

    }

    override fun initRataion(): Ratio {
        // whiteFull is set to the main ratio of 16/9 and whiteExpand to 2.0.
        return Ratio(MAIN_RATATION, CAMERA_RATATION, MAIN_RATATION, 2.0)
    }

    override fun layoutMain() {
        super.layoutMain()
        layoutFunctionSize()
    }

    private fun layoutFunctionSize() {
        // This is skipped until mWhiteSize exists. layoutMain sets that size before calling this
        // method.
        mWhiteSize?.let {
            val lp = mFunctionContatiner!!.layoutParams
            lp.width = it.width
            lp.height = it.height
            if (null != mFunctionContatiner) {
                mFunctionContatiner.layoutParams = lp
            }
        }
    }

    override fun remeasureWhiteSize(ratio: Double, isShowCamera: Boolean) {
        super.remeasureWhiteSize(ratio, isShowCamera)
        // This runs after super so it copies the whiteboard size that was just computed.
        layoutFunctionSize()
    }


    override fun layoutWhiteContainer(ratation: Double, showCamera: Boolean) {
        if (ratation < 0) {
            return
        }

        mContinerSize?.let {
            var width = it.width
            var height = it.height

            // For a 1920x1080 container with a 150 px tall camera box, the space left is 1920x930.
            // At ratio 2.0, 1920/930 is above 2, so the whiteboard becomes 1860x930.
            if (!isAudio && null != mCameraSize && showCamera) {
                //减去camera的高度
                height -= mCameraSize!!.height
            }

            mWhiteSize = calcularRationSize(width, height, ratation)
            val lp = mWhiteContainer.layoutParams
            with(mWhiteSize!!) {
                lp.width = this.width
                lp.height = this.height
            }
            mWhiteContainer.layoutParams = lp
        }


    }

    /**
     * 处理白板位置
     */
    override fun dealWhiteLocation(isShowCamera: Boolean) {
        super.dealWhiteLocation(isShowCamera)

        mWhiteContainer?.let {
            // The task is posted to the view's queue, so the sizes are read when it runs. Top is
            // the whole vertical leftover and left is half the horizontal leftover.
            it.post {
                if (null != mContinerSize && null != mWhiteSize && null != mScreenSize) {
                    val ctx = it.context

                    val left = Res.pxTodp(ctx, mScreenSize!!.width - mWhiteSize!!.width) / 2
                    val top = Res.pxTodp(ctx, mScreenSize!!.height - mWhiteSize!!.height)
                    val width = Res.pxTodp(ctx, mWhiteSize!!.width).toDouble()
                    val height = Res.pxTodp(ctx, mWhiteSize!!.height).toDouble()
                    UpimeLog.i(
                        TAG,
                        "phone left:${left},top:${top},width:${width},height:${height}"
                    )

                    dealLayoutLocation(left.toDouble(),top.toDouble(),width,height)
                } else {
                    // Reached when any of the three sizes is still null, as happens before
                    // layoutMain has run.
                    UpimeLog.e(TAG, "null exception")
                }
            }
        }
    }

}
