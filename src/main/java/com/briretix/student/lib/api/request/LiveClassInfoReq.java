/*
 * Wraps one group id in a fresh single-element ids list, e.g. new LiveClassInfoReq(7) gives ids
 * [7].
 */
package com.briretix.student.lib.api.request;

import java.util.ArrayList;
import java.util.List;

public class LiveClassInfoReq extends BasicReq {
    public LiveClassInfoReq(int groupId){
        ids = new ArrayList<>();
        ids.add(groupId);
    }

    public List<Integer> ids;
}
