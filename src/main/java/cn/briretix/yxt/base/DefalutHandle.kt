/*
 * Sealed base type for the page-state and result variants the handlers receive.
 */
package cn.briretix.yxt.base

sealed class DefalutHandle
