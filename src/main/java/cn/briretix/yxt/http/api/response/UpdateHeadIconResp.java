/*
 * Reply to a head icon update, carrying a single string obj.
 */
package cn.briretix.yxt.http.api.response;

public class UpdateHeadIconResp extends BasicResp {

	public String obj;
}
