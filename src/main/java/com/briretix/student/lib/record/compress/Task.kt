/*
 * Names one compression source file together with its cancel flag.
 */
package com.briretix.student.lib.record.compress

data class Task(var srcFile: String, var cancle: Boolean = false) {
    /**
     * cancle takes part in equality and hash, so two tasks for the same file are unequal when only
     * one of them is cancelled.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Task) return false

        if (srcFile != other.srcFile) return false
        if (cancle != other.cancle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = srcFile.hashCode()
        result = 31 * result + (if (cancle) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Task(srcFile=$srcFile, cancle=$cancle)"
    }

}
