/*
 * Holds an optional polling flag that stays null unless given.
 */
package cn.briretix.yxt.http.api.response

data class OrderContractBindCheckResp(
    val enablePolling: Boolean? = null
)
