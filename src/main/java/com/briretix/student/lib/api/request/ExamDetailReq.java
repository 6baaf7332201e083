/*
 * Paged query for one exam's details, with 50 rows per page by default and a mutable group id list
 * that starts empty.
 */
package com.briretix.student.lib.api.request;

import java.util.ArrayList;

public class ExamDetailReq extends BasicReq {

  public String groupExamId;
  public int status;
  public int pageStart;
  public int pageSize = 50;
  public ArrayList<Integer> groupId = new ArrayList<>();
}
