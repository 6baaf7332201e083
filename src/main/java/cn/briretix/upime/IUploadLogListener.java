/*
 * Callback contract that receives a map of event values and returns a boolean.
 */
package cn.briretix.upime;

import java.util.Map;

public interface IUploadLogListener {
  boolean onReportIssues(Map<String,Object> eventValues);
}
