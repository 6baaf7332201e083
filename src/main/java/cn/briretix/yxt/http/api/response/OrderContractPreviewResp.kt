/*
 * Carries a contract preview URL, which may be null.
 */
package cn.briretix.yxt.http.api.response

data class OrderContractPreviewResp(
    val previewUrl: String?
)
