/*
 * Holds the quick comment list as LiveData and keeps it in step with the server through three
 * RxJava requests: load, add and delete. Each runs on the io scheduler, delivers on the main
 * thread and is tied to the given activity's lifecycle through AutoDispose. A null activity makes
 * each call a no-op. Add and delete build a new list from the current value instead of refetching,
 * and delete also raises mDeleteState.
 */
package cn.briretix.yxt.homework.comment

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.AddQuickCommentRequest
import cn.briretix.yxt.http.api.request.BasicReq
import cn.briretix.yxt.http.api.request.DeleteQuickCommentRequest
import cn.briretix.yxt.http.model.QuickCommentBean
import cn.briretix.yxt.util.logger.YXTLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class QuickCommentViewModel: BaseViewModel() {

    private val TAG = "QuickCommentViewModel"

    val mQuickComments = MutableLiveData<MutableList<QuickCommentBean>>()
    /**
     * Set to true only after a successful delete; observers reset it to false themselves.
     */
    val mDeleteState = MutableLiveData<Boolean>()

    fun getQuickComment(activity: AppCompatActivity?) {
        if (activity == null) {
            return
        }
        // AutoDispose disposes the subscription at the activity event matching the state current
        // when subscribing, so neither callback runs after that point.
        RetrofitHelper.getService().getQuickComment(
            BasicReq()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe({
                // A response without a list leaves the current value untouched, and observers get
                // no update.
                it.quickComment?.let {
                    mQuickComments.value = it.toMutableList()
                }
            }, {
                // On failure the current value is posted again so observers re-render what they
                // have; before any successful load that value is null.
                mQuickComments.postValue(mQuickComments.value)
                YXTLog.e(TAG, "Get quick comment exception. $it")
            })
    }

    fun addQuickComment(activity: AppCompatActivity?, content: String?) {
        // Null or empty content is rejected before any request is made.
        if (activity == null || TextUtils.isEmpty(content)) {
            return
        }

        RetrofitHelper.getService().addQuickComment(
            AddQuickCommentRequest(
                content = content
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe({
                // The id from the response is paired with the locally known content and placed
                // first. For example, [A(1), B(2)] with returned id 3 becomes [new(3), A(1),
                // B(2)]. A new list instance is set rather than the old one mutated.
                val newQuickComment = ArrayList<QuickCommentBean>()
                newQuickComment.add(
                    QuickCommentBean(
                        id = it.id,
                        content = content
                    )
                )
                mQuickComments.value?.let {
                    newQuickComment.addAll(it)
                }
                mQuickComments.value = newQuickComment
            }, {
                YXTLog.e(TAG, "Add quick comment exception. $it")
            })
    }

    fun deleteQuickComment(activity: AppCompatActivity?, id: Int?) {
        if (activity == null || id == null) {
            return
        }
        RetrofitHelper.getService().deleteQuickComment(
            DeleteQuickCommentRequest(
                id = id
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe({
                val newQuickComment = ArrayList<QuickCommentBean>()
                mQuickComments.value?.let {
                    // Every entry with a matching id is dropped: [1, 2, 3] minus id 2 gives [1,
                    // 3]. If no list was loaded, the result is empty.
                    for (bean: QuickCommentBean in it) {
                        if (bean.id != id) {
                            newQuickComment.add(bean)
                        }
                    }
                }
                mQuickComments.value = newQuickComment
                // Set after the list, so list observers already hold the shortened list when the
                // delete flag fires.
                mDeleteState.value = true
            }, {
                YXTLog.e(TAG, "Delete quick comment exception. $it")
            })
    }
}
