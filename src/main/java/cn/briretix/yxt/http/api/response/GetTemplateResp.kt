/*
 * Describes a rating template whose dimensions each offer named rating bands with scores, plus
 * fields for a filled-in comment and result.
 */
package cn.briretix.yxt.http.api.response

data class GetTemplateResp(var id: String,
                           var templateName: String,
                           var dimensions: List<TemplateDimensions>?
) : BasicResp<Any>() {

    /**
     * Comment, ratingName and score default to empty or zero, so a dimension starts unrated until
     * filled in.
     */
    class TemplateDimensions(var id: String,
                             var name: String,
                             var ratings: List<TemplateRatings>,
                             var enableComment: Boolean,
                             var comment: String = "",
                             var ratingName:String="",//分数段名称 格式化分数用
                             var score: Int = 0/*0无效 0-100都是有效的*/)

    /**
     * Holds the same filled-in fields as TemplateDimensions, without id, ratings or enableComment.
     */
    class PlistTemplateDimensions(var name: String,
                                  var comment: String = "",
                                  var ratingName:String="",//分数段名称 格式化分数用
                                  var score: Int = 0/*0无效 0-100都是有效的*/)

    class TemplateRatings(var name: String,
                          var score: Int)
}
