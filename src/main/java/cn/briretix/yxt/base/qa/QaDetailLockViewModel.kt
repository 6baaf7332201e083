/*
 * Takes a server-side lock on a Q&A thread before a teacher or assistant inquires about it or
 * quotes it, and releases that lock later. Both lock entry points go through lock, which checks
 * the user's role first and reports the outcome through setValue. The lock type decides which of
 * the two LiveData fields receives the LockResult, so each screen action observes only its own
 * result. On a failed lock, the server's lock details can be written back into the passed entity
 * before the failure is posted. Unlocking is fire-and-forget and reports nothing back.
 */
package cn.briretix.yxt.base.qa

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.http.api.RetrofitHelper
import com.briretix.student.lib.api.request.AddLockByQAIdReq
import cn.briretix.yxt.http.api.request.RemoveLockByQAIdReq
import cn.briretix.yxt.http.api.response.AddLockByQAIdResp
import cn.briretix.yxt.http.api.response.ErrorResp
import cn.briretix.yxt.http.model.QADetailEntity
import cn.briretix.yxt.http.model.QAListEntity
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QaDetailLockViewModel : BaseViewModel() {

    /**
     * 仅当前用户为老师或助教时才加锁解锁
     */
    data class LockResult(
        val listEntity: QAListEntity,
        val detailEntity: QADetailEntity?,
        val lockSuccess: Boolean
    )

    /**
     * The lock type only chooses the target LiveData in setValue; the same request is sent for
     * both types.
     */
    companion object {
        private const val LOCK_TYPE_INQUIRE = 1
        private const val LOCK_TYPE_QUOTE = 2
        private const val TAG = "QaDetailLockViewModel"
    }

    /**
     * Each result carries the caller's own entities back, so the observer can continue the action
     * it started without keeping them itself.
     */
    val lockResultForInquire = MutableLiveData<LockResult>()
    val lockResultForQuote = MutableLiveData<LockResult>()

    private fun needLockOrUnlock(): Boolean {
        if (!LoginRespUtil.isTeacherOrAssistant()) {
            YXTLog.i(TAG, "needLockOrUnlock: 非老师非助教, ignore")
            return false
        }
        return true
    }

    /**
     * 加锁结果通过 lockResultForInquire / lockResultForQuote 回传
     *
     * @param qaListEntity 加锁的问题
     * @param qaDetailEntity 随加锁结果一并回传
     */
    fun lockForInquire(qaListEntity: QAListEntity, qaDetailEntity: QADetailEntity?) {
        lock(qaListEntity, qaDetailEntity, LOCK_TYPE_INQUIRE)
    }
    fun lockForQuote(qaListEntity: QAListEntity, qaDetailEntity: QADetailEntity?) {
        lock(qaListEntity, qaDetailEntity, LOCK_TYPE_QUOTE)
    }

    private fun lock(qaListEntity: QAListEntity, qaDetailEntity: QADetailEntity?, lockType: Int) {
        YXTLog.i(TAG, "lockQaDetailEntity: id ${qaListEntity.thread.id} .")
        if (!needLockOrUnlock()) {
            // Users who are neither teacher nor assistant get an immediate success with no
            // request, so the caller's action goes ahead unlocked.
            setValue(qaListEntity, qaDetailEntity, lockType, true)
            return
        }
        viewModelScope.launch {
            try {
                val request = AddLockByQAIdReq(qaListEntity.thread.id)
                val response = RetrofitHelper.getHttpService().addLockByQAId(request)
                // setValue assigns LiveData.value, which must run on the main thread.
                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "AddLockByQAIdReq: id ${qaListEntity.thread.id} success.")
                    setValue(qaListEntity, qaDetailEntity, lockType, true)
                    response.body()
                }
            } catch (ex: Exception) {
                YXTLog.e(TAG, "AddLockByQAIdReq: id ${qaListEntity.thread.id} failed. ${Gson().toJson(ex)}")
                // 加锁失败时，用服务端返回的锁信息更新本地锁标志
                if (ex is ErrorResp) {
                    if(ex.obj is AddLockByQAIdResp) {
                        YXTLog.e(TAG, "AddLockByQAIdReq: error ${Gson().toJson(ex.obj)}")
                        val obj = ex.obj as AddLockByQAIdResp
                        // This changes the caller's entity in place, so the posted result and
                        // every other holder of this entity now show the server's lock holder.
                        // QaListEntityUtil reads these fields for its self/others checks and its
                        // tip.
                        qaListEntity.thread.lockInfo.isLocked = obj.locked
                        qaListEntity.thread.lockInfo.teacherId = obj.teacherId
                        qaListEntity.thread.lockInfo.teacherName = obj.teacherName
                    }
                }
                // Any exception gives a false lockSuccess. Only an ErrorResp carrying
                // AddLockByQAIdResp updates lockInfo; a plain network error leaves it as it was.
                // This runs without withContext, relying on viewModelScope's main dispatcher.
                setValue(qaListEntity, qaDetailEntity, lockType, false)
            }
        }
    }

    internal fun setValue(
        qaListEntity: QAListEntity,
        qaDetailEntity: QADetailEntity?,
        lockType: Int,
        result: Boolean
    ) {
        // Any other lockType value posts nothing.
        when (lockType) {
            LOCK_TYPE_INQUIRE -> lockResultForInquire.value = LockResult(
                qaListEntity, qaDetailEntity, result
            )
            LOCK_TYPE_QUOTE -> lockResultForQuote.value = LockResult(
                qaListEntity, qaDetailEntity, result
            )
        }
    }

    /**
     * Takes only the id and returns no result. For users who are not teachers or assistants it
     * sends nothing, and request failures are only logged.
     */
    fun unlockQaDetailEntity(qaId: Int) {
        YXTLog.i(TAG, "unlockQaDetailEntity: id $qaId .")
        if (!needLockOrUnlock()) {
            return
        }
        viewModelScope.launch {
            try {
                val request = RemoveLockByQAIdReq(qaId)
                val response = RetrofitHelper.getHttpService().removeLockByQAId(request)
                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "removeLockByQAId: id $qaId success.")
                    response.body()
                }
            } catch (ex: Exception) {
                YXTLog.e(TAG, "removeLockByQAId: id $qaId failed. $ex")
            }
        }
    }
}
