/*
 * Adds app id, token, channel, local uid, vendor type and a raw options map to the EngineConfig
 * settings.
 */
package cn.briretix.prtcw;

import java.util.Map;

/**
 * 跨房间模块需要扩充的参数
 */
public class ExEngineConfig extends EngineConfig {

    public String appId;
    public String token;
    public String channel;
    public int localUid;
    public int vendorType;

    public Map options;
}
