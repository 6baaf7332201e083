/*
 * Event object that carries a player list as one string.
 */
package com.briretix.student.lib.model.event

class PlayerListEvent(val playerList:String)
