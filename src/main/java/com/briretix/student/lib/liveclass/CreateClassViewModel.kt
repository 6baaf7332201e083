/*
 * Builds the video interaction choices for creating a class from four parallel arrays with slots 0
 * to 9. Each choice is gated by a BuildClassOperation check, and then one choice is marked as
 * selected. getVideoInterations rebuilds the shared mInteractionChoices list, getVideoInteration
 * makes one bean from a slot, and getCurVideoInteration picks the choice that matches the saved
 * SpUtil number, with a fallback by position. The init block builds the list once with
 * listenerIsStudent true.
 */
package com.briretix.student.lib.liveclass

import cn.briretix.yxt.util.ObjectUtils
import cn.briretix.yxt.util.SpUtil

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation
import com.briretix.student.lib.model.VideoInterationBean

class CreateClassViewModel : BaseViewModel() {

    /**
     * Shared list, rebuilt by each getVideoInterations call and null only before the first build.
     */
    private var mInteractionChoices: ArrayList<VideoInterationBean>? = null
    /**
     * getVideoInteration reads this resource array at slots 0 to 9, so it needs at least ten
     * entries.
     */
    private val mInteractionNames: Array<String> = MainApplication.getApplication().applicationContext.resources.getStringArray(R.array.class_interaction_number)
    /**
     * Slot i of these four arrays describes one choice: slot 4, for example, gives index 4, number
     * 1 and sharpness 20.
     */
    private val mInteractionIndexs: Array<Int> = arrayOf(0,1,2,3,4,5,6,7,8,9)
    private val mInteractionNumbers:Array<Int> = arrayOf(1,6,12,1,1,1,1,1,1,1)
    private val mInteractionSharpness:Array<Int> = arrayOf(10,10,10,10,20,30,20,30,21,31)

    init {
        getVideoInterations(true)
    }

    fun getVideoInterations(listenerIsStudent: Boolean): List<VideoInterationBean>? {
        // A null or empty list is replaced, while a non-empty one is cleared in place, so a list
        // returned by an earlier call also sees the new contents.
        if (mInteractionChoices?.isEmpty() != false) {
            mInteractionChoices = ArrayList()
        } else {
            mInteractionChoices?.clear()
        }


        if (BuildClassOperation.video1to1()) {
            mInteractionChoices?.add(getVideoInteration(0))
        }
        if (BuildClassOperation.video1to6()) {
            mInteractionChoices?.add(getVideoInteration(1))
        }
        if (BuildClassOperation.video1to12()) {
            mInteractionChoices?.add(getVideoInteration(2))
        }
        // Choices 3 to 5 are offered only when listenerIsStudent is true.
        if (BuildClassOperation.dual1to1() && listenerIsStudent) {
            mInteractionChoices?.add(getVideoInteration(3))
        }
        if (BuildClassOperation.dual1to1High() && listenerIsStudent) {
            mInteractionChoices?.add(getVideoInteration(4))
        }
        if (BuildClassOperation.dual1to1Super() && listenerIsStudent) {
            mInteractionChoices?.add(getVideoInteration(5))
        }
        if (BuildClassOperation.video1to1High()) {
            mInteractionChoices?.add(getVideoInteration(6))
        }
        if (BuildClassOperation.video1to1Super()) {
            mInteractionChoices?.add(getVideoInteration(7))
        }
        if (BuildClassOperation.video1to1HighFlow()) {
            mInteractionChoices?.add(getVideoInteration(8))
        }
        if (BuildClassOperation.video1to1SuperFlow()) {
            mInteractionChoices?.add(getVideoInteration(9))
        }


        // Every bean in the list was newly built on this call, so only the chosen one gets
        // isSelected set here.
        val curVideoInteration = getCurVideoInteration()
        curVideoInteration?.isSelected = true

        return mInteractionChoices
    }

    fun getCurVideoInteration(): VideoInterationBean? {
        // A negative saved number is replaced by 1 when video1to6 is enabled, else by 0.
        var videoInteractionNumber: Int = SpUtil.videoInteractionNumber
        if (videoInteractionNumber < 0) {
            videoInteractionNumber = if (BuildClassOperation.video1to6()) 1 else 0
        }

        var bean: VideoInterationBean? = null
        // Matches on the bean's index field, not its list position. return@forEach only ends the
        // current lambda call, but each index is added at most once, so at most one bean matches.
        mInteractionChoices?.forEach {
            if (videoInteractionNumber == it.index) {
                bean = it
                return@forEach
            }
        }

        if (bean != null) {
            return bean
        }

        // The fallback is by list position: position 1 when 1:6 is enabled, else position 0. For
        // example, with list [0, 2], saved number 5 and 1:6 disabled, it gives choice 0. It
        // returns null when ObjectUtils.isOutOfBounds reports that position missing.
        return if (!ObjectUtils.isOutOfBounds(mInteractionChoices, if (BuildClassOperation.video1to6()) 1 else 0)) mInteractionChoices?.get(
            if (BuildClassOperation.video1to6()) 1 else 0
        ) else null
    }

    /**
     * index must be 0 to 9, because any other value throws ArrayIndexOutOfBoundsException from the
     * arrays.
     */
    fun getVideoInteration(index: Int):VideoInterationBean {
        return VideoInterationBean(mInteractionIndexs[index], mInteractionNames[index], mInteractionNumbers[index], mInteractionSharpness[index])
    }
}
