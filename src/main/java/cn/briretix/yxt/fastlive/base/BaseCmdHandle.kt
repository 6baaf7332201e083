/*
 * Base for command handlers, where parseCmd is an overridable no-op.
 */
package cn.briretix.yxt.fastlive.base

abstract class BaseCmdHandle {

    open fun parseCmd(cmd: String) {
    }

}
