/*
 * Holds an error code that defaults to -1; info is accepted but never stored.
 */
package cn.briretix.yxt.http.api

class YxtError (val code: Int?= -1, info: Any? = null) {
}
