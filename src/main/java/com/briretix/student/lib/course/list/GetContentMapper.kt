/*
 * Marks favourites locally on a fetched file list before subscribers see it. A file, and each
 * non-null entry in its record files, counts as collected when its favourite id is non-empty. The
 * same list instance is returned, with its items changed in place.
 */
package com.briretix.student.lib.course.list

import android.text.TextUtils

import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.http.bean.filecommon.FileType

import com.briretix.student.lib.MainApplication

import io.reactivex.rxjava3.functions.Function

 internal object GetContentMapper : Function<List<FileCommon>, List<FileCommon>> {
    override fun apply(it: List<FileCommon>): List<FileCommon> {
        //收藏本地处理
        it.forEach { file ->
            file.isCollect = !TextUtils.isEmpty(file.getFavId())
            if (!file.getRecordFiles().isNullOrEmpty()) {
                file.getRecordFiles().forEach { record ->
                    if (record == null) return@forEach
                    record.isCollect = !TextUtils.isEmpty(record.getFavId())
                }
            }
            if (file.getType() == FileType.IFRAM_VIDEO || file.getType() == FileType.POLYV) {

            }
        }
        if (!MainApplication.getApplication().isTeacherOrAssistant && !MainApplication.getApplication().isAssistant) {

        }
        return it
    }
}
