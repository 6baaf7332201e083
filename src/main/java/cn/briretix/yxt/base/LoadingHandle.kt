package cn.briretix.yxt.base

//加载页面
class LoadingHandle() : DefalutHandle()
