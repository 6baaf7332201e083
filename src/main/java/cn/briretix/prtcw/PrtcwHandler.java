/*
 * Message handler for PrtcwPlugin that forwards engine events to Dart through the plugin's
 * channel. Message 0 subscribes two network-stats consumers on the BaseEngine event handler,
 * retrying every second until Engines.engine is a BaseEngine; the exit-room and role-change
 * messages, whose codes come from BaseEngine, become "onExitRoom" and "onRoleChanged" calls. The
 * plugin is held weakly, so this handler does not keep it alive, and each case stops once it has
 * been collected.
 */
package cn.briretix.prtcw;

import android.os.Handler;
import android.os.Message;

import autodispose2.ScopeProvider;

import cn.briretix.rtcs.BaseEngine;

import com.briretix.plogger.upime.UpimeLog;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PrtcwHandler extends Handler {
    private WeakReference<PrtcwPlugin> pluginInstance;

    static final int MSG_SUBSCRIBE_CHANNEL_EVENTS = 0;

    public PrtcwHandler(PrtcwPlugin plugin) {
        pluginInstance = new WeakReference<>(plugin);
    }

    private PrtcwPlugin getPlugin() {
        return pluginInstance != null ? pluginInstance.get() : null;
    }

    @Override
    public void handleMessage(Message msg) {
        PrtcwPlugin prtcwPlugin = getPlugin();
        switch (msg.what) {
            case MSG_SUBSCRIBE_CHANNEL_EVENTS:
                if (prtcwPlugin == null) {
                    UpimeLog.w("Prtcw", "handleMessage: PrtcwPlugin released");
                    return;
                }
                // Also true while the engine is still null: the message is reposted after 1000 ms
                // and checked again, and the retries end only when the engine is ready or the
                // plugin is gone.
                if (!(Engines.engine instanceof BaseEngine)) {
                    UpimeLog.w("Prtcw", "handleMessage: netStatusConsumer engine has not been initialized yet");
                    sendEmptyMessageDelayed(MSG_SUBSCRIBE_CHANNEL_EVENTS, 1000);
                    return;
                }
                // Consumers are created once and stored on the plugin, so later messages reuse the
                // same objects.
                if (prtcwPlugin.netStatusConsumer == null) {
                    prtcwPlugin.netStatusConsumer = new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> strings) throws Throwable {
                            Map<String, Object> netStatics = new HashMap<>();
                            // The stats list is positional: index 0 upLoss, 1 rtt, 2 systemCpu, 3
                            // downLoss, each parsed as an int; for example ["2", "45", "30", "0"]
                            // sends upLoss 2, rtt 45, systemCpu 30 and downLoss 0. A shorter list
                            // or a non-numeric entry throws inside accept.
                            netStatics.put("rtt", Integer.parseInt(strings.get(1)));
                            netStatics.put("systemCpu", Integer.parseInt(strings.get(2)));
                            netStatics.put("upLoss", Integer.parseInt(strings.get(0)));
                            netStatics.put("downLoss", Integer.parseInt(strings.get(3)));
                            prtcwPlugin.channel.invokeMethod("onChannelStats", netStatics);
                        }
                    };
                }
                ((BaseEngine) Engines.engine).getEventHandler().subscribeNetworkStats(ScopeProvider.UNBOUND, prtcwPlugin.netStatusConsumer);

                if (prtcwPlugin.netSingleStatusConsumer == null) {
                    prtcwPlugin.netSingleStatusConsumer = new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Throwable {
                            Map<String, Object> netStatics = new HashMap<>();
                            netStatics.put("quality", integer);
                            prtcwPlugin.channel.invokeMethod("onChannelStats", netStatics);
                        }
                    };
                }
                ((BaseEngine) Engines.engine).getEventHandler().subscribeNetworkStats(String.valueOf(0), ScopeProvider.UNBOUND, prtcwPlugin.netSingleStatusConsumer);
                UpimeLog.i("Prtcw", "handleMessage: netStatusConsumer success");
                break;
            // 退出房间
            case BaseEngine.MSG_SUBSCRIBE_EXIT_ROOM:
                if (prtcwPlugin == null) {
                    return;
                }
                // Only arg1 equal to 0 counts as a kick-out; any other value, such as 1, sends
                // false.
                boolean isKickout = msg.arg1 == 0;
                prtcwPlugin.channel.invokeMethod("onExitRoom", isKickout);
                UpimeLog.i("Prtcw", "handleMessage: msgSubscribeExitRoom : " + isKickout);
                break;
            // 角色变化
            case BaseEngine.MSG_SUBSCRIBE_ROLE_CHANGE:
                if (prtcwPlugin == null) {
                    return;
                }
                int oldRole = msg.arg1;
                int newRole = msg.arg2;
                // Both roles travel as one int array, e.g. arg1 1 and arg2 0 send [1, 0].
                int[] rolePair = new int[]{oldRole, newRole};
                prtcwPlugin.channel.invokeMethod("onRoleChanged", rolePair);
                UpimeLog.i("Prtcw", "handleMessage: msgSubscribeRoleChange oldRole: " + oldRole + " , newRole: " + newRole);
                break;
        }
    }
}
