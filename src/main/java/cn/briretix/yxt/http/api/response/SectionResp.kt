/*
 * A package's myId with its sections, a list that may be null.
 */
package cn.briretix.yxt.http.api.response

data class SectionResp(val myId: String?, val sections: List<Section>?)
