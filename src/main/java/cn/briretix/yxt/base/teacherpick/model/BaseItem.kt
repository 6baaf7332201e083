package cn.briretix.yxt.base.teacherpick.model

// 封装 数据类型
open class BaseItem(val data: Any)
