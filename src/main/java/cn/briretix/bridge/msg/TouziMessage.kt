/*
 * Fixed "dealTool" message whose params name "touzi".
 */
package cn.briretix.bridge.msg

internal class TouziMessage : Message("dealTool", mapOf("name" to "touzi")) {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
