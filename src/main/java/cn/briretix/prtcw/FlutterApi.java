/*
 * Static bridge to the Flutter side over one MethodChannel. init must run first: it stores the
 * application context and the channel that noticeControl dereferences, so sending before init, or
 * after dispose clears the channel, throws a NullPointerException. Outgoing commands are encoded
 * to lists and sent as the Dart method "control", while parseCmd builds a command object from an
 * incoming list keyed by its first element. dispose drops the channel at once, then clears Glide's
 * disk cache and releases Engines.engine, if set, on a new thread.
 */
package cn.briretix.prtcw;

import android.content.Context;

import cn.briretix.prtcw.cmd.BaseCmd;
import cn.briretix.prtcw.cmd.ClassInfoCmd;
import cn.briretix.prtcw.cmd.HeadHeightCmd;
import cn.briretix.prtcw.cmd.HeaderLocCmd;
import cn.briretix.prtcw.cmd.MediaCountCmd;
import cn.briretix.prtcw.cmd.MirrorChangeCmd;
import cn.briretix.prtcw.cmd.NewHeadCmd;
import cn.briretix.prtcw.cmd.RemoveHeadCmd;
import cn.briretix.prtcw.cmd.ReportSelfCmd;
import cn.briretix.prtcw.cmd.ThemeChangeCmd;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.cmd.UpimeRectCmd;

import com.bumptech.glide.Glide;
import com.briretix.plogger.upime.UpimeLog;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * flutter提供的回调
 */
public class FlutterApi {
    private static String TAG = "FlutterApi";

    private static Context sContext;

    private static MethodChannel sChannel;



    public static void init(Context context, MethodChannel channel) {
        // The application context is kept rather than the passed one, so the static field does not
        // hold an Activity alive.
        sContext = context.getApplicationContext();
        sChannel = channel;
    }

    public static void noticeCmd(BaseCmd cmd) {
        noticeControl(cmd.encode(), cmd.sendType);
    }

    public static void noticeControl(List list) {
        // Lists sent without a type go out with sendType 2.
        noticeControl(list, 2);
    }

    public static void noticeControl(List list, int sendType) {
        UpimeLog.d(TAG, "noticeControl: " + list + ", sendType" + sendType);
        Map params = new HashMap();
        params.put("message", list);
        params.put("sendType", sendType);
        sChannel.invokeMethod("control", params);

    }

    public static void dispose() {
        sChannel = null;
        UpimeLog.i(TAG, "FlutterApi dispose: " + sContext);
        // Glide's clearDiskCache must run off the main thread, so this work, and the engine
        // release after it, happens on a new thread after dispose has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (sContext != null) {
                    Glide.get(sContext).clearDiskCache();
                }

                UpimeLog.i(TAG, "FlutterApi dispose engine: " + Engines.engine);
                if (Engines.engine != null) {
                    Engines.engine.releaseEngine();
                }
            }
        }).start();

    }

    public static BaseCmd parseCmd(List list) {
        int action = -1;
        // An empty list leaves action at -1, which reaches the default branch and yields null; a
        // first element that is not an Integer fails the cast with a ClassCastException.
        if (list.size() > 0) {
            action = (Integer) list.get(0);
        }
        UpimeLog.i(TAG, "parseCmd: " + list);
        BaseCmd cmd = null;
        // 首个元素为命令类型
        switch (action) {
            case 2010:
                cmd = new NewHeadCmd(list);
                break;
            case 2012:
                cmd = new RemoveHeadCmd(list);
                break;
            case 2011:
                cmd = new UpdateHeadStateCmd(list);
                break;
            case 2013:
                cmd = new HeaderLocCmd(list);
                break;
            case 2014:
                cmd = new ReportSelfCmd(list);
                break;
            case 2024:
                // Only this command also receives the stored context, which is null if init has
                // not run.
                cmd = new UpimeRectCmd(sContext, list);
                break;
            case 2004:
                cmd = new MediaCountCmd(list);
                break;
            case 37:
                cmd = new HeadHeightCmd(list);
                break;
            case 2015:
                cmd = new ClassInfoCmd(list);
                break;
            case 3003:
                cmd = new MirrorChangeCmd(list);
                break;
            case 2017:
                cmd = new ThemeChangeCmd(list);
                break;
            default:
                UpimeLog.w(TAG, "unknown command " + action);
        }

        // Unknown actions give null, so callers must check before using the result.
        return cmd;
    }
}
