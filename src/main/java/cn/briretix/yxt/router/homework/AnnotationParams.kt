package cn.briretix.yxt.router.homework

import com.briretix.student.lib.model.WorkAnnotationBean
import java.io.Serializable

/**
 * 批注activity参数携带
 */
data class AnnotationParams(
    //作业id
    var homeworkId: String="",
    //整个作业批注根目录的plist路径
    var plistPath: String? = null,
    //作业批注本地路径
    var homeworkRootPath: String? = null,
    //作业批注web路径
    var webHomeworkRootPath: String? = null,
    //编辑评语时，是否需要进行星星评价
    var needEvaluation: Boolean = false,
    //老师对该份作业评价的 内容ID字符串  有逗号分割  用来高亮标记
    var evaluateLabel: String? = null,
    //老师对该份作业评价的 分值
    var evaluateScore: String? = null,
    //老师对学生作业的评语
    var evaluateComment: String? = null,
    //答题卡总分
    var answerSheetTotalScore: Float = -1F,
    //学生作业得分
    var answerSheetStudentScore: Float = -1F,
    //图片路径
    var imagePathList: String? = null,
    //选中的图片下标
    var selectImgIndex: Int = -1,
    //老师标注，课件标注相关参数
    //是否是课件批注
    var isCoursewareAnnotation: Boolean=false,
    //课件批注相关变量,isCoursewareAnnotation 是课件批注时不可缺少
    var coursewareInfo: WorkAnnotationBean? =null,
    //是否显示学生姓名，这里仅针对,老师的每个学生的课件批注，标题显示不同内容
    var isShowStudentName: Boolean = false,
    var hasDrafts: Boolean = false,
    //批注Id,针对老师学生的批注，该Id会影响批注结果的保持位置
    var piZhuFileId: String? =null,
    //批注视频url
    var piZhuUrl: String? =null,
    // 是否是装页机
    var isZYJ: Boolean = false,
    //批注视频时长
    var piZhuDuration: Long =0L,
    //批注状态（录像）
    var zyStatus: Int = 12,
    //视频状态
    var videoStatus: String?=null,
    //学生编号，当前正操作的学生，老师批注学生作业时
    var studentId: Int = 0,
    //学生端，作业重做时带过去的时间戳，大于0表示 重新做 作业
    var workReviseTime: Int = 0,
    //当前该学生的作业的url路径，老师批注学生时该字段有值，
    var workFileUrl: String? =null,
    //课件批注 与 答题卡批注同时存在，便可允许切换，切换完成再更改此属性
    var isAnswerPiZhu: Boolean = false,
    //答题卡上录像路径
    var answerPiZhuVideoPath: String?=null,
    // 批注小绘本
    // 是否为小绘本批注
    var isMiniBookAnnotation: Boolean = false,
    // 小绘本名称
    var miniBookName: String = "",
    // 小绘本组ID
    var miniBookGroupId: String = "",
    // 新小绘本
    var isNewMiniBook: Boolean = false,
    // 用于判断是否是同一本小绘本
    var miniBookCreateTime: Long = 0L,
    // 小绘本所有的图像名称
    var miniBookImageNameList: List<String>? = ArrayList(),
    // 小绘本除了选中图像外的所有图像
    var miniBookImagePathList: List<String>? = ArrayList(),
    // 选中的图像下标
    var miniBookImageIndex: Int = -1,
    //小绘本是否有草稿
    var isMiniBookNewDrafts: Boolean = false,
    // 请求评语里需要传的内容
    var appraiseSyncJson: String? = null,
    //小绘本作业批注  是否包含错题标注图片
    var showMarkWrongQuestion: Boolean?=null
) : Serializable
