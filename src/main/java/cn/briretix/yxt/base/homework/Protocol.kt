package cn.briretix.yxt.base.homework

/**
 * des:教学互动返回消息协议字段
 **/
object Protocol {

    // 上传笔迹
    const val INSERT_UPIME = 208

    // 选区命令消息ID(别动,僵尸命令)
    const val INSERT_VIDEO = 210

    // 选区命令消息ID(别动,僵尸命令)
    const val INSERT_IMAGE = 201

    // 选区命令消息ID(别动,僵尸命令)
    const val INSERT_TEXT = 202

    // 选区命令消息ID(别动,僵尸命令)
    const val INSERT_AUDIO = 203

    // 选区命令消息ID(别动,僵尸命令)
    const val NEW_INSERT_AUDIO = 209

    // 附件
    const val INSERT_ANNEX = 205

    // 修改图片
    const val MODIFY_IMAGE = 207

    // 批注
    const val MARKING = 206

    // 批阅结束
    const val COUNT = 301

    // 成绩
    const val GRADE = 300

    // OCR
    const val OCR = 303

    // 口语批改
    const val ORAL = 304

    // 文本域
    const val TEXT_AREA = 302

    // 标签
    const val TAG = 220

    //附件批注
    const val ANNEX_ANNOTATION = 305

    //SDK文件上传
    const val SDK_UPIME = 401
}
