/*
 * Sends a watch-progress record to the server on an IO thread and handles the outcome on the main
 * thread: success posts a refresh event on the default EventBus, and failure is only logged.
 */
package cn.briretix.yxt.base.p403

import cn.briretix.yxt.base.event.SyncEvent
import cn.briretix.yxt.base.model.WatchProgressBean
import cn.briretix.yxt.http.api.RetrofitHelper
import com.briretix.student.lib.api.request.WkProgressRequest
import cn.briretix.yxt.util.logger.YXTLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Desc：观看进度请求工具类
 */
object WkProgressViewModel {
    private val TAG = this::class.java.simpleName

    @JvmStatic
    fun setProgress(bean: WatchProgressBean?) {
        // A null bean still produces a request, which is sent with every field left null.
        val request = WkProgressRequest()
        request.dirId = bean?.dirId
        request.fileId = bean?.fileId
        request.progress = bean?.progress
        request.lastProgress = bean?.lastProgress
        request.watchDuration = bean?.watchDuration
        request.readCount = bean?.readCount
        RetrofitHelper.getService().setWkProgress(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The response value is not read, so any successful emission posts the same event.
                EventBus.getDefault().post(SyncEvent.REFRESH_DATA_AFTER_CLOSE_PIP)
            }, {
                YXTLog.e(TAG, "Set watch progress failed. $it")
            })
    }
}
