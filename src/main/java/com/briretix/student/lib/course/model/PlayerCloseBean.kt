/*
 * Data sent when the player closes, with optional last and current progress.
 */
package com.briretix.student.lib.course.model

class PlayerCloseBean(val id: String, val progressParams: ProgressParams?) {

    class ProgressParams(val lastProgress: Int,
                         val progress: Int
    )
}
