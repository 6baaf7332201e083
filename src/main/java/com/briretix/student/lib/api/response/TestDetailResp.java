/*
 * Response carrying test detail records in the res list alongside the BasicResp fields.
 */
package com.briretix.student.lib.api.response;

import java.util.List;

public class TestDetailResp  extends BasicResp{

    public List<TestDetail> res;

}
