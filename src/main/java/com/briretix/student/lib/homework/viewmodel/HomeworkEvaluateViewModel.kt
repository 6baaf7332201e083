/*
 * Loads the evaluation template for a homework and publishes it through mHomeworkTemplate for
 * observers to pick up. The request runs in viewModelScope, so leaving the screen cancels it.
 */
package com.briretix.student.lib.homework.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.GetTemplateReq
import com.briretix.student.lib.api.response.GetTemplateResp
import com.briretix.student.lib.base.BaseViewModel
import cn.briretix.yxt.util.logger.YXTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeworkEvaluateViewModel: BaseViewModel() {
    val TAG = "HomeworkEvaluateViewModel"
    val mHomeworkTemplate = MutableLiveData<GetTemplateResp>()

    fun getHomeworkTemplate(activity: AppCompatActivity?, homeworkId: String) {
        // A null activity is only a guard. It ends the call without sending a request, and the
        // activity is not used after this check.
        activity?:return
        viewModelScope.launch {
            try {
                val request = GetTemplateReq(homeworkId)
                val response = RetrofitHelper.getHttpService().getHomeworkTemplate(request)
                withContext(Dispatchers.Main){
                    YXTLog.i(TAG, "getHomeworkTemplate, id: $homeworkId success.")
                    // Retrofit's body() is null for an unsuccessful HTTP status, so observers can
                    // receive null even though the success message was logged.
                    mHomeworkTemplate.value = response.body()
                }
            } catch (e: Exception) {
                // A failed call is only logged, and the LiveData keeps its previous value.
                YXTLog.e(TAG, "getHomeworkTemplate, id $homeworkId failed. Exception: $e")
            }
        }
    }
}
