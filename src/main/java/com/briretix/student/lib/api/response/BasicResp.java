/*
 * Adds nothing to the library's generic BasicResp and passes its type parameter through.
 */
package com.briretix.student.lib.api.response;

public class BasicResp<T> extends cn.briretix.yxt.http.api.response.BasicResp<T> {
}
