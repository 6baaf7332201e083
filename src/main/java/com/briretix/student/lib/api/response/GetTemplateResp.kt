/*
 * Response describing a template: its id, its name and an optional list of dimensions, each with
 * its own ratings.
 */
package com.briretix.student.lib.api.response

data class GetTemplateResp(
        var id: String,
        var templateName: String,
        var dimensions: List<TemplateDimensions>?
) : BasicResp<Any>() {
    /**
     * The comment, ratingName and score fields default to empty and zero and are mutable, so they
     * can be filled in later.
     */
    class TemplateDimensions(
            var id: String,
            var name: String,
            var ratings: List<TemplateRatings>,
            var enableComment: Boolean,
            var comment: String= "",
            var ratingName: String ="",
            var score: Int = 0
    )
    /**
     * Has the same editable fields as TemplateDimensions, without the id, the ratings or the
     * enableComment switch.
     */
    class PlistTemplateDimensions(
            var name: String,
            var comment: String= "",
            var ratingName: String ="",
            var score: Int = 0
    )
    class TemplateRatings(
            var name: String,
            var score: Int
    )
}
