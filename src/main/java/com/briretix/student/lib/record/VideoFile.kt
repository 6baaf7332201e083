/*
 * Holds the source and destination path of one video job, its progress value and a cancel flag.
 */
package com.briretix.student.lib.record

data class VideoFile(var srcPath: String, var destPath: String ,var progress:Int) {
    var cancle: Boolean = false
    override fun toString(): String {
        return "VideoFile(srcPath='$srcPath', destPath='$destPath', progress=$progress, cancle=$cancle)"
    }

    /**
     * Equality and hash use only the three constructor properties, so cancle never affects them.
     * All three are var, so changing one changes the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoFile) return false

        if (srcPath != other.srcPath) return false
        if (destPath != other.destPath) return false
        if (progress != other.progress) return false

        return true
    }
    override fun hashCode(): Int {
        var result = srcPath.hashCode()
        result = 31 * result + destPath.hashCode()
        result = 31 * result + progress.hashCode()
        return result
    }



}
