/*
 * Picker modes: each one sets the dialog title and is returned with the selection.
 */
package com.briretix.student.lib.clazz.qa.ask

enum class SelectCourseTeacherDialogType {
    COURSE, TEACHER, ASKTYPE
}
