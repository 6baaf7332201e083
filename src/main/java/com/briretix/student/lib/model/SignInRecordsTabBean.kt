/*
 * Describes one tab by its name and its click and selection flags.
 */
package com.briretix.student.lib.model

/**
 * Only isSelected has a default (false), so name and canClick must always be passed.
 */
data class SignInRecordsTabBean(
        var name: String?,
        var canClick: Boolean?,
        var isSelected: Boolean? = false
)
