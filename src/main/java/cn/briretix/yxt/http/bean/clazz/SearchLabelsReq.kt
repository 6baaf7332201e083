/*
 * Label search query that defaults to page 0, page size 2000 and sort method 2.
 */
package cn.briretix.yxt.http.bean.clazz

class SearchLabelsReq(val label_name: String, val page_no: Int = 0,
											val page_size: Int = 2000, val sort_method: Int = 2)
