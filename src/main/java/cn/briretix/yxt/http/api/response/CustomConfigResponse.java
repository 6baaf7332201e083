/*
 * Configuration response tagged with ParserInfo so that CustomConfigAdapter is named as its
 * parser; isEnableClientRegister only returns the public enableClientRegister field.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.api.ParserInfo;
import cn.briretix.yxt.http.api.typeAdapter.CustomConfigAdapter;

@ParserInfo(parser = CustomConfigAdapter.class)
public class CustomConfigResponse extends BasicResp {
    public boolean enableClientRegister;
    public String appRecord;
    public String platform;
    public String web;
    public int oemId;
    public boolean thirdLogin;

    public boolean isEnableClientRegister() {
        return enableClientRegister;
    }
}
