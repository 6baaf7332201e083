/*
 * Pairs a fileId with a separate _id; both are required and non-null.
 */
package cn.briretix.yxt.http.bean.clazz

class FavInfo(val fileId: String, val _id: String)
