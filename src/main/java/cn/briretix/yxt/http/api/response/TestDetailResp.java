/*
 * Reply whose res list holds TestDetail records for shared tests.
 */
package cn.briretix.yxt.http.api.response;

import java.util.List;

/**
 * 课堂检测－学生－获取分享检测的详情
 */
public class TestDetailResp extends BasicResp {


    public List<TestDetail> res;
}
