/*
 * Shared HTTP constants, currently a single response code of 200.
 */
package cn.briretix.yxt.http.base

object HttpConst {

    const val RESP_CODE_SUCCESS = 200

}
