/*
 * Callbacks that UploadMaterialDialog calls, one for each of its four tappable areas.
 */
package com.briretix.student.lib.mini.minibook

interface MiniBookFunction {
    
    /**
     * 本地文件
     */
    fun localFile()
    
    /**
     * 数据中心
     */
    fun dataCenter()

    /**
     * 拍照
     */
    fun takePhoto()
    
    
    /**
     * 取消
     */
    fun cancel()
    
}
