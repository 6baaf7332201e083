package cn.briretix.yxt.base

//错误页面
data class ErrorHandle(val errInfo: String) : DefalutHandle()
