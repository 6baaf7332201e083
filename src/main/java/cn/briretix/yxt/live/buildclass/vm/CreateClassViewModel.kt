/*
 * Builds the interaction-type choices shown when creating a live class, and caches the schedule
 * durations, in minutes, that can be offered. The init block fills the choices once.
 * getVideoInterations rebuilds them from BuildClassOperation flags, creating each entry with
 * getVideoInteration from four parallel arrays at the same position, then marks the saved or
 * fallback choice as selected. Durations are fetched once inside launchUI and stored in
 * scheduleDurationMinutes, so later callers receive the cached list synchronously.
 */
package cn.briretix.yxt.live.buildclass.vm

import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.base.liveclass.util.BuildClassOperation
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.CommonEmptyReq
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.buildclass.model.VideoInterationBean
import cn.briretix.yxt.util.ObjectUtils
import cn.briretix.yxt.util.ResourceUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil

/**
 * 创建直播课的 ViewModel：持有互动类型选项列表，以及可选排课时长（分钟）。
 * 接口失败或返回空时回退到硬编码默认值。
 */
class CreateClassViewModel : BaseViewModel() {

    companion object {
        /**
         * Fallback used when the request throws, is unsuccessful, or returns a null or empty body.
         */
        val DEFAULT_SCHEDULE_DURATION_MINUTES = listOf(15, 30, 40, 45, 60, 75, 90, 120, 135, 150, 180, 200, 240, 300)
    }

    private var mInteractionChoices: ArrayList<VideoInterationBean>? = null
    @Volatile
    var scheduleDurationMinutes: List<Int>? = null
        private set

    private val mInteractionNames: Array<String> = ResourceUtils.getStringArray(R.array.class_interaction_number)

    /**
     * This array and the next two line up by position with mInteractionNames, so position i in all
     * four describes one choice. A new choice needs an entry in each of them, including the string
     * resource array.
     */
    private val mInteractionIndexs: Array<Int> = arrayOf(0, 1, 2,
            3, 4, 5,
            6, 7,
            8, 9, 10)
    private val mInteractionNumbers: Array<Int> = arrayOf(1, 6, 12,
            1, 1, 1,
            1, 1,
            1, 1, 1)
    private val mInteractionSharpness: Array<Int> = arrayOf(10, 10, 10,
            10, 20, 30,
            20, 30,
            21, 31, 32)

    init {
        // Passing true includes the student-only dual choices at positions 3 to 5 whenever their
        // flags are enabled.
        getVideoInterations(true)
    }

    fun getVideoInterations(listenerIsStudent: Boolean): List<VideoInterationBean>? {
        // The existing list is cleared instead of replaced, so any list returned earlier is
        // emptied and refilled too.
        if (mInteractionChoices.isNullOrEmpty()) {
            mInteractionChoices = arrayListOf()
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
        // Positions 3 to 5 are offered only when listenerIsStudent is true.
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
        if (BuildClassOperation.video1to1TeacherSuper()) {
            mInteractionChoices?.add(getVideoInteration(10))
        }

        // Every bean is newly created, so no earlier selection carries over. Only the one found
        // here is marked as selected.
        val curVideoInteration = getCurVideoInteration()
        curVideoInteration?.isSelected = true
        return mInteractionChoices
    }

    fun getCurVideoInteration(): VideoInterationBean? {
        var videoInteractionNumber: Int
        run {
            val interationNumber = SpUtil.getVideoInteractionNumber()
            // A negative stored value is treated as nothing saved. The fallback is index 1
            // (1-to-6) when that mode is enabled, otherwise 0.
            if (interationNumber < 0) {
                //默认6人模式
                videoInteractionNumber = if (BuildClassOperation.video1to6()) 1 else 0
            } else {
                videoInteractionNumber = interationNumber
            }
        }

        // The first lookup compares bean index values. The fallback instead uses curNumber as a
        // list position. For example, if only 1-to-1 and 1-to-12 are enabled and the saved index
        // is 5, position 0 yields the 1-to-1 bean.
        return mInteractionChoices?.lastOrNull { it.index == videoInteractionNumber } ?: run {
            val curNumber = if (BuildClassOperation.video1to6()) 1 else 0

            // Returns null when curNumber falls outside the list, for example when no choice is
            // enabled.
            if (!ObjectUtils.isOutOfBounds(mInteractionChoices, curNumber)) {
                mInteractionChoices?.get(curNumber)
            } else null
        }
    }

    /**
     * index must be between 0 and 10. Array access throws if it is outside that range or if the
     * resource array is shorter.
     */
    fun getVideoInteration(index: Int): VideoInterationBean {
        return VideoInterationBean(
                mInteractionIndexs[index],
                mInteractionNames[index],
                mInteractionNumbers[index],
                mInteractionSharpness[index])
    }

    /**
     * 预取排课时长列表（分钟）；失败时回退到默认值。
     */
    fun preloadScheduleDurations() {
        ensureScheduleDurations { }
    }

    /**
     * 获取可选排课时长列表（分钟）。
     * - 已有缓存：同步回调
     * - 无缓存：拉取接口，失败或空列表时回退到 [DEFAULT_SCHEDULE_DURATION_MINUTES]
     */
    fun ensureScheduleDurations(onReady: (List<Int>) -> Unit) {
        val cur = scheduleDurationMinutes
        if (cur != null) {
            // The callback runs synchronously and no request is made.
            onReady(cur)
            return
        }
        launchUI {
            val result = try {
                val response = RetrofitHelper.getHttpService().getScheduleDurationList(CommonEmptyReq())
                val body = response.body()
                if (response.isSuccessful && !body.isNullOrEmpty()) {
                    // Keeps the server order and any duplicate durations.
                    body.map { it.duration }
                } else {
                    DEFAULT_SCHEDULE_DURATION_MINUTES
                }
            } catch (e: Throwable) {
                YXTLog.e("Get schedule duration list err:", e)
                DEFAULT_SCHEDULE_DURATION_MINUTES
            }
            // The value is cached before the callback runs, so any call made from within onReady
            // takes the synchronous path.
            scheduleDurationMinutes = result
            onReady(result)
        }
    }
}
