/*
 * Holds one page of search labels together with a total count.
 */
package cn.briretix.yxt.http.bean.clazz

class SearchLabelsObj(val labels: List<SearchLabel>,val total: Int)
