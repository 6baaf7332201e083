/*
 * Defaults pageSize to 9999 and pageStart to 0; it does not extend BasicReq.
 */
package com.briretix.student.lib.api.request;

public class TeacherShareReq {
   public int pageSize = 9999;
   public int pageStart;
}
