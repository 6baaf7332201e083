/*
 * Wraps a single integer id into a new one-element list named ids.
 */
package cn.briretix.yxt.http.api.request;

import java.util.ArrayList;
import java.util.List;

public class LiveClassInfoReq extends BasicReq{

    public List<Integer> ids;

    public LiveClassInfoReq(int id) {
        ids = new ArrayList<>();
        ids.add(id);
    }
}
