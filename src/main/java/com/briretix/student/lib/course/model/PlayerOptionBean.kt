/*
 * A named player option wrapping one option's name, id, type and status.
 */
package com.briretix.student.lib.course.model

class PlayerOptionBean(
    var name: String, var option : OptionBean) {

    class OptionBean(var name: String, var id: String, var type: Int, var status: Int) {

    }

}
