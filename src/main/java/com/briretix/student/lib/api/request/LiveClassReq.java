/*
 * Paged live class query from a start time; the constructor always sets taskType to [1, 2], and
 * pageSize defaults to 20.
 */
package com.briretix.student.lib.api.request;

import java.util.ArrayList;
import java.util.List;

public class LiveClassReq extends BasicReq {

  public LiveClassReq(long startTime, int pageStart) {
    taskType = new ArrayList<>();
    taskType.add(1);
    taskType.add(2);
    this.startTime = startTime;
    this.pageStart = pageStart;
  }

  public long startTime;
  public int pageStart;
  public int pageSize = 20;
  List<Integer> taskType;
}
