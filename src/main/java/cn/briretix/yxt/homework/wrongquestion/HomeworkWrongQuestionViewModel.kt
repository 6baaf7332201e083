/*
 * Backs a screen where a student marks homework questions as wrong. It fetches the parsed
 * questions and the student's saved wrong marks over HTTP, keeps local copies of both lists, and
 * publishes a merged display list built by HomeworkWrongQuestionListMerger. Requests run on the IO
 * dispatcher, and results are posted to LiveData on the main thread. The load methods publish only
 * the raw responses; the display list changes only when lists are passed to applyParseQuestions or
 * applyWrongQuestions, or when an item is toggled. Toggles change only the cached wrong list until
 * saveMarkedWrongQuestions sends the marked items.
 */
package cn.briretix.yxt.homework.wrongquestion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.homeworkparse.GetHomeworkParseQuestionsReq
import cn.briretix.yxt.http.api.request.homeworkparse.GetStudentWrongQuestionsReq
import cn.briretix.yxt.http.api.request.homeworkparse.SaveStudentWrongQuestionsReq
import cn.briretix.yxt.http.api.response.homeworkparse.GetHomeworkParseQuestionsResp
import cn.briretix.yxt.http.api.response.homeworkparse.GetStudentWrongQuestionsResp
import cn.briretix.yxt.http.api.response.homeworkparse.ParseQuestionItem
import cn.briretix.yxt.http.api.response.homeworkparse.StudentWrongQuestionItem
import cn.briretix.yxt.util.logger.YXTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeworkWrongQuestionViewModel : BaseViewModel() {

    val parseQuestionsLiveData = MutableLiveData<GetHomeworkParseQuestionsResp>()
    val wrongQuestionsLiveData = MutableLiveData<GetStudentWrongQuestionsResp>()
    val displayListLiveData = MutableLiveData<List<HomeworkWrongQuestionDisplayItem>>()
    val saveWrongLiveData = MutableLiveData<Boolean>()

    /**
     * These are the inputs to the merge. Null means nothing has been applied yet, and it is handed
     * to the merger unchanged.
     */
    private var cachedParseQuestions: List<ParseQuestionItem>? = null
    private var cachedWrongItems: List<StudentWrongQuestionItem>? = null

    fun loadParseQuestions(
        homeworkId: String,
        onComplete: ((GetHomeworkParseQuestionsResp?) -> Unit)? = null,
        onFailed: (() -> Unit)? = null,
    ) {
        // A blank id fails at once through onFailed without sending a request, and onComplete is
        // not called.
        if (homeworkId.isBlank()) {
            onFailed?.invoke()
            return
        }

        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    val service = RetrofitHelper.getHttpService()
                    service.getHomeworkParseQuestions(GetHomeworkParseQuestionsReq(homeworkId))
                }
                // A successful response can still have a null body. In that case null is posted
                // and passed to onComplete, and the log reports a count of 0.
                if (response.isSuccessful) {
                    val result = response.body()
                    withContext(Dispatchers.Main) {
                        parseQuestionsLiveData.value = result
                        YXTLog.i(TAG, "loadParseQuestions success, count=${result?.questions?.size ?: 0}")
                        onComplete?.invoke(result)
                    }
                } else {
                    YXTLog.e(TAG, "loadParseQuestions failed: code=${response.code()}")
                    withContext(Dispatchers.Main) {
                        onFailed?.invoke()
                    }
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "loadParseQuestions exception: $e")
                withContext(Dispatchers.Main) {
                    onFailed?.invoke()
                }
            }
        }
    }

    /**
     * Unlike loadParseQuestions, this has no callbacks: failures are only logged, and
     * wrongQuestionsLiveData is left unchanged, so observers hear nothing on error.
     */
    fun loadWrongQuestions(homeworkStuId: String) {
        if (homeworkStuId.isBlank()) return

        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    val service = RetrofitHelper.getHttpService()
                    service.getStudentWrongQuestions(GetStudentWrongQuestionsReq(homeworkStuId))
                }
                if (response.isSuccessful) {
                    val result = response.body()
                    withContext(Dispatchers.Main) {
                        wrongQuestionsLiveData.value = result
                    }
                } else {
                    YXTLog.e(TAG, "loadWrongQuestions failed: code=${response.code()}")
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "loadWrongQuestions exception: $e")
            }
        }
    }

    fun applyParseQuestions(questions: List<ParseQuestionItem>?) {
        cachedParseQuestions = questions
        emitDisplayList()
    }

    fun applyWrongQuestions(wrongs: List<StudentWrongQuestionItem>?) {
        cachedWrongItems = wrongs
        emitDisplayList()
    }

    /**
     * Upserts by id. With a cache of [A wrong=false], toggling A to true replaces it through copy
     * and keeps its questionNumber. Toggling an unseen B appends a new item carrying the given
     * number. A fresh list replaces the cache instead of the old one being mutated.
     */
    fun toggleWrongItemLocally(questionId: String, isWrong: Boolean, questionNumber: String?) {
        val current = cachedWrongItems?.toMutableList() ?: mutableListOf()
        val index = current.indexOfFirst { it.id == questionId }
        if (index >= 0) {
            current[index] = current[index].copy(isWrong = isWrong)
        } else {
            current.add(StudentWrongQuestionItem(id = questionId, isWrong = isWrong, questionNumber = questionNumber))
        }
        cachedWrongItems = current
        emitDisplayList()
    }

    /**
     * Counts from the last published display list, so it is 0 before anything has been emitted.
     */
    fun getMarkedWrongCount(): Int =
        HomeworkWrongQuestionListMerger.countMarkedWrongs(displayListLiveData.value ?: emptyList())

    fun saveMarkedWrongQuestions(homeworkStuId: String) {
        if (homeworkStuId.isBlank()) return

        // Built before launching, so the request holds the cache as it was at call time, and later
        // toggles are not included.
        val wrongs = buildMarkedWrongsForSave()
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    val service = RetrofitHelper.getHttpService()
                    service.saveStudentWrongQuestions(
                        SaveStudentWrongQuestionsReq(homeworkStuId, wrongs),
                    )
                }
                withContext(Dispatchers.Main) {
                    saveWrongLiveData.value = response.isSuccessful
                }
                if (!response.isSuccessful) {
                    YXTLog.e(TAG, "saveMarkedWrongQuestions failed: code=${response.code()}")
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "saveMarkedWrongQuestions exception: $e")
                withContext(Dispatchers.Main) {
                    saveWrongLiveData.value = false
                }
            }
        }
    }

    /**
     * Keeps only items whose isWrong is exactly true (null counts as not wrong) and whose id is
     * non-blank, then rebuilds each from id and questionNumber alone. For example, [A true, B
     * false, blank-id true] becomes [A].
     */
    private fun buildMarkedWrongsForSave(): List<StudentWrongQuestionItem> {
        return (cachedWrongItems ?: emptyList())
            .filter { it.isWrong == true && !it.id.isNullOrBlank() }
            .map { item ->
                StudentWrongQuestionItem(
                    id = item.id,
                    isWrong = true,
                    questionNumber = item.questionNumber,
                )
            }
    }

    /**
     * Uses a direct value assignment, so it must run on the main thread, as LiveData requires. The
     * apply and toggle methods call it synchronously.
     */
    private fun emitDisplayList() {
        displayListLiveData.value = HomeworkWrongQuestionListMerger.merge(
            cachedParseQuestions,
            cachedWrongItems,
        )
    }

    private companion object {
        const val TAG = "HomeworkWrongQuestionVM"
    }
}
