package cn.briretix.yxt.base

//提交结果为失败
data class SubmitFailue(val content: String):DefalutHandle()
