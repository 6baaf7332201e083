/*
 * Immutable record of one downloaded course file with its ids, cover, duration, type, progress and
 * validity; three nullable id fields default to null, all others are required.
 */
package cn.briretix.yxt.http.bean

data class DownloadCourseBean(
    val createTime: Long,
    val externalMeetingId: String,
    val fileCover: String,
    val fileDuration: Int,
    val fileId: String,
    val fileName: String,
    val fileType: Int,
    val sourceWay: Int,
    val userDownCacheId: String,
    val validState: Int,
    val validTime: Long,
    val watchProgress: Int,
    val dirId: String? = null,
    val xfgId: String? = null,
    val originFileCommonId: String? = null,
    val availWatchTimes: Int
){
    companion object{
        const val VALID = 1
    }
}
