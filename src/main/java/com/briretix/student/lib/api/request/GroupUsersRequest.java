/*
 * Stores the given array of long ids by reference; setId replaces it, and no getter exists.
 */
package com.briretix.student.lib.api.request;

public class GroupUsersRequest extends BasicReq {

    private long[] id;

    public GroupUsersRequest(long[] id) {
        this.id = id;
    }

    public void setId(long[] id) {
        this.id = id;
    }
}
