package com.briretix.student.lib.base

//加载页面
class LoadingHandle : DefalutHandle()
