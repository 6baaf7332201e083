/*
 * Holds the area code data for the picker as LiveData. getAreaCodeList fetches groups on an IO
 * thread and handles the result on the main thread. There it keeps the first group apart as
 * mCommonAreaCodeList and flattens every later group into mAreaCodeList. searchAreaCodeList
 * filters that stored list by each entry's fullName, so it finds results only after a fetch has
 * filled it. getCurLanguage publishes the device language only when it changes, and clear resets
 * the lists and the language.
 */
package com.briretix.student.lib.login.areacode

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.LanguageUtil

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.AreaCodeRequest
import com.briretix.student.lib.api.response.AreaCodeResponse
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.model.AreaCodeBean

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Locale

import me.yokeyword.indexablerv.PinyinUtil

class AreaCodeViewModel : BaseViewModel() {

    private val TAG = "AreaCodeViewModel"
    val mAreaCodeList = MutableLiveData<MutableList<AreaCodeBean.AreaCodeInfo>>()
    val mSearchAreaCodeList = MutableLiveData<MutableList<AreaCodeBean.AreaCodeInfo>>()
    /**
     * The first group of the response, kept out of the flattened list. It is null until a fetch
     * succeeds and again after clear.
     */
    var mCommonAreaCodeList: AreaCodeBean? = null
    var mCurLanguage = MutableLiveData<String>()

    /*
    获取国家区号列表
     */
    fun getAreaCodeList(language: String?) {
        // A null or empty language sends no request and leaves the lists as they are.
        if (TextUtils.isEmpty(language)) {
            return
        }
        RetrofitHelper.getService().getAreaCode(AreaCodeRequest(language))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<AreaCodeResponse<*>> { resp ->
                val areaList: MutableList<AreaCodeBean.AreaCodeInfo> = mutableListOf()
                // The group at index 0 becomes the common group. Every later group adds its own
                // options to areaList.
                resp.options?.forEachIndexed { index, it ->
                    val bean = it as AreaCodeBean
                    if (index <= 0) {
                        mCommonAreaCodeList = bean
                    } else {
                        bean.options?.forEach { area ->
                            area.index = bean.label
                            // For a language starting with zh, fullName joins the name, its pinyin
                            // and the code, so a search can match any of them. For other languages
                            // it joins only the name and the code.
                            val isCH: Boolean = (language != null && language.startsWith("zh"))
                            if (isCH) {
                                area.fullName = area.desc + PinyinUtil.getPingYin(area.desc) + area.label
                            } else {
                                area.fullName = area.desc + area.label
                            }
                        }
                        bean.options?.let { it1 -> areaList.addAll(it1) }
                    }
                }
                // mAreaCodeList is set once, after all groups are processed, so observers see a
                // single update.
                mAreaCodeList.value = areaList
            }, Consumer<Throwable> { error ->
                mAreaCodeList.value = null
                YXTLog.e(TAG, "Query area code exception. ${error}")
            })
    }

    fun searchAreaCodeList(key: String?) {
        if (TextUtils.isEmpty(key)) {
            // An empty key shows the whole list. Both LiveData values then hold the same list
            // object.
            mSearchAreaCodeList.value = mAreaCodeList.value
        } else {
            // Both sides are lowercased with Locale.ROOT, so matching ignores case. For example,
            // the key "CHI" matches the fullName "China+86".
            val tKey = key?.lowercase(Locale.ROOT) ?: ""
            val tList: MutableList<AreaCodeBean.AreaCodeInfo> = ArrayList()
            mAreaCodeList.value?.forEach {
                val fullName = it.fullName.lowercase(Locale.ROOT)
                if (fullName.contains(tKey)) {
                    tList.add(it)
                }
            }
            mSearchAreaCodeList.value = tList
        }
    }

    fun getCurLanguage(context: Context?) {
        val language = LanguageUtil.getCurrentLanguage(context)
        // An unchanged language is not set again, so mCurLanguage observers fire only on a real
        // change.
        if (TextUtils.equals(mCurLanguage.value, language)) {
            return
        }
        mCurLanguage.value = language
    }

    fun clear() {
        // The lists are emptied in place instead of replaced, so their observers get no new value.
        // When both LiveData values hold the same object, both become empty together.
        mAreaCodeList.value?.clear()
        mSearchAreaCodeList.value?.clear()
        mCommonAreaCodeList = null
        // The empty string lets the next getCurLanguage call publish the language again, even if
        // it has not changed.
        mCurLanguage.value = ""
    }

}
