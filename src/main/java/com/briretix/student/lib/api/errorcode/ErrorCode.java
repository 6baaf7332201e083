/*
 * Groups integer result codes as constants, with a nested Web set whose SUCCESS matches the
 * top-level SUCCESS of zero.
 */
package com.briretix.student.lib.api.errorcode;

public class ErrorCode {

    public static final int SUCCESS = 0;                    //处理成功

    public interface Web {

        int SUCCESS = 0;                    //处理成功

        int UNKNOWN = 1;                    //未知错误

        int FILE_READ_FAILURE = 2;          //文件读取失败

        int FILE_WRITE_FAILURE = 3;         //文件写入失败

        int DRAFT_NOT_EXIST = 4;          //草稿不存在

        int PARAMETER_FORMAT_ERROR = 5;     //参数格式错误
    }
}
