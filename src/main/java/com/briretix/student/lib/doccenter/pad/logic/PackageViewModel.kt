/*
 * Loads a teaching material's sections from the service, caches each raw response by material id,
 * and turns sections into PackageItem rows with per-type file counts. getTeachingMaterialById
 * fills the cache. queryFiles, queryFile and a filtered findPackage read only from it, so they
 * give empty results for an id that has not yet loaded successfully. Loading, content, empty and
 * error states are reported through the BaseViewModel show methods, and each call returns a new
 * LiveData.
 */
package com.briretix.student.lib.doccenter.pad.logic

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.briretix.yxt.http.bean.filecommon.FileCommon

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.PreServiceMaterialReq
import cn.briretix.yxt.http.api.response.Section
import cn.briretix.yxt.http.api.response.SectionResp
import com.briretix.student.lib.base.BaseViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PackageViewModel : BaseViewModel() {
    /**
     * Keyed by the material id passed to getTeachingMaterialById. Entries are never removed here,
     * so a later call for the same id reuses the stored response without a request.
     */
    val sectionCache = mutableMapOf<String, SectionResp>()
    fun getTeachingMaterialById(item: String): LiveData<List<PackageItem>> {
        showLoading()
        val liveData = MutableLiveData<List<PackageItem>>()
        // On a cache hit the value is set before returning, so an observer added afterwards still
        // receives it. Setting the value this way requires the main thread.
        if (sectionCache[item] != null) {
            solveSectionResult(sectionCache[item], liveData)
            return liveData
        }
        RetrofitHelper.getService()
            .getTeachingMaterialById(PreServiceMaterialReq(item))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SectionResp> {
                override fun onNext(section: SectionResp) {
                    solveSectionResult(section, liveData)
                    // Only a successful response is cached, so after an error the next call
                    // requests again.
                    sectionCache.put(item, section)
                }

                override fun onError(e: Throwable) {
                    showError(e)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                }
            })
        return liveData
    }

    private fun solveSectionResult(
        section: SectionResp?,
        liveData: MutableLiveData<List<PackageItem>>
    ) {
        // A null response shows the empty state 空数据 and leaves the LiveData without a value.
        if (section != null) {
            showContent()
            liveData.value = convertSectionToItem(section.sections)
        } else {
            showEmpty("空数据")
        }
    }

    private fun convertSectionToItem(sections: List<Section>?): List<PackageItem> {
        val list = mutableListOf<PackageItem>()
        sections?.forEach {
            // A section with a null id or name throws here.
            val item = PackageItem(it.myId!!, it.name!!)
            // count files per type: 0 notes, 1 courseware, 2 video, 3 live
            it?.sectionFiles
                ?.forEach {
                    // Types other than 0 to 3 are ignored. A later entry of the same type replaces
                    // the count, so courseware entries of 3 and then 2 files give coursewareNum 2.
                    when (it.type) {
                        0 -> item.noteNum = it.files?.size ?: 0
                        1 -> item.coursewareNum = it.files?.size ?: 0
                        2 -> item.videoNum = it.files?.size ?: 0
                        3 -> item.liveNum = it.files?.size ?: 0
                    }
                }
            list.add(item)
        }
        return list
    }

    /**
     * Collects the common file of every file of the given type in every cached section whose id
     * equals packageId.
     */
    fun queryFiles(resId: String, packageId: String, type: Int): MutableList<FileCommon> {
        val list = mutableListOf<FileCommon>()
        val thisCache = sectionCache[resId] ?: return list
        thisCache.sections?.forEach { section ->
            if (section.myId.equals(packageId)) {
                section?.sectionFiles?.forEach { it ->
                    if (it.type == type) {
                        it.files?.forEach { item ->
                            list.add(item.commonFile)
                        }
                    }
                }
            }
        }
        return list
    }

    fun queryFile(
        resId: String,
        packageId: String,
        type: Int,
        query: String?
    ): MutableList<FileCommon> {
        var list = queryFiles(resId, packageId, type)
        // An empty or null query returns all files. Otherwise names are matched case-sensitively,
        // so query ab keeps lab.pdf but not Abc.pdf, and files with a null name are dropped.
        if (TextUtils.isEmpty(query)) {
            return list
        } else {
            val queryList = mutableListOf<FileCommon>()
            list.forEach {
                if (it.name != null && it.name.contains(query!!)) {
                    queryList.add(it)
                }
            }
            return queryList
        }
    }

    fun findPackage(itemId: String, query: String?): LiveData<List<PackageItem>> {
        val data = MutableLiveData<List<PackageItem>>()
        // An empty query goes through getTeachingMaterialById, which may make a request and shows
        // loading. A query filters the cached sections by name without changing the view state,
        // and gives an empty list if the id was never loaded.
        if (TextUtils.isEmpty(query)) {
            return getTeachingMaterialById(itemId)
        } else {
            val response = sectionCache[itemId]
            var list = mutableListOf<Section>()
            response?.sections?.forEach {
                if (it.name != null && it.name.contains(query!!)) {
                    list.add(it)
                }
            }
            data.value = convertSectionToItem(list)
        }
        return data
    }
}
