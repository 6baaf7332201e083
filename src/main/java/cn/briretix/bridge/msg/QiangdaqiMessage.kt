/*
 * Fixed "dealTool" message whose params name "qiangdaqi".
 */
package cn.briretix.bridge.msg

internal class QiangdaqiMessage : Message("dealTool", mapOf("name" to "qiangdaqi")) {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
