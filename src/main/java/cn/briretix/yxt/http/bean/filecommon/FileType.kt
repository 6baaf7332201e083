package cn.briretix.yxt.http.bean.filecommon

/**
 * File type codes carried on a file record. -1 is defined by the app itself.
 */
object FileType {
    const val UNKNOWN = -1// app自定义

    const val DIR = 0

    const val DOC = 1 //word ,ppt ,其它文档等等

    const val POLYV = 2// polyv视音上传视频

    const val ALI_OSS = 20// 阿里oss上传视频

    const val UPIME = 3// 码尚轻课 流媒体

    const val RICH_UPIME = 4// 码尚轻课 富媒体

    const val STATIC_UPIME = 5// 码尚轻课 静态资源

    const val IFRAM_VIDEO = 6// 外部视频

    const val LIVE_CLASS = 7// 直播课程(旧版的视频直播、即时语音)和代播、阿里云转码回调也是这个类型

    const val AUDIO = 8// 次要音频转码回调用这个类型

    const val H5 = 9// 富媒体无需编辑的视频类型(静态轻课的是0或者是3指定生成)是这个

    const val ALI_VIDEO = 10// 阿里视频点播视频转码回调

    const val PB = 30// PB规范

    fun isDir(type :Int) = type == DIR!!
    fun isNotDir(type :Int) = type != DIR!!
    /**
     * Covers only codes 3, 4 and 5; the other video types (2, 10, 20) return false.
     */
    fun isWk(type :Int) = (type == UPIME || type == RICH_UPIME || type == STATIC_UPIME)
    fun isPb(type :Int) = (type == PB)
}
