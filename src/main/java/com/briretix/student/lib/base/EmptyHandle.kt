package com.briretix.student.lib.base

//空页面
class EmptyHandle(var msg: String) : DefalutHandle()
