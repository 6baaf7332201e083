package com.briretix.student.lib.api.request

/**
 * Only size and type are required; every String field may be null.
 */
data class UploadPrepareFileRequest (
        val dirId:String?, // 目录id（有就传，没有不传）
        val fileName:String?, // 文件名称
        val size:Long, // 文件大小
        val location:String?, // 文件存储路径
        val uploadToken:String?, // 上传token
        val replaceFileId:String?, // 要替换的文件id
        val type:Int // 类型
)
