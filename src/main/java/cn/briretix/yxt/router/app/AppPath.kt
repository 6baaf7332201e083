/*
 * Route path constant for the app module, used as an ARouter path string.
 */
package cn.briretix.yxt.router.app

/**
 * 项目路径
 */
object AppPath {

    const val ZYJ_WRONG_LIST_ACTIVITY = "/app/ZyjWrongListActivity"
}
