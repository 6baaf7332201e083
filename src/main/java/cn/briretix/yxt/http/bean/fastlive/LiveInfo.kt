/*
 * Data class for one live session, with value equality and copy from the data modifier; it nests
 * lists of Group and RegisterInfo.
 */
package cn.briretix.yxt.http.bean.fastlive

/**
 * Only endTime is a var, so it alone can change after construction; platform and playbackUrl have
 * untyped elements that callers must cast, and teacherTags is the only nullable field.
 */
data class LiveInfo(
    val __v: Int,
    val _id: String,
    val appId: String,
    val beginTime: Long,
    val classOption: Int,
    val coverUrl: String,
    val desc: String,
    var endTime: Long,
    val fastLiveMode: Int,
    val firstStreamTime: Int,
    val groups: List<Group>,
    val mediaType: Int,
    val meetingId: String,
    val platform: List<Any>,
    val playback: Boolean,
    val playbackUrl: List<Any>,
    val priceUserNum: Int,
    val recordAvator: String,
    val registerInfo: List<RegisterInfo>,
    val shareUrl: String,
    val sharpness: Int,
    val source: Int,
    val status: Int,
    val streamStatus: Int,
    val subId: String,
    val teacherName: String,
    val teacherOrgName: String,
    val teacherShortDesc: String,
    val teacherTags: List<String>?,
    val title: String,
    val videoSource: Int,
    val watchcond: Boolean
)
