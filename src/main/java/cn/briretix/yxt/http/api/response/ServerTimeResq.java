/*
 * Server time response parsed through ServerTimeTypeAdapter as named by ParserInfo; getObj returns
 * the response itself, so callers read time from it.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.api.ParserInfo;
import cn.briretix.yxt.http.api.typeAdapter.ServerTimeTypeAdapter;

/**
 * 服务器时间返回对象
 */
@ParserInfo(parser = ServerTimeTypeAdapter.class)
public class ServerTimeResq extends BasicResp {

    public long time;

    @Override
    public Object getObj() {
        return this;
    }
}
