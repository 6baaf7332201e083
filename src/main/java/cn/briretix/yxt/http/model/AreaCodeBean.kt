/*
 * Groups area codes under a label. AreaCodeInfo implements the indexablerv IndexableEntity, so an
 * indexable list sorts by desc and stores the pinyin it computes in index.
 */
package cn.briretix.yxt.http.model

import java.io.Serializable

import me.yokeyword.indexablerv.IndexableEntity

class AreaCodeBean {
    var label: String = ""
    var options: List<AreaCodeInfo>? = null

    class AreaCodeInfo : IndexableEntity, Serializable{
        var desc: String = ""
        var en: String = ""
        var key: String = ""
        var value: String = ""
        var label: String = ""
        var index: String? = ""
        var fullName: String = ""

        override fun getFieldIndexBy(): String {
            return desc
        }

        override fun setFieldIndexBy(indexField: String?) {
            // A null argument leaves desc unchanged.
            indexField?.let { desc = it }

        }

        override fun setFieldPinyinIndexBy(pinyin: String?) {
            this.index = pinyin
        }
    }
}
