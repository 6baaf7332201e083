/*
 * Carries per-item progress, a watch order list and remaining play counts for course tasks, with
 * no logic of its own. ProgressBean entries can nest RecordProgressBean for sub-packages, and
 * TaskWatchLimit entries can nest RecordsBean for playback recordings. Every list field defaults
 * to null, so callers must handle its absence.
 */
package com.briretix.student.lib.course.model

class CourseTaskProgressBean(
        var taskProgress: List<ProgressBean>? = null,
        var watchSort: ArrayList<Int>? = null,  //排序
        var taskWatchLimit: List<TaskWatchLimit>? = null  // 剩余次数
) {

    class ProgressBean(var id: Int, //包id或文件id
                       var lp: Int, //最后进度
                       var p: Int,  //观看次数
                       var pr: Int,   //上次观看次数
                       var rp: List<RecordProgressBean>? = null
    )

    class TaskWatchLimit(var id: Int,  //包id
                         var fileId: String,  //课程ID
                         var availWatchTimes: Int,
                         var records: List<RecordsBean>? = null
    )

    /**
     * validTime and availWatchTimes here are per recording, separate from the package-level
     * availWatchTimes in TaskWatchLimit.
     */
    class RecordsBean(var fileId: String,
                      var type: Int,  // 回放课程类型
                      var validTime: Long,  // 回放课程过期时间
                      var availWatchTimes: Int) // 回放课程的可播放次数

    class RecordProgressBean(var id: String? = "",  //分包id
                             var lp: Int,
                             var p: Int,
                             var pr: Int)

}
