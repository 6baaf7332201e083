package cn.briretix.yxt.base.teacherpick.model

//封装的标题数据类型
class TitleItem(title: String) : BaseItem(title)
