/*
 * Wraps a single Menu object on top of BasicResp's fields.
 */
package com.briretix.student.lib.api.response;

import com.briretix.student.lib.global.Menu;

public class MenuResp extends BasicResp {
    public Menu menu;
}
