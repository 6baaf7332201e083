/*
 * Menu response carrying the menu and a list of H5 links.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.global.Menu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuResp extends BasicResp {
	public Menu menu;
	public List<H5LinkItem> h5Links;

	public static class H5LinkItem {
		/**
		 * The JSON keys link_name and link_url fill these camel-case fields.
		 */
		@SerializedName("link_name")
		public String linkName;

		@SerializedName("link_url")
		public String linkUrl;
	}
}
