/*
 * Gives the label class value equality by hand: equals and hashCode both use all four fields, so
 * two labels match only when every field matches.
 */
package cn.briretix.yxt.http.bean.clazz

class SearchLabel(val label_name: String, val last_used_time: Long?, val my_id: Long?, val ef_count:Int?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an object of any other type is never equal.
        if (javaClass != other?.javaClass) return false

        other as SearchLabel

        if (label_name != other.label_name) return false
        if (last_used_time != other.last_used_time) return false
        if (my_id != other.my_id) return false
        if (ef_count != other.ef_count) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls add 0; for example, label_name "a" with all others null gives 97·31³ = 2889727.
        var result = label_name.hashCode()
        result = 31 * result + (last_used_time?.hashCode() ?: 0)
        result = 31 * result + (my_id?.hashCode() ?: 0)
        // ef_count is already an Int, so its value is added as is.
        result = 31 * result + (ef_count?: 0)
        return result
    }
}
