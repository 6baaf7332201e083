package com.briretix.student.lib.model.event

/**
 * The folder picked as upload target.
 */
data class SelectFolderEvent(val id: String?, val name: String?)
