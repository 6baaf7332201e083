package com.briretix.student.lib.liveclass.pad

/**
 * 加载状态的基类
 */
open class LoadState
