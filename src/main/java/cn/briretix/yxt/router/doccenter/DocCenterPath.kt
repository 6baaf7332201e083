package cn.briretix.yxt.router.doccenter

/**
 * Description: 资源中心
 */
object DocCenterPath {

    /**
     * 资源中心 Activity 入口
     */
    const val DATA_CENTER_ACTIVITY = "/doccenter/DataCenterActivity"

    /**
     * 资源中心 Activity 入口
     */
    const val RESOURCE_CENTER_ACTIVITY = "/doccenter/ResourceCenterActivity"

    /**
     * 收藏搜索
     */
    const val COLLECT_SEARCH_FRAGMENT = "/doccenter/CollectSearchFragment"

    /**
     * 教研组
     */
    const val JIAOYANZU_FRAGMENT = "/doccenter/JiaoyanzuFragment"

    /**
     * 手机file
     */
    const val PHONE_FILE_CONTAINER_FRAGMENT = "/doccenter/PhoneFileContainerFragment"

    /**
     * 文件浏览
     */
    const val FILE_BROWSE_FRAGMENT = "/doccenter/FileBrowseFragment"
}
