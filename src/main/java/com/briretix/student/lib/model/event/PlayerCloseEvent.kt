/*
 * Event wrapper holding one read-only PlayerCloseBean given at construction.
 */
package com.briretix.student.lib.model.event

import com.briretix.student.lib.course.model.PlayerCloseBean

class PlayerCloseEvent(val data: PlayerCloseBean) {

}
