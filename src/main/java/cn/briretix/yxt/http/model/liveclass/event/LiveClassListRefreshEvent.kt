/*
 * An empty class: instances carry no data beyond their type.
 */
package cn.briretix.yxt.http.model.liveclass.event

class LiveClassListRefreshEvent
