package cn.briretix.yxt.base

//提交结果为成功
data class SubmitSuccess(val content: String):DefalutHandle()
