/*
 * Adds no members to the library's BasicReq; this package's requests, such as
 * CourseTaskDetailRequest, extend it.
 */
package com.briretix.student.lib.api.request;

public class BasicReq extends cn.briretix.yxt.http.api.request.BasicReq {
}
