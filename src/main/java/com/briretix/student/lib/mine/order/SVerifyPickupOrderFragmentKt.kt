/*
 * Declares two private argument-key constants, visible only within this file.
 */
package com.briretix.student.lib.mine.order

private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"
