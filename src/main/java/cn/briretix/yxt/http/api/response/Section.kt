/*
 * Each section holds SectionFile groups tagged by type, and each group wraps its files as
 * SectionFileItem around a FileCommon.
 */
package cn.briretix.yxt.http.api.response

import cn.briretix.yxt.http.bean.filecommon.FileCommon

/**
 * 资料包的一讲：按类型（0 笔记、1 课件、2 视频、3 直播）分组的文件
 */
data class Section(
    val myId: String?,
    val name: String?,
    val sectionFiles: List<SectionFile>?
) {
    data class SectionFile(val type: Int, val files: List<SectionFileItem>?)

    data class SectionFileItem(val commonFile: FileCommon)
}
