/*
 * Holds the ARouter path of the batch download fragment.
 */
package cn.briretix.yxt.router.download

object DownloadPath {

    /**
     * 批量下载
     */
    const val BATCH_DOWNLOAD_FRAGMENT = "/download/BatchDownloadFragment"

}
