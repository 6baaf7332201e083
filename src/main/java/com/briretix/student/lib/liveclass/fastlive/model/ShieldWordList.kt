/*
 * Wraps a list of shielded words, each recording its text, creation time and creator.
 */
package com.briretix.student.lib.liveclass.fastlive.model

/**
 * 屏蔽词列表
 */
data class ShieldWordList(
    val list: List<ShieldWordBean>
){
    /**
     * All three fields are required constructor parameters, none with a default value.
     */
    data class ShieldWordBean(
        val word : String,  //屏蔽词
        val createTime : Long, //添加时间
        val creator : String, //创建人
    )
}
