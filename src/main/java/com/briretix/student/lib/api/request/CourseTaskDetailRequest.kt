/*
 * A request that adds only the package id to what BasicReq carries.
 */
package com.briretix.student.lib.api.request

class CourseTaskDetailRequest(val packageId: Int) : BasicReq()
