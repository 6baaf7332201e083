/*
 * Gives each error code the app uses a constant whose value is copied from the ErrorCode constant
 * of the same name; success is named COMMON_REQUEST_SUCCESS but maps to COMMON_SUCCESS. getValue
 * returns that int for comparison with the code in a server response.
 */
package com.briretix.student.lib.api.errorcode;

import cn.briretix.yxt.http.base.ErrorCode;

/**
 * The server error codes the app layer compares with (getValue()), numbered as in ErrorCode.
 */
public enum TErrorCode {
    COMMON_REQUEST_SUCCESS(ErrorCode.COMMON_SUCCESS),
    COMMON_ACCESS_TOKEN_ERROR(ErrorCode.COMMON_ACCESS_TOKEN_ERROR),
    COMMON_INPUT_DATA_ERROR(ErrorCode.COMMON_INPUT_DATA_ERROR),
    COMMON_CLIENT_VERSION_OLD(ErrorCode.COMMON_CLIENT_VERSION_OLD),
    USER_PASSWORD_ERROR(ErrorCode.USER_PASSWORD_ERROR),
    LOGIN_ERROR_TIMES_OUT(ErrorCode.LOGIN_ERROR_TIMES_OUT),
    TUSERSERVICE_NO_SUCH_USER(ErrorCode.TUSERSERVICE_NO_SUCH_USER),
    TUSERSERVICE_USER_EXPIRED(ErrorCode.TUSERSERVICE_USER_EXPIRED),
    TUSERSERVICE_ORG_NOT_ACTIVE(ErrorCode.TUSERSERVICE_ORG_NOT_ACTIVE),
    TUSERSERVICE_ORG_MISMATCH(ErrorCode.TUSERSERVICE_ORG_MISMATCH),
    DEVICE_LIMIT_LOGIN(ErrorCode.DEVICE_LIMIT_LOGIN),
    LIVE_CLASS_INVALID(ErrorCode.LIVE_CLASS_INVALID),
    USER_IN_BLACKLIST(ErrorCode.USER_IN_BLACKLIST);

    /**
     * Fixed at construction; two constants share a value only if their ErrorCode sources do.
     */
    private final int value;

    TErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
