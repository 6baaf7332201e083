/*
 * Defines the extra keys and values passed to resource center screens. DocCenterRouterManager
 * writes the KEY_ constants into postcards. The VALUE_SCENE_ strings are the values sent under
 * KEY_SCENE. The three list-type Ints (0, 1, 2) are distinct codes that pick common files,
 * organization files or an organization file package. KEY_UPLOAD_FILE_TO is sent alongside
 * KEY_UPLOAD_FILE, never in its place. A key renamed here must also change wherever the extra is
 * read.
 */
package cn.briretix.yxt.router.doccenter

/**
 * Description: 资源中心
 */
object DocCenterExtra {

    /**
     * 是否是多选
     */
    const val KEY_MULTI_SELECT: String = "multi_select"

    /**
     * 是否支持上传文件，上传到文件中心功能
     */
    const val KEY_UPLOAD_FILE: String = "data_center_upload_file"

    /**
     * 只用于我的文件页面功能，代表是否支持直接上传到当前文件夹的功能， 功能和 KEY_UPLOAD_FILE 一样。
     */
    const val KEY_UPLOAD_FILE_TO: String = "data_center_upload_file_to"

    /**
     * 调用场景
     */
    const val KEY_SCENE: String = "data_center_scene"

    /**
     * 已上传的组卷列表
     */
    const val KEY_QA_LIST_ENTITY: String = "qa"

    /**
     * 调用场景取值
     */
    const val VALUE_SCENE_COMMENT_HOMEWORK: String = "comment_homework"

    /**
     * 调用场景取值
     */
    const val VALUE_SCENE_ASSIGN_HOMEWORK: String = "assign_homework"

    /**
     * 调用场景取值
     */
    const val VALUE_SCENE_LIVE_CLASS: String = "live_class"

    /**
     * 调用场景取值
     */
    const val VALUE_SCENE_MINI_BOOK: String = "mini_book"

    /**
     * 加载文件夹父id
     */
    const val ORG_FILE_DIR_ID: String = "org_file_dir_id"

    /**
     * 加载文件列表类型
     */
    const val COMMON_FILE_LIST_TYPE: Int = 0 // 获取普通文件列表

    /**
     * 加载文件列表类型
     */
    const val ORG_FILE_LIST_TYPE: Int = 1 // 获取机构文件列表

    /**
     * 加载文件列表类型
     */
    const val ORG_FILE_PACKAGE_TYPE: Int = 2 // 获取机构文件包

    const val FILE_EXIT: Int = 0x111
}
