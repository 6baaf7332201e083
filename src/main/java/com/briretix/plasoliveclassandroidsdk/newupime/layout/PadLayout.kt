/*
 * Lays out the pad screen. The container is fitted to 16:10, and the whiteboard is fitted over the
 * whole container at its current ratio without subtracting the camera box. The function
 * container's height is then set to the space the camera leaves. After each re-fit, a posted task
 * reports the whiteboard's screen position in dp through dealLayoutLocation.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.layout

import android.view.View

import com.briretix.plasoliveclassandroidsdk.util.Res
import com.briretix.plogger.upime.UpimeLog

/**
 *ipad 白板和 底下交互的比例
 */
class PadLayout(container: View) : ALayoutHandler(container) {
    companion object {
        //窗口全屏比例（宽/高）
        val MAIN_RATATION = 16.0 / 10.0

        val CAMERA_RATATION = 12.444444444444443

    }

    override fun initRataion(): Ratio {
        // Only the main and camera ratios are passed, so whiteFull and whiteExpand keep the Ratio
        // defaults of 16/9 and 2.0.
        return Ratio(MAIN_RATATION, CAMERA_RATATION)
    }

    /**
     * 先初始容器layout，然后在布局里面的各种东西
     */
    override fun layoutMain() {

        super.layoutMain()
        // This runs after super so the container and camera sizes it reads are already set.
        layoutFunctionSize(false)
    }

    private fun layoutFunctionSize(showCamera: Boolean) {
        if (isAudio) {
            // In audio mode the function area takes the full container height.
            mContinerSize?.let {
                val lp = mFunctionContatiner!!.layoutParams
                lp.height = it.height
                if (null != mFunctionContatiner) {
                    mFunctionContatiner.layoutParams = lp
                }
            }
        } else {
            // If no camera size was computed, the function container is left unchanged.
            mCameraSize?.let {
                val lp = mFunctionContatiner!!.layoutParams
                var h: Int = mContinerSize!!.height

                // While the camera is shown, the camera box's height is subtracted from the
                // container height.
                if (showCamera) {
                    h = mContinerSize!!.height - mCameraSize!!.height
                }

                lp.height = h
                if (null != mFunctionContatiner) {
                    mFunctionContatiner.layoutParams = lp
                }
            }
        }
    }

    override fun remeasureWhiteSize(ratio: Double, isShowCamera: Boolean) {
        super.remeasureWhiteSize(ratio, isShowCamera)
        // The function height follows the camera state passed in, and is set after the whiteboard
        // has been re-fitted.
        layoutFunctionSize(isShowCamera)
    }

    override fun layoutWhiteContainer(ratation: Double, showCamera: Boolean) {
        if (ratation < 0) {
            return
        }

        mContinerSize?.let {
            // The whiteboard is fitted to the whole container even while the camera is shown.
            // showCamera is not used here.
            mWhiteSize = calcularRationSize(width = it.width, height = it.height, rationStan = ratation)
            val lp = mWhiteContainer.layoutParams
            with(mWhiteSize!!) {
                lp.width = width
                lp.height = height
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
            // The task is posted to the view's queue, so the sizes are read when it runs rather
            // than when it is posted.
            it.post {
                if (null != mContinerSize && null != mWhiteSize && null != mScreenSize) {
                    val ctx = it.context


                    // Left is half the horizontal leftover and top is the whole vertical leftover.
                    // For a 2000x1200 screen and a 1920x960 whiteboard, those are 80 px (then
                    // halved) and 240 px, each converted to dp first.
                    val left = Res.pxTodp(ctx, mScreenSize!!.width - mWhiteSize!!.width) / 2
                    val top = Res.pxTodp(ctx, mScreenSize!!.height - mWhiteSize!!.height)
                    val width = Res.pxTodp(ctx, mWhiteSize!!.width).toDouble()
                    val height = Res.pxTodp(ctx, mWhiteSize!!.height).toDouble()
                    UpimeLog.i(
                        TAG,
                        "pad left:${left},top:${top},width:${width},height:${height}"
                    )
                    dealLayoutLocation(left.toDouble(), top.toDouble(), width, height)
                }
            }
        }

    }

}
