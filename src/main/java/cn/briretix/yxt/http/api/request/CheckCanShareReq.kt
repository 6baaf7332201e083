/*
 * Request naming a file to check for sharing; folder id defaults to null.
 */
package cn.briretix.yxt.http.api.request

data class CheckCanShareReq(/**
                             * 文件fileid
                             */
    val fileId: String,

    /**
     * 文件夹id
     */
    val dirId: String? = null)
