package cn.briretix.yxt.base.liveclass.upload.selectfolder

/**
 * The folder picked in SelectFolderActivity; both are null when none was picked.
 */
class SelectFolderEvent(val id: String?, val name: String?)
