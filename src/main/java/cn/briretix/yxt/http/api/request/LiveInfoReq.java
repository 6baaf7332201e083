/*
 * Holds a list of integer ids, which is null after the no-argument constructor.
 */
package cn.briretix.yxt.http.api.request;

import java.util.List;

public class LiveInfoReq extends BasicReq {
    public List<Integer> ids;
    public LiveInfoReq() {
    }

    public LiveInfoReq(List<Integer> ids) {
        this.ids = ids;
    }
}
