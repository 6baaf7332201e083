/*
 * Lists the app modules, each with a menu key, a display name, a background drawable, an optional
 * text color and a view type. Each enum constant is a single shared instance. withTextColor,
 * withViewType, getPhoneModule and getI18nModule therefore change the constant itself and return
 * it for chaining. Any change stays visible to every later use of that constant in the process,
 * including the item providers that read these fields.
 */
package com.briretix.student.lib.app.ai.model

import com.briretix.student.lib.R
import com.briretix.student.lib.global.Menu

/**
 * key is passed to Menu.getMenuText; the other properties are var so the methods below can
 * overwrite them.
 */
enum class Module(
    val key: String,
    var moduleName: String,
    var background: Int,
    var textColor: String = "",
    var viewType: Int = 0
) {
    /**
     * Each constant starts with its pad drawable, an empty textColor and viewType 0.
     */
    Class("group", "班级", R.drawable.ic_custom_class_pad),
    Mini("mini", "微课", R.drawable.ic_custom_mini_pad),
    Live("liveclass", "实时课堂", R.drawable.ic_custom_live_pad),
    Homework("homework", "巩固", R.drawable.ic_custom_homework_pad),
    Teaching("teachergroup", "教研中心", R.drawable.ic_custom_teaching_pad),
    DataCenter("filecenter", "资料中心", R.drawable.ic_custom_datacenter_pad),
    Course("course", "课程", R.drawable.ic_custom_course_pad),
    Market("market", "商城", R.drawable.ic_custom_market_pad),
    Excerise("train", "练习", R.drawable.ic_custom_excerise_pad);

    /**
     * Sets the color the item providers read; an empty string leaves their text color unchanged.
     */
    fun withTextColor(color: String): Module {
        this.textColor = color
        return this
    }


    fun withViewType(type: Int): Module {
        this.viewType = type
        return this
    }

    /**
     * Swaps in the phone drawable for seven constants, while Mini and DataCenter keep the pad one;
     * nothing here switches back to pad.
     */
    fun getPhoneModule(): Module {
        if (this == Class) {
            this.background = R.drawable.ic_custom_class_phone
        } else if (this == Homework) {
            this.background = R.drawable.ic_custom_homework_phone
        } else if (this == Live) {
            this.background = R.drawable.ic_custom_live_phone
        } else if (this == Teaching) {
            this.background = R.drawable.ic_custom_teaching_phone
        } else if (this == Market) {
            this.background = R.drawable.ic_custom_market_phone
        } else if (this == Excerise) {
            this.background = R.drawable.ic_custom_excerise_phone
        } else if (this == Course) {
            this.background = R.drawable.ic_custom_course_phone
        }
        return this
    }


    /**
     * A null or empty menu text keeps the current name, e.g. Class stays "班级" if no text exists
     * for the key "group".
     */
    fun getI18nModule(language: String): Module {
        val name = Menu.getCurrentMenu().getMenuText(key, language)
        if (!name.isNullOrEmpty()) {
            this.moduleName = name
        }
        return this
    }
}
