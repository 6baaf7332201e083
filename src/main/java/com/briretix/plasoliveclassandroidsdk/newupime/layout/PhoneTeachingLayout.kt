/*
 * Lays out a phone teaching view by swapping axes: the white board is sized to the outer
 * container's height by its width, and the function panel to the white board's height by its
 * width. The base class runs first in both main layout and white-board re-measure, and then the
 * panel size is applied again. The location reported to dealLayoutLocation starts at 0,0 and uses
 * the white board size in dp, with its sides swapped back.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.layout

import android.util.Size
import android.view.View
import com.briretix.plasoliveclassandroidsdk.util.Res
import com.briretix.plogger.upime.UpimeLog

class PhoneTeachingLayout(container: View) :
    ALayoutHandler(container) {
    companion object{
        val MAIN_RATATION = 16.0 / 9.0
        val CAMERA_RATATION = 12.444444444444443
    }

    override fun initRataion(): Ratio {
        return Ratio(MAIN_RATATION,CAMERA_RATATION,16.0/9.0,2.0)
    }


    override fun layoutMain() {
       super.layoutMain()
        layoutFunctionSize()
    }

    // The function panel takes the white board size with width and height swapped
    private fun layoutFunctionSize(){
        // This does nothing until a white board size exists. Once it does, mFunctionContatiner is
        // asserted non-null, so it must already be set.
        mWhiteSize?.let { whiteSize->
            mFunctionContatiner!!.layoutParams.apply {
                this.width = whiteSize.height
                this.height = whiteSize.width
            }.also {
                // The params are assigned back so the view picks up the new size on its next
                // layout.
                mFunctionContatiner?.layoutParams = it
            }

        }
    }

    override fun remeasureWhiteSize(ratio: Double, isShowCamera: Boolean) {
        super.remeasureWhiteSize(ratio, isShowCamera)
        // The panel size is applied again so that it follows whatever white size the base
        // re-measure produced.
        layoutFunctionSize()
    }

    override fun layoutWhiteContainer(ratation: Double, showCamera: Boolean) {
        // A negative ratio or an unknown container size leaves the previous white size and params
        // unchanged. Apart from this check, the ratio and the camera flag have no effect.
        if(ratation < 0){
            return
        }
        if(mContinerSize == null){
            return
        }
        // Example: a 1080x2340 px container gives a 2340x1080 px white board.
        val widthSize = mContinerSize!!.height
        val heightSize = mContinerSize!!.width
        mWhiteSize = Size(
            widthSize,
            heightSize
        )

        var mWhiteParams = mWhiteContainer.layoutParams
        mWhiteParams.width = mWhiteSize!!.width
        mWhiteParams.height = mWhiteSize!!.height
        mWhiteContainer.layoutParams = mWhiteParams
    }

    override fun dealWhiteLocation(isShowCamera: Boolean) {
        super.dealWhiteLocation(isShowCamera)
        mWhiteContainer?.let {
            // Deferred with post, so it runs later on the view's thread instead of inside this
            // call. Any size still missing at that point aborts with a log.
            it.post {
                if(mContinerSize == null || mWhiteSize == null || mScreenSize == null){
                    UpimeLog.e(TAG,"null exception")
                    return@post
                }
                var left:Double = 0.0
                var top:Double = 0.0
                // The sides are swapped again and converted to dp. For a 2340x1080 px white board,
                // the reported width is 1080 px in dp.
                var width = Res.pxTodp(it.context,mWhiteSize!!.height).toDouble()
                var height = Res.pxTodp(it.context,mWhiteSize!!.width).toDouble()
                UpimeLog.i(TAG,"phone teaching left:0,top:0,width:$width,height:$height")
                dealLayoutLocation(left,top,width,height)
            }
        }
    }

}
