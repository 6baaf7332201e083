/*
 * Immutable holder for one named, titled entry with integer flags and a default marker.
 */
package cn.briretix.yxt.http.bean.fastlive

data class RegisterInfo(val editAble:Int
                        ,val inUse:Int
                        ,val isDefault:Boolean //是否默认
                        ,val must:Int
                        ,val name:String
                        ,val title:String)
