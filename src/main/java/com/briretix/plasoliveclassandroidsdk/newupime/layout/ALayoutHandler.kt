/*
 * Sizes the classroom views from the screen size and fixed aspect ratios. layoutMain fits the
 * outer container to mainRatio, then fits the camera box and the whiteboard box inside it, and
 * stores each result in the m*Size fields. Subclasses supply the ratios through initRataion and
 * place the whiteboard through layoutWhiteContainer and dealWhiteLocation. After that, showCamera
 * and hideCamera switch the camera box's visibility and re-fit the whiteboard to whiteExpand or
 * whiteFull. In audio mode the camera is never sized and the whiteboard is never re-fitted.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.layout

import android.util.Size
import android.view.View
import android.view.ViewGroup

import cn.briretix.Globals
import cn.briretix.bridge.msg.TopSizeMessage

import com.briretix.plasoliveclassandroidsdk.R
import com.briretix.plasoliveclassandroidsdk.util.Res
import com.briretix.plogger.upime.UpimeLog

abstract class ALayoutHandler(var contatiner: View) : ILayoutHandler {


    /**
     * Every ratio is width divided by height. whiteFull is used while the camera is hidden and
     * whiteExpand while it is shown.
     */
    protected data class Ratio(
        var mainRatio: Double,//（宽/高）
        var cameraRatio: Double,
        var whiteFull: Double = 16.0 / 9.0,//满屏的时候
        var whiteExpand: Double = 2.0//显示camera时候的比例
    )

    var TAG = this::class.java.simpleName


    /**
     * 适配占比
     */
    protected var mRatio: Ratio

    //整个（camer+white+title 的区域）
    protected var mContinerSize: Size? = null

    protected var mCameraSize: Size? = null

    protected var mWhiteSize: Size? = null

    var mScreenSize: Size? = null


    /**
     * The config is read once, on first access, and every audio check below reuses that value.
     */
    val isAudio by lazy { Globals.config.isAudio }

    /**
     * 相机容器
     */
    var mCameraContainer: View

    /**
     * 白板容器
     */
    var mWhiteContainer: View

    var mTop = contatiner.findViewById<View>(R.id.fl_top)
    var mFContainer = contatiner.findViewById<View>(R.id.fl_container)!!

    val mFunctionContatiner = contatiner.findViewById<View>(R.id.cl_function_container)


    /**
     * This is called from the base init block, before any subclass property initializers have run.
     * An override can therefore rely only on values such as companion constants.
     */
    protected abstract fun initRataion(): Ratio

    init {
        this.mRatio = initRataion()
        // This is the same view id as mFContainer, so both fields refer to the same view.
        this.mWhiteContainer = contatiner.findViewById<View>(R.id.fl_container)!!
        this.mCameraContainer = contatiner.findViewById<View>(R.id.cl_camera)!!
    }

    /**
     * box的aspect ration
     * @param rationStan 标准比例
     */
    protected fun calcularRationSize(width: Int, height: Int, rationStan: Double): Size {
        // Fits the largest box of the given ratio inside width x height by cutting whichever side
        // is too long. Results are truncated to whole pixels by toInt.
        if (rationStan <= 0) {
            throw RuntimeException("异常比例")
        }

        var w = width
        var h = height
        val containerRatation = w.toDouble() / h.toDouble()

        // For a 2000x1200 area, 2000/1200 is about 1.667. With ratio 1.6 that is larger, so the
        // width is cut to 1920 and the result is 1920x1200. With ratio 2.0 it is smaller, so the
        // height becomes 2000/2.0 = 1000.
        if (containerRatation > rationStan) {
            w = (h * rationStan).toInt()
        } else {
            h = (w.toDouble() / rationStan).toInt()
        }
        return Size(w, h)
    }


    /**
     * 初始化
     */
    override fun layoutMain() {
        val ratation = mRatio.mainRatio
        val width = Res.getScreenWidth(contatiner.context)
        val height = Res.getScreenHeight(contatiner.context)
        // dealWhiteLocation measures the whiteboard's offset against this full screen size.
        mScreenSize = Size(width, height)

        //可容纳的容器
        mContinerSize = calcularRationSize(width, height, ratation)

        //contatiner layoutParams
        val lp: ViewGroup.LayoutParams = contatiner.layoutParams
        mContinerSize?.let {
            lp.width = it.width
            lp.height = it.height
            contatiner.layoutParams = lp
        }

        // The camera size is computed only here. Later camera toggles re-fit only the whiteboard
        // and reuse this size.
        layoutCameraContainer(mRatio.cameraRatio)

        // Layout starts with the camera hidden, so the whiteboard is fitted to whiteFull.
        layoutWhiteContainer(mRatio.whiteFull, false)
    }

    /**
     * Takes dp values, converts each to px, and hands all four to Globals.setWhiteBoard.
     */
    fun dealLayoutLocation(left: Double, top: Double, width: Double, height: Double) {
        Globals.setWhiteBoard(
            Res.dp2px(contatiner.context, left.toFloat()).toDouble(),
            Res.dp2px(contatiner.context, top.toFloat()).toDouble(),
            Res.dp2px(contatiner.context, width.toFloat()).toDouble(),
            Res.dp2px(contatiner.context, height.toFloat()).toDouble()
        )

    }

    /**
     * 按camera比例计算camera容器的大小
     */
    private fun layoutCameraContainer(ratation: Double) {
        mContinerSize?.let {
            // In audio mode mCameraSize stays null and the camera box keeps its existing layout
            // params.
            if (!isAudio) {
                mCameraSize = calcularRationSize(width = it.width, height = it.height, rationStan = ratation)
                val lp: ViewGroup.LayoutParams = mCameraContainer.layoutParams
                with(mCameraSize!!) {
                    lp.width = width
                    lp.height = height
                }
                mCameraContainer.layoutParams = lp
            }
        }

    }

    override fun showCamera() {
        if (isAudio) {
            return
        }

        mCameraContainer.visibility = View.VISIBLE
        // Visibility is changed first, then the whiteboard is re-fitted to whiteExpand with the
        // camera counted as shown.
        remeasureWhiteSize(mRatio.whiteExpand, true)
    }

    override fun hideCamera() {
        mCameraContainer.visibility = View.GONE
        // There is no audio check here. In audio mode remeasureWhiteSize returns early, so only
        // the visibility changes.
        remeasureWhiteSize(mRatio.whiteFull, false)
    }


    /**
     * aspectRation: w/h
     * @param isShowCamera 是否显示了camera
     */
    open fun remeasureWhiteSize(ratio: Double, isShowCamera: Boolean) {
        if (isAudio) {
            return
        }

        // This also filters out ratios that calcularRationSize would reject by throwing.
        if (ratio <= 0) {
            return
        }

        layoutWhiteContainer(ratio, isShowCamera)

        // The position is reported only after the new size has been applied to the layout params.
        dealWhiteLocation(isShowCamera)

    }


    /**
     * flutter 调整TOP高度
     */
    protected fun setFlutterTopSize(isShowCamera: Boolean) {
        UpimeLog.d(TAG, "setFlutterTopSize ${Globals.cameraHeight()}")
        // When the camera is shown, its height is sent as the top size. When it is hidden, zero is
        // sent.
        if (isShowCamera) {
            val sender = TopSizeMessage(Globals.cameraHeight())
            sender.send()
        } else {
            val sender = TopSizeMessage(0.0)
            sender.send()
        }
    }


    /**
     * 调整整的布局
     * @param rationStan 白板的宽高比
     */
    abstract fun layoutWhiteContainer(rationStan: Double, showCamera: Boolean)

    /**
     * 白板区域的大小
     */
    override fun getWhiteSize() = mWhiteSize

    override fun getCameraSize() = mCameraSize

    /**
     * 需要由子类实现
     */
    override fun dealWhiteLocation(isShowCamera: Boolean) {

    }

}
