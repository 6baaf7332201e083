/*
 * Loads the sections of one teaching-material resource, turns each section into a PackageItem
 * holding per-type file counts, and caches the raw SectionResp by resource id.
 * getTeachingMaterialById serves from sectionCache when an entry exists. Otherwise it fetches on
 * the io scheduler, handles the reply on the main thread and stores it in the cache. queryFiles,
 * queryFile and findPackage read only that cache, so they yield empty results for a resource id
 * that has not been fetched.
 */
package cn.briretix.yxt.doccenter.viewmodel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.doccenter.model.PackageItem
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.PreServiceMaterialReq
import cn.briretix.yxt.http.api.response.Section
import cn.briretix.yxt.http.api.response.SectionResp
import cn.briretix.yxt.http.bean.filecommon.FileCommon

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PackageViewModel : BaseViewModel() {

    /**
     * Keyed by the id passed to getTeachingMaterialById. Entries are added only after a successful
     * fetch and are never removed here, so later calls for the same id skip the network.
     */
    val sectionCache: MutableMap<String, SectionResp> = LinkedHashMap()

    /**
     * Returns a new LiveData on each call. For a cached id it is filled before returning;
     * otherwise it gets a value only when onNext runs, and it stays without a value on error.
     */
    fun getTeachingMaterialById(item: String): LiveData<List<PackageItem>> {
        showLoading()
        val result = MutableLiveData<List<PackageItem>>()
        if (sectionCache[item] != null) {
            solveSectionResult(sectionCache[item], result)
        }else{
            RetrofitHelper.getService().getTeachingMaterialById(PreServiceMaterialReq(item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<SectionResp> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: SectionResp) {
                        solveSectionResult(t, result)
                        // The raw response is cached rather than the converted items, so
                        // queryFiles can later reach the individual files of each section.
                        sectionCache.put(item, t)
                    }

                    override fun onError(e: Throwable) {
                        showError(e)
                    }

                })
        }
        return result
    }

    private fun solveSectionResult(
        t: SectionResp?,
        result: MutableLiveData<List<PackageItem>>
    ) {
        if (t != null) {
            showContent()
            // Content is shown even when sections is null or empty; the published list is then
            // empty.
            result.value = convertSectionToItem(t.sections)
        } else {
            showEmpty("空数据")
        }
    }

    private fun convertSectionToItem(sections: List<Section>?): MutableList<PackageItem> {
        val result = mutableListOf<PackageItem>()
        sections?.forEach {
            // myId and name are asserted non-null, so a section missing either throws a
            // NullPointerException.
            val packageItem = PackageItem(it.myId!!, it.name!!)
            it.sectionFiles?.forEach { s ->
                when (s.type) {
                    1 -> {//课件
                        packageItem.coursewareNum = s.files?.size?:0
                    }
                    2 -> {//视频
                        packageItem.videoNum = s.files?.size?:0
                    }
                    3 -> {//图文实况
                        packageItem.liveNum = s.files?.size?:0
                    }
                    0->{ //板书
                        packageItem.noteNum = s.files?.size?:0
                    }
                }

            }
            result.add(packageItem)
        }
        return result
    }

    fun queryFiles(resId:String, packageId:String, type:Int):List<FileCommon>{
        val files = mutableListOf<FileCommon>()
        // A resource that is not cached yields an empty list, not null.
        val sectionResp = sectionCache[resId]
            ?: return files
        // If several sections share packageId, the files of all of them are collected in order.
        sectionResp.sections?.forEach { sec->
            //返回匹配id section的所有文件
            if (sec.myId == packageId) {
                sec.sectionFiles?.forEach {
                    if (it.type == type) {
                        it.files?.forEach {
                            files.add(it.commonFile)
                        }
                    }
                }
            }
        }
        return files
    }

    /**
     * A null or empty query returns the unfiltered list. Otherwise only names containing query are
     * kept, and the match is case-sensitive: query "ch" does not keep "Chapter".
     */
    fun queryFile(resId:String, packageId:String, type:Int, query:String?):List<FileCommon>?{
        var list = queryFiles(resId, packageId, type)
        if(TextUtils.isEmpty(query)){
            return list

        }
        val tmp = mutableListOf<FileCommon>()

        list?.forEach {
            if (it.name != null && it.name!!.contains(query!!)) {
                tmp.add(it)
            }
        }
        return tmp
    }


    /**
     * With an empty query this delegates to getTeachingMaterialById, which may hit the network.
     * With a query it filters only the cached sections by name substring and sets the result
     * before returning, giving an empty list if itemId is not cached and calling none of the show
     * methods.
     */
    fun findPackage(itemId:String, query: String?): LiveData<List<PackageItem>> {
        val result = MutableLiveData<List<PackageItem>>()
        if(TextUtils.isEmpty(query)){
            return getTeachingMaterialById(itemId)
        }
        val sectionResp = sectionCache[itemId]
        val tmp = mutableListOf<Section>()
        sectionResp?.sections?.forEach {
            if(it.name != null && it.name!!.contains(query!!)){
                tmp.add(it)
            }
        }
        result.value = convertSectionToItem(tmp)
        return result
    }



}
