package cn.briretix.yxt.base

//空页面
class EmptyHandle(var msg:String) : DefalutHandle()
