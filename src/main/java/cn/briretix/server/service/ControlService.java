/*
 * Maps integer command codes to handler objects so the base service can dispatch each incoming
 * command. The constructor fills a SparseArray once. getHandler looks a code up there and falls
 * back to the base class lookup for any code without an entry. Every handler is built with this
 * service as its argument except the limits handler, which takes none.
 */
package cn.briretix.server.service;

import android.util.Log;
import android.util.SparseArray;

import cn.briretix.Globals;
import cn.briretix.server.BaseService;
import cn.briretix.server.Handler;
import cn.briretix.server.ServiceCallback;
import cn.briretix.server.handler.AVNoticeHandler;
import cn.briretix.server.handler.ClassDelayHandler;
import cn.briretix.server.handler.ClassDisableHandler;
import cn.briretix.server.handler.ClassEnableHandler;
import cn.briretix.server.handler.DisableHandler;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.EnableHandler;
import cn.briretix.server.handler.GroupHandler;
import cn.briretix.server.handler.LimitsHandler;
import cn.briretix.server.handler.NewGroupHandler;
import cn.briretix.server.handler.ReceiveMsgHandler;
import cn.briretix.server.handler.RedpacketHandler;
import cn.briretix.server.handler.ScoreHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StateHandler;
import cn.briretix.server.handler.StaticStateHandler;
import cn.briretix.server.handler.TimerHandler;
import cn.briretix.server.handler.VideoMarkHandler;

public class ControlService extends BaseService {

    private static final int AV_NOTICE = 8;

    private static final int TIMER = 14;

    private static final int ENABLE = 3;

    private static final int DISABLE = 4;

    private static final int SCORE = 19;

    private static final int VIDEO_MARK_START = 22;

    private static final int VIDEO_MARK_END = 23;

    private static final int GROUP = 27;

    private static final int GROUP_NEW = 28;

    private static final int REDPACKET_STATE = 32;

    private static final int CLASS_ENABLE = 24;

    private static final int CLASS_DISABLE = 25;

    private static final int LIMITS = 6;

    private static final int CLASS_DELAY = 13;

    private static final int STATE = 1000;

    private static final int RECEIVE_MSG = 1001;

    private static final int CONNECT_STATE = 1002;

    private static final int SERVER_STATE = 1003;

    private static final int STATIC_STATE = 1004;

    private static final int DYNAMIC_STATE = 1005;

    /**
     * Keyed by the command constants above. SparseArray.get returns null for a missing key, and
     * getHandler treats that null as the signal to fall back.
     */
    SparseArray<Handler> handlers;

    public ControlService(ServiceCallback callback) {
        super(callback);
        // Runs in the constructor, so the table is complete before the first getHandler call can
        // arrive.
        registerHandlers();
    }

    private void registerHandlers() {
        handlers = new SparseArray<>();
        // When the ratio equals 16/9 exactly as a double, the method returns with the map still
        // empty, so the base class resolves every command instead.
        if(Globals.INSTANCE.flutterDimensionRatio() == (16/9d)){
            return;
        }
        handlers.put(AV_NOTICE, new AVNoticeHandler(this));
        handlers.put(TIMER, new TimerHandler(this));
        handlers.put(ENABLE, new EnableHandler(this));
        handlers.put(DISABLE, new DisableHandler(this));
        handlers.put(SCORE, new ScoreHandler(this));
        // One instance is registered under both the start and end codes, so any state it keeps
        // between calls is shared by the two commands.
        VideoMarkHandler videoMarkHandler = new VideoMarkHandler(this);
        handlers.put(VIDEO_MARK_START, videoMarkHandler);
        handlers.put(VIDEO_MARK_END, videoMarkHandler);
        handlers.put(GROUP, new GroupHandler(this));
        handlers.put(GROUP_NEW, new NewGroupHandler(this));

        // Codes from 1000 upward live in the same map as the small ones, and put replaces any
        // earlier entry for a key, so each code resolves to one handler.
        handlers.put(STATE, new StateHandler(this));
        handlers.put(RECEIVE_MSG, new ReceiveMsgHandler(this));
        handlers.put(SERVER_STATE, new ServerStateHandler(this));
        handlers.put(STATIC_STATE, new StaticStateHandler(this));
        handlers.put(DYNAMIC_STATE, new DynamicStateHandler(this));
        handlers.put(REDPACKET_STATE, new RedpacketHandler(this));
        handlers.put(CLASS_ENABLE, new ClassEnableHandler(this));
        handlers.put(CLASS_DISABLE, new ClassDisableHandler(this));
        handlers.put(LIMITS, new LimitsHandler());
        handlers.put(CLASS_DELAY, new ClassDelayHandler(this));
    }

    @Override
    public Handler getHandler(int cmd) {
        Handler handler = handlers.get(cmd);
        // Logs the code and the handler found, which prints null when the code is not registered.
        Log.d(tag, "getHandler: "+cmd+", "+handler);
        // Codes not listed here are handled however the base class decides.
        return handler != null ? handler : super.getHandler(cmd);
    }
}
