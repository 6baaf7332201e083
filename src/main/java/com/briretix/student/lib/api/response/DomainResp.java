/*
 * Groups five host strings that callers read directly as public fields; the class has no logic of
 * its own.
 */
package com.briretix.student.lib.api.response;

public class DomainResp extends BasicResp {
    public String dhost;//上传文件需要的域名(平台注册需要的域名)
    public String rhost;//上传图片需要的域名
    public String websiteDomain;//学校域名
    public String downloadImgHost;//下载图片的域名
    public String universalLinkHost;//用于拼接分享链接
}
