/*
 * Polls the server for an order's contract binding status and calls a completion callback once a
 * final state is reached. start() resets any earlier run, then checkOnce() sends a request. While
 * the server answers with polling enabled, checkOnce() schedules itself on the main looper one
 * second later and shows a loading dialog from the first such answer. The pending runnable, the
 * in-flight call and the dialog handle are shared state that cancel() tears down, so a host should
 * call cancel() when it goes away.
 */
package com.briretix.student.lib.mine.order

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialogUtil
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.OrderContractBindCheckReq
import cn.briretix.yxt.http.api.response.OrderContractBindCheckResp
import com.briretix.student.lib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContractBindCheckHelper(private val context: Context) {

    /**
     * Poll runnables are posted to this main-looper handler, which is also where cancel() removes
     * them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var loadingHandle: LoadingDialogUtil.Handle? = null
    private var nextPoll: Runnable? = null
    private var inFlight: Call<OrderContractBindCheckResp>? = null

    fun cancel() {
        nextPoll?.let { mainHandler.removeCallbacks(it) }
        nextPoll = null
        inFlight?.cancel()
        inFlight = null
        LoadingDialogUtil.dismiss(loadingHandle)
        loadingHandle = null
    }

    /**
     * onComplete：到达终态后回调。
     */
    fun start(orderSn: String, onComplete: Runnable) {
        // Clearing first means a second start() call does not leave the first poll chain running.
        cancel()
        // An empty order number finishes at once without sending any request.
        if (TextUtils.isEmpty(orderSn)) {
            onComplete.run()
            return
        }
        checkOnce(orderSn, attempt = 1, onComplete)
    }

    private fun checkOnce(orderSn: String, attempt: Int, onComplete: Runnable) {
        val body = OrderContractBindCheckReq(orderSn)
        val call = RetrofitHelper.getHttpService().contractBindCheck(body)
        inFlight = call
        call.enqueue(object : Callback<OrderContractBindCheckResp> {
            override fun onResponse(
                call: Call<OrderContractBindCheckResp>,
                response: Response<OrderContractBindCheckResp>
            ) {
                // Only this call's own reference is cleared: a call cancelled by a second start()
                // answers after the new request is already in flight.
                if (inFlight === call) inFlight = null
                if (call.isCanceled) return
                val resp = response.body()
                if (!response.isSuccessful || resp == null) {
                    LoadingDialogUtil.dismiss(loadingHandle)
                    loadingHandle = null
                    ToastUtil.showNetErrorShort(context)
                    onComplete.run()
                    return
                }
                if (resp.enablePolling != true) {
                    LoadingDialogUtil.dismiss(loadingHandle)
                    loadingHandle = null
                    onComplete.run()
                    return
                }
                // Attempts 1 to 4 schedule another check, so a fifth answer that still asks for
                // polling ends the run: at most five requests, about a second apart.
                if (attempt < 5) {
                    if (loadingHandle == null) {
                        loadingHandle = LoadingDialogUtil.show(
                            loadingHandle,
                            context,
                            0L,
                            context.getString(R.string.contract_bind_check_org_signing),
                            true,
                            null
                        )
                    }
                    // nextPoll is cleared before the next check, so cancel() does not try to
                    // remove a runnable that has already run.
                    val runnable = Runnable {
                        nextPoll = null
                        checkOnce(orderSn, attempt + 1, onComplete)
                    }
                    nextPoll = runnable
                    mainHandler.postDelayed(runnable, 1000L)
                } else {
                    LoadingDialogUtil.dismiss(loadingHandle)
                    loadingHandle = null
                    onComplete.run()
                }
            }

            override fun onFailure(call: Call<OrderContractBindCheckResp>, t: Throwable) {
                if (inFlight === call) inFlight = null
                LoadingDialogUtil.dismiss(loadingHandle)
                loadingHandle = null
                // The dialog is dismissed even for a cancelled call, but no toast or callback
                // follows it.
                if (call.isCanceled) return
                ToastUtil.showNetErrorShort(context)
                onComplete.run()
            }
        })
    }
}
