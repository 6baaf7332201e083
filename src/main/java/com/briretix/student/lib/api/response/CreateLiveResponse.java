/*
 * Declares nothing of its own, so callers see only BasicResp's members.
 */
package com.briretix.student.lib.api.response;

public class CreateLiveResponse extends BasicResp {
}
