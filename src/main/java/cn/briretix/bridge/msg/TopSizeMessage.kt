/*
 * Fixed "dealTool" message whose params name "setTopSize" and carry the given height as topSize.
 */
package cn.briretix.bridge.msg

internal class TopSizeMessage(height: Double) : Message("dealTool", mapOf("name" to "setTopSize", "topSize" to height)) {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
