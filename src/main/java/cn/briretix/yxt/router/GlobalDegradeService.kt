/*
 * ARouter fallback for a navigation path that has no registered destination: onLost shows a short
 * toast to the user and logs the missing path as an error.
 */
package cn.briretix.yxt.router

import android.content.Context

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.service.DegradeService

/**
 * 路由降级
 */
class GlobalDegradeService : DegradeService {
    override fun onLost(context: Context?, postcard: Postcard) {
        ToastUtil.showShort(context, "功能开发中")
        YXTLog.e("ARouter", "路由丢失: " + postcard.path)
    }

    override fun init(context: Context?) {
        YXTLog.i(TAG, "init GlobalDegradeService")
    }

    companion object {
        private const val TAG = "GlobalDegradeService"
    }
}
