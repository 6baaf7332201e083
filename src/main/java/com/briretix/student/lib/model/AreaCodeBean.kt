/*
 * Holds a labelled group of area-code options. Each option works with the indexable list library:
 * desc is its index field, and the pinyin the library supplies is stored in index.
 */
package com.briretix.student.lib.model

import java.io.Serializable

import me.yokeyword.indexablerv.IndexableEntity

class AreaCodeBean {
    var options: List<AreaCodeInfo>? = null
    var label: String = ""


    class AreaCodeInfo: IndexableEntity, Serializable {
        var index: String? = ""
        var desc: String = ""
        var en: String = ""
        var key: String = ""
        var value: String = ""
        var label: String = ""
        var fullName: String = ""

        override fun getFieldIndexBy(): String {
            return desc
        }

        /**
         * A null argument is ignored, so desc keeps its previous value.
         */
        override fun setFieldIndexBy(indexField: String?) {
            indexField?.let {
                desc = indexField
            }
        }

        override fun setFieldPinyinIndexBy(pinyin: String?) {
            index = pinyin
        }

    }
}
