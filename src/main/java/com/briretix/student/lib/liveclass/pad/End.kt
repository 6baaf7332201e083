/*
 * A field-less final LoadState subclass that signals the end state.
 */
package com.briretix.student.lib.liveclass.pad

class End : LoadState()
