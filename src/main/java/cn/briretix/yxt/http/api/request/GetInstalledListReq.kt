package cn.briretix.yxt.http.api.request

/**
 *  获取已安装应用列表
 *
{}
 *
 */
@JsonKeepAll
class  GetInstalledListReq
