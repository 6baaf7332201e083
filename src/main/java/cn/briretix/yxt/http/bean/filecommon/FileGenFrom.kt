/*
 * Integer codes for the origin of a file, held as compile-time constants and compared against an
 * Int genFrom value, and the single helper folds three history-class codes into one test.
 */
package cn.briretix.yxt.http.bean.filecommon

object FileGenFrom {
    const val MINISAVE = 101//回顾互动

    const val HISTORYCLASS = 102//回顾互動

    const val STUDENT_QUESTION = 107//错题集添加

    const val VIDEO_LIVECLASSPRODUCT = 123//次要视频频道

    const val AUDIO_LIVECLASSPRODUCT = 122//次要音频频道

    const val LIVE_MEETING = 141// 视频直播会议 -- 两个直播发布的视频使用同个类型

    const val VIDEO_MONEY_LIVE = 136// 付费视频直播 -- 两个直播发布的视频使用同个类型

    const val RESOURCE_CENTER_MY_FILE = 125//资源中心=我的资源视频

    const val UPLOAD = 1002
    const val FAV = 1003//收藏栏

    const val UPLOADHISTORYCLASS = 1004//类似于旧APP的课堂笔记，对应移动工作室的快问界面

    const val MINISAVE_PRODUCT = 1005

    const val HISTORYCLASS_PRODUCT = 1006//移动工作室的回顾课堂

    const val POLYVIDEO_PRODUCT = 1007

    const val AUDIO_PRODUCT = 1008

    const val KECHEN_PRODUCT = 1009

    const val ZUOYEDEAL = 109
    const val ZUOYETIJIAO = 110
    const val ZUOYEASK = 110
    const val ZUOYEPIGAI = 111//批改成绩
    const val ZUOYEDINGZHENG = 112//定正我来讲
    const val ZUOYEPIGAIDZ = 113//老师点赞

    const val ZUOYEBUZHI = 109//布置作业
    const val ZUOYEANSWER = 114//发送我的答案列表

    const val HOMEWORK_PRODUCT = 1020// 创建作业，app对应布置作业，智慧平台对应自动保存

    /**
     * Returns true only for 102, 1004 or 1006; for example 1004 gives true, while 101 or 1005
     * gives false, because the product codes of the other origins are not part of the check.
     */
    fun genFromHistoryClass(genFrom :Int) :Boolean{
        return HISTORYCLASS == genFrom ||
                UPLOADHISTORYCLASS == genFrom ||
                HISTORYCLASS_PRODUCT == genFrom
    }
}
