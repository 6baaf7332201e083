/*
 * Supplies a newly constructed EnterClassManager each time it is invoked.
 */
package com.briretix.student.lib.liveclass

/**
 * 进班管理获取单例
 */
internal object EnterClassManagerInstanceFactory : () -> EnterClassManager {
    override fun invoke(): EnterClassManager {
        return EnterClassManager()
    }
}
