/*
 * Nested progress and watch-limit records; all three lists default to null, so callers must
 * null-check them.
 */
package cn.briretix.yxt.http.model.course

class CourseTaskProgressBean(
    var taskProgress: List<ProgressBean>? = null,
    var watchSort: ArrayList<Int>? = null,
    var taskWatchLimit: List<TaskWatchLimit>? = null
) {
    /**
     * Entries in rp use String ids, unlike this Int id.
     */
    class ProgressBean(var id: Int, var lp: Int, var p: Int, var pr: Int, var rp: List<RecordProgressBean>? = null)
    class RecordProgressBean(var id: String? = "", var lp: Int, var p: Int, var pr: Int)
    class TaskWatchLimit(var id: Int, var fileId: String, var availWatchTimes: Int, var records: List<RecordsBean>? = null)
    class RecordsBean(var fileId: String, var type: Int, var validTime: Long, var availWatchTimes: Int)

}
