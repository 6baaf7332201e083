package cn.briretix.yxt.base

//显示toast
data class ToastHandle(val content: String):DefalutHandle()
