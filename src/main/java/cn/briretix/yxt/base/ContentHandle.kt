package cn.briretix.yxt.base

/**
 * 页面数据返回
 */
class ContentHandle(val msg: String = "") :DefalutHandle()
