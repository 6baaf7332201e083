/*
 * One page of XFiles: the list plus the total count, readable only through getters.
 */
package com.briretix.student.lib.api.response;

import java.util.List;

public class XTeacherFiles {
    private int total;
    private List<XFiles> list;

    public int getTotal() {
        return total;
    }

    public List<XFiles> getList() {
        return list;
    }
}
