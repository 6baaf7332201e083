package com.briretix.student.lib.liveclass.pad.tearcher.history.share

import cn.briretix.yxt.http.bean.filecommon.FileCommon
import com.briretix.student.lib.course.model.CourseTaskBean
import cn.briretix.yxt.http.model.HistoryClassEntity
import com.google.gson.Gson

/**
 * The share dialog of the module (cn.briretix.yxt.base.share.classshare), opened from the app
 * layer's screens. A record or course task of the app layer is handed over as the module's bean
 * of the same JSON shape.
 */
class ClassShareDialogFragment : cn.briretix.yxt.base.share.classshare.ClassShareDialogFragment() {

    companion object {
        private val gson = Gson()

        fun getInstance(record: HistoryClassEntity.RsBean): ClassShareDialogFragment =
            from(Base.getInstance(convert(record, cn.briretix.yxt.http.model.HistoryClassEntity.RsBean::class.java)))

        fun getInstance(materialDeatil: FileCommon): ClassShareDialogFragment =
            from(Base.getInstance(materialDeatil))

        fun getInstance(bean: CourseTaskBean): ClassShareDialogFragment =
            from(Base.getInstance(convert(bean, cn.briretix.yxt.base.model.CourseTaskBean::class.java)))

        private fun <T> convert(src: Any, type: Class<T>): T = gson.fromJson(gson.toJson(src), type)

        /** Takes the arguments the module built, so the module's content type is set too. */
        private fun from(base: Base): ClassShareDialogFragment =
            ClassShareDialogFragment().apply { arguments = base.arguments }
    }
}

private typealias Base = cn.briretix.yxt.base.share.classshare.ClassShareDialogFragment
