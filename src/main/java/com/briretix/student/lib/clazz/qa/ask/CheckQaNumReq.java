/*
 * Request body that adds a group id and an ask type to the fields of BasicReq.
 */
package com.briretix.student.lib.clazz.qa.ask;

import com.briretix.student.lib.api.request.BasicReq;

public class CheckQaNumReq extends BasicReq {

    public int groupId;
    public int askType;


    public CheckQaNumReq(int groupId, int askType){
        this.groupId = groupId;
        this.askType = askType;
    }
}
