/*
 * Loads the evaluation template for a homework id in viewModelScope and publishes the response
 * body on mHomeworkTemplate from the main dispatcher.
 */
package cn.briretix.yxt.homework.evaluate

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.http.api.RetrofitHelper
import com.briretix.student.lib.api.request.GetTemplateReq
import com.briretix.student.lib.api.response.GetTemplateResp
import cn.briretix.yxt.util.logger.YXTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeworkEvaluateViewModel: BaseViewModel() {

    internal val TAG = "HomeworkEvaluateViewModel"

    val mHomeworkTemplate: MutableLiveData<GetTemplateResp> = MutableLiveData()

    fun getHomeworkTemplate(activity: AppCompatActivity?, homeworkId: String) {
        // A null activity skips the request; the activity is not used otherwise.
        activity?: return
        viewModelScope.launch {
            try {
                val response = RetrofitHelper.getHttpService().getHomeworkTemplate(GetTemplateReq(homeworkId))
                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "getHomeworkTemplate, id: $homeworkId success.")
                    // For an unsuccessful response, Retrofit's body() is null, so observers
                    // receive null.
                    mHomeworkTemplate.value = response.body()
                }
            } catch (e: Exception) {
                // Failures are only logged; mHomeworkTemplate keeps its previous value.
                YXTLog.e(TAG, "getHomeworkTemplate, id $homeworkId failed. Exception: $e")
            }
        }
    }

}
