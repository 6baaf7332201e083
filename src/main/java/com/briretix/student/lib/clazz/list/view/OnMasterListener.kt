/*
 * Callbacks a class list uses to drive its host: detail switching, pane mode, empty states and sub
 * pages.
 */
package com.briretix.student.lib.clazz.list.view

import androidx.fragment.app.Fragment

import com.briretix.student.lib.model.TeacherGroupEntity

interface OnMasterListener {
    fun changeItemDetail(teacherGroup : TeacherGroupEntity)
    fun isTwoPane():Boolean
    fun filterEmpty(showContent: Boolean)
    fun showEmpty()
    fun showSubPage(fragment: Fragment?)
}
