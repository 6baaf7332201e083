/*
 * Pairs a display name with one option's name, id, numeric type and status.
 */
package cn.briretix.yxt.base.model

class PlayerOptionBean(
    var name: String,
    var option:OptionBean
){
    class OptionBean(
        var name:String,
        var id:String,
        var type:Int,
        var status: Int
    )
}
