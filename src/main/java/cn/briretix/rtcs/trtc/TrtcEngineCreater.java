package cn.briretix.rtcs.trtc;

import android.content.Context;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.RtcEngine;

public class TrtcEngineCreater implements Engines.EngineCreater {
    /**
     * TRTC takes the vendor region where Agora takes its app id.
     */
    @Override
    public RtcEngine create(String appId, Context context) {
        return new TrtcEngine(appId, context);
    }
}
