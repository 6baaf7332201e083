/*
 * Declares a message extras object that has no members.
 */
package cn.briretix.yxt.router.msg

object MessageExtra {
}
