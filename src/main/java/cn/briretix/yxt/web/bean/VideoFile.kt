/*
 * Mutable record of a video's source path, destination path, progress and a cancel flag.
 */
package cn.briretix.yxt.web.bean

data class VideoFile(var srcPath: String, var destPath: String, var progress: Int) {
    /**
     * Declared in the body, so the generated equals, hashCode and copy ignore it; the toString
     * override below includes it by hand.
     */
    var cancle: Boolean = false

    override fun toString(): String =
            "VideoFile(srcPath='$srcPath', destPath='$destPath', progress=$progress, cancle=$cancle)"

}
