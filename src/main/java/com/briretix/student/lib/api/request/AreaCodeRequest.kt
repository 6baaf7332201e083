/*
 * Holds one mutable language string, which may be null.
 */
package com.briretix.student.lib.api.request

data class AreaCodeRequest (
    var language: String?
)
