/*
 * Integer codes for a file's encryption state: none, in progress, done.
 */
package cn.briretix.yxt.util.constant.file

/**
 * 加密状态
 */
object EncryptStatus {
    const val NOT_ENCRYPT = 0

    const val ENCRYPTING = 1 //加密中

    const val ENCRYPTED = 2 //已经加密
}
