/*
 * Wraps a non-null list of blocked words with creation metadata.
 */
package cn.briretix.yxt.http.model.fastlive

/**
 * 屏蔽词
 */
data class ShieldWordList(
        val list: List<ShieldWordBean>

){
    data class ShieldWordBean(
            val word: String,
            val createTime: Long,
            val creator: String
    ){

    }
}
