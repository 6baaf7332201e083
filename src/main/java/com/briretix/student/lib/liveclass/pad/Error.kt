/*
 * A LoadState that carries an integer code and an optional Throwable cause.
 */
package com.briretix.student.lib.liveclass.pad

class Error(val code: Int, val error: Throwable?):LoadState()
