/*
 * Empty holder for the app module's route extra keys; it has no members.
 */
package cn.briretix.yxt.router.app

object AppExtra {

}
