/*
 * Exposes EnterClassManager.instance at package level, read on first access.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

val instance: EnterClassManager by lazy { EnterClassManager.instance }
