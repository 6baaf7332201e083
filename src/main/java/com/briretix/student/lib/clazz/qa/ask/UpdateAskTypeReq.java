/*
 * Request body that sets the ask type of the question with the given qaId. The type codes are the
 * ones QaListAdapter compares when it shows the short and long tags.
 */
package com.briretix.student.lib.clazz.qa.ask;

import com.briretix.student.lib.api.request.BasicReq;

/**
 * askType:
 * 1 短问题
 * 2 长问题
 */
public class UpdateAskTypeReq extends BasicReq {
    public int qaId;
    public int askType;

    public UpdateAskTypeReq(int qaId, int askType) {
        this.qaId = qaId;
        this.askType = askType;
    }
}
