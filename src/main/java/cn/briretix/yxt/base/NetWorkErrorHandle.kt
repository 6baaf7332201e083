package cn.briretix.yxt.base

//网络错误页面
data class NetWorkErrorHandle(val code: Int, val errInfo: String) : DefalutHandle()
