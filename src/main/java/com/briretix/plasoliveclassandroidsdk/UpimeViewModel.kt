/*
 * Loads the meeting configuration from the server using the login query held in Globals and
 * publishes the outcome through LiveData. On success, the response's pv is copied into the shared
 * Globals.config, and that same object is emitted. A rejected response sets both error and
 * serverError. A thrown exception sets error only.
 */
package com.briretix.plasoliveclassandroidsdk

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.briretix.Globals
import cn.briretix.api.HttpUtils
import cn.briretix.data.LiveClassConfig

import java.net.URLDecoder

import kotlinx.coroutines.launch

class UpimeViewModel : ViewModel() {
    companion object {
        private const val TAG = "UpimeEntryViewModel"
    }

    val liveClassConfig = MutableLiveData<LiveClassConfig>()
    val error = MutableLiveData<String>()
    val serverError = MutableLiveData<Boolean>()

    fun getMeetingConfig() {
        viewModelScope.launch {
            try {
                val query = Globals.query
                // Globals.query is URL-encoded; it is decoded and then split into request
                // parameters by Globals.parse.
                val queryStr = URLDecoder.decode(query, "utf-8")
                val loginReq = HttpUtils.networkService().getMeetingConfig(Globals.parse(queryStr))

                Log.d(TAG, "getMeetingConfig: data:$loginReq")

                if (loginReq.isSuccessful() && loginReq.obj != null) {
                    // The shared Globals.config is changed in place, so other holders of that
                    // object see the new pv as well.
                    Globals.config.pv = loginReq.obj.pv
                    liveClassConfig.value = Globals.config
                } else {
                    // The server's msg is preferred, and err is used when msg is null.
                    error.value = loginReq.msg ?: loginReq.err
                    serverError.value = true
                }
            } catch (e: Exception) {
                Log.d(TAG, "getMeetingConfig: error:$e")
                // serverError is left unchanged here, so observers can tell a thrown failure apart
                // from a server rejection.
                error.postValue(e.message)
            }
        }
    }
}
