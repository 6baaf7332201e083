package com.briretix.student.lib.api.errorcode;

import cn.briretix.yxt.http.base.ErrorCode;

public class TErrorCode extends ErrorCode {
    public static final int COMMON_REQUEST_SUCCESS = COMMON_SUCCESS;
}
