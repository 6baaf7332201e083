/*
 * Carries all labels in a single String rather than a list.
 */
package cn.briretix.yxt.http.bean.clazz

class AddLabelsReq(val labels: String)
