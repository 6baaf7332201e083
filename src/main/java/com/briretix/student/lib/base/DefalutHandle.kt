package com.briretix.student.lib.base

/**
 * Page states posted by BaseViewModel; sealed, so a when over them must cover every subclass.
 */
sealed class DefalutHandle
