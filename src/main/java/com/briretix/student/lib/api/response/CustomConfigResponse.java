/*
 * Client configuration flags and strings; the @ParserInfo annotation ties this response to
 * CustomConfigAdapter.
 */
package com.briretix.student.lib.api.response;

import cn.briretix.yxt.http.api.ParserInfo;
import com.briretix.student.lib.api.typeAdapter.CustomConfigAdapter;

@ParserInfo(parser = CustomConfigAdapter.class)
public class CustomConfigResponse extends BasicResp {
    public boolean thirdLogin ;
    public boolean enableClientRegister;
    public String web;
    public String appRecord;

    /**
     * Only enableClientRegister has a getter; thirdLogin, web and appRecord are read directly as
     * public fields.
     */
    public boolean isEnableClientRegister() {
        return enableClientRegister;
    }
}
