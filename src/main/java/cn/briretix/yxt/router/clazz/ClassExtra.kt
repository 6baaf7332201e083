/*
 * An empty holder object for clazz route extras; it declares no keys.
 */
package cn.briretix.yxt.router.clazz

object ClassExtra {

}
