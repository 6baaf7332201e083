/*
 * Sends lock and unlock requests for a Q&A thread and reports lock outcomes to observers through
 * two LiveData streams, one per scenario. Both public lock entry points pass into one private lock
 * routine that tags the request with a lock type, and setValue uses that tag to pick the stream.
 * Only teachers or assistants reach the network: for other roles, locking reports success at once
 * and unlocking does nothing. Requests run in viewModelScope. A failed lock may first copy the
 * server's lock-holder data into the thread object the caller passed in, then publishes a failure.
 */
package com.briretix.student.lib.clazz.qa.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.briretix.yxt.util.logger.YXTLog

import com.alibaba.fastjson.JSON
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.AddLockByQAIdReq
import cn.briretix.yxt.http.api.request.RemoveLockByQAIdReq
import com.briretix.student.lib.api.response.AddLockByQAIdResp
import cn.briretix.yxt.http.api.response.ErrorResp
import com.briretix.student.lib.base.BaseViewModel
import cn.briretix.yxt.http.model.QADetailEntity
import cn.briretix.yxt.http.model.QAListEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QaDetailLockViewModel : BaseViewModel() {

    /**
     * Returns the caller's own entities with the outcome, so observers can continue with the same
     * question. lockSuccess is false whenever the lock request threw.
     */
    data class LockResult(
        val listEntity: QAListEntity,
        val detailEntity: QADetailEntity?,
        val lockSuccess: Boolean
    )

    companion object {

        internal val TAG: String = QaDetailLockViewModel::class.java.simpleName

        /** 锁定类型 - 邀请解答 */
        private const val LOCK_TYPE_INQUIRE = 1

        /** 锁定类型 - 引用提问 */
        private const val LOCK_TYPE_QUOTE = 2

    }

    /** 请求结果（锁定）- 邀请解答 */
    val lockResultForInquire = MutableLiveData<LockResult>()

    /** 请求结果（锁定）- 引用提问 */
    val lockResultForQuote = MutableLiveData<LockResult>()

    /** 判断是否锁定或解锁，仅老师或助教需要调用锁定或解锁接口 */
    private fun needLockOrUnlock(): Boolean {
        if (!MainApplication.getApplication().isTeacherOrAssistant()) {
            YXTLog.i(TAG, "needLockOrUnlock: 非老师非助教, ignore")
            return false
        }

        return true
    }

    /** 锁定问答详情（邀请解答场景）*/
    fun lockForInquire(qaListEntity: QAListEntity, qaDetailEntity: QADetailEntity?) {
        lock(qaListEntity, qaDetailEntity, LOCK_TYPE_INQUIRE)
    }

    /** 锁定问答详情（引用提问场景）*/
    fun lockForQuote(qaListEntity: QAListEntity, qaDetailEntity: QADetailEntity?) {
        lock(qaListEntity, qaDetailEntity, LOCK_TYPE_QUOTE)
    }

    /**
     * 锁定问答详情
     * @param qa 问答列表实体
     * @param qaDetailEntity 问答详情实体，可为空
     * @param lockType 锁定类型
     */
    private fun lock(qa: QAListEntity, qaDetailEntity: QADetailEntity?, lockType: Int) {
        YXTLog.i(TAG, "lockQaDetailEntity: id ${qa.thread.id} .")

        // Users who are not staff skip the request but still receive lockSuccess true, so callers
        // handle both roles the same way.
        if (!needLockOrUnlock()) {
            setValue(qa, qaDetailEntity, lockType, true)
            return
        }

        viewModelScope.launch {

            try {
                val req = AddLockByQAIdReq(qa.thread.id)
                RetrofitHelper.getHttpService().addLockByQAId(req).let {
                    // Reaching this block only means the call returned without throwing. Success
                    // is published without checking the response status or body.
                    withContext(Dispatchers.Main) {
                        YXTLog.i(TAG, "AddLockByQAIdReq: id ${qa.thread.id} success.")
                        setValue(qa, qaDetailEntity, lockType, true)
                        it.body()
                    }
                }
            } catch (e: Exception) {
                YXTLog.e(
                    TAG, "AddLockByQAIdReq: id ${qa.thread.id} failed. ${JSON.toJSONString(e)}"
                )

                // An ErrorResp whose obj is an AddLockByQAIdResp carries the server's lock state.
                // Its locked flag and teacher id and name are written into the caller's thread, so
                // the failure LockResult holds the current lock holder.
                if (e is ErrorResp) {
                    if (e.obj is AddLockByQAIdResp) {
                        YXTLog.e(
                            TAG, "AddLockByQAIdReq: error ${JSON.toJSONString(e.obj)}"
                        )

                        val response = e.obj as AddLockByQAIdResp
                        qa.thread.let {
                            it.lockInfo.let { lockInfo ->
                                lockInfo.locked = response.locked
                                lockInfo.teacherId = response.teacherId
                                lockInfo.teacherName = response.teacherName
                            }
                        }
                    }
                }

                // Runs for every exception, after any lockInfo update above. LiveData.value needs
                // the main thread, and viewModelScope defaults to the main dispatcher.
                setValue(qa, qaDetailEntity, lockType, false)
            }

        }
    }

    private fun setValue(
        qaListEntity: QAListEntity,
        qaDetailEntity: QADetailEntity?,
        lockType: Int,
        result: Boolean
    ) {
        // A lockType other than the two constants publishes nothing.
        when (lockType) {
            LOCK_TYPE_INQUIRE -> {
                lockResultForInquire.value = LockResult(qaListEntity, qaDetailEntity, result)
            }
            LOCK_TYPE_QUOTE -> {
                lockResultForQuote.value = LockResult(qaListEntity, qaDetailEntity, result)
            }
        }
    }

    /** 解锁问答详情 */
    fun unlockQaDetailEntity(qaId: Int) {
        YXTLog.i(TAG, "unlockQaDetailEntity: id $qaId .")

        if (!needLockOrUnlock()) {
            return
        }

        // Unlocking reports nothing to observers. A failure is only logged.
        viewModelScope.launch {
            try {
                val req = RemoveLockByQAIdReq(qaId)
                RetrofitHelper.getHttpService().removeLockByQAId(req).let {
                    withContext(Dispatchers.Main) {
                        YXTLog.i(TAG, "removeLockByQAId: id $qaId success.")
                        it.body()
                    }
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "removeLockByQAId: id $qaId failed. $e")
            }
        }
    }

}
