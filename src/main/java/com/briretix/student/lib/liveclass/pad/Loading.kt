package com.briretix.student.lib.liveclass.pad

/**
 * 开始刷新
 */
class Loading : LoadState()
