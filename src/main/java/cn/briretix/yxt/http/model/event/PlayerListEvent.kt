/*
 * Event carrying the player list as one nullable String, not a parsed list.
 */
package cn.briretix.yxt.http.model.event

class PlayerListEvent(val playerList: String?)
