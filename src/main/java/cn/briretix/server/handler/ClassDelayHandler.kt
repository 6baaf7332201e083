/*
 * Takes an Int delay from the second parameter and, after the base handling, publishes it through
 * the SubjectManager singleton.
 */
package cn.briretix.server.handler

import cn.briretix.bridge.SubjectManager
import cn.briretix.server.BaseService

class ClassDelayHandler(service: BaseService) : BaseHandler(service) {

    override fun handle(params: List<Any>?) {
        super.handle(params)
        val delay = params?.get(1) as Int

        val subjectManager = SubjectManager.getInstance()
        subjectManager.publishClassDelay(delay)
    }
}
