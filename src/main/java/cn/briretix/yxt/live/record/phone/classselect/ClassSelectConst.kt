/*
 * Holds string keys named for a group's id, name, start time and end time.
 */
package cn.briretix.yxt.live.record.phone.classselect

object ClassSelectConst {

    const val GROUP_ID = "group_id"

    const val GROUP_END_TIME = "group_end_time"
    
    const val GROUP_START_TIME = "group_start_time"
    
    const val GROUP_NAME = "group_name"
}
