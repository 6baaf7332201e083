/*
 * Holds an array of long ids; the constructor and setter store the array reference as given and do
 * not copy it.
 */
package cn.briretix.yxt.http.api.request;

public class GroupUsersRequest extends BasicReq {

    private long[] id;

    public GroupUsersRequest(long[] id) {
        this.id = id;
    }

    public void setId(long[] id) {
        this.id = id;
    }
}
