/*
 * Engine creator that Engines.selectEngine can call to build an AgoraEngine1609 from the app id
 * and context.
 */
package cn.briretix.rtcs.agora;

import android.content.Context;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.RtcEngine;

public class AgoraEngineCreater implements Engines.EngineCreater {
    @Override
    public RtcEngine create(String appId, Context context) {
        return new AgoraEngine1609(appId, context);
    }
}
