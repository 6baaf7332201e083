/*
 * A LoadState subclass marking completion, left open for further subclassing.
 */
package com.briretix.student.lib.liveclass.pad

open class Complete:LoadState()
