/*
 * Paged exam list query with status and type, 20 rows per page, an initially empty group id list,
 * and xx starting empty.
 */
package com.briretix.student.lib.api.request;

import java.util.ArrayList;

public class ExamListReq extends BasicReq {

  public int status;
  public int type;
  public int pageStart;
  public int pageSize = 20;

  public ArrayList<Integer> groupId = new ArrayList<>();

  public String xx = "";
}
