package com.briretix.student.lib.base

/**
 * 页面数据返回
 */
class ContentHandle(val msg: String = "") : DefalutHandle()
