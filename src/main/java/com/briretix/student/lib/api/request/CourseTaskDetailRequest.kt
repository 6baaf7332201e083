package com.briretix.student.lib.api.request

class CourseTaskDetailRequest : BasicReq()
