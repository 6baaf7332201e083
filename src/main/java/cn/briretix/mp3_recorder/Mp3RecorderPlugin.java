/*
 * Bridges a Dart method channel named "mp3_recorder" to one MP3Recorder held in the recorder
 * field. The "init" and "cutter" commands stop any existing recorder and replace it. The other
 * recorder commands need that field set and otherwise reply "Not initialized yet". Errors that the
 * recorder reports through errorHandler are posted to the main looper and sent to Dart as
 * "errorReport" calls. Only init does its work on a background thread; every other command runs
 * and replies on the calling thread.
 */
package cn.briretix.mp3_recorder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;

import com.briretix.mp3recorder.ErrorHandler;
import com.briretix.mp3recorder.MP3Recorder;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Mp3RecorderPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /// The MethodChannel used for the communication between Flutter and native Android
    private MethodChannel channel;

    private MP3Recorder recorder;

    /**
     * Bound to the main looper, so replies and channel.invokeMethod calls made from worker threads
     * or recorder callbacks are moved onto the main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Attached to each recorder built by init, and also called directly with code 1 when start
     * fails; the code is sent as a decimal string, so 1 arrives as "1".
     */
    ErrorHandler errorHandler = new ErrorHandler() {
        @Override
        public void handleError(final int errorCode, final String msg) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> map = new HashMap<>();
                    map.put("errorCode", String.valueOf(errorCode));
                    map.put("errorMsg", msg);
                    channel.invokeMethod("errorReport", map);
                }
            });
        }
    };

    private Context context;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The channel name must match the one used on the Dart side.
        channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "mp3_recorder");
        channel.setMethodCallHandler(this);

        // The application context is used only by getFreeSpace.
        context = flutterPluginBinding.getApplicationContext();
    }

    // Registration entry point for projects using the old plugin registry.
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // This path never calls onAttachedToEngine, so channel and context are assigned here
        // directly.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "mp3_recorder");
        final Mp3RecorderPlugin plugin = new Mp3RecorderPlugin();
        plugin.channel = channel;
        plugin.context = registrar.context();
        channel.setMethodCallHandler(plugin);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // getPlatformVersion replies here and still enters the switch; the default branch tests
        // the name again so that no second reply is sent.
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        }

        switch (call.method) {
            case "init":
                // The argument is the path of the output file.
                String saveFile = call.arguments();
                // Any previous recorder is stopped and released before a new one is built for the
                // given path.
                if (recorder != null) {
                    recorder.stop();
                    recorder = null;
                }
                recorder = new MP3Recorder(new File(saveFile));
                recorder.setErrorHandler(errorHandler);

                // Start and pause run on a worker thread, and only the reply is posted back to the
                // main thread. On IOException, Dart gets "errorReport" with code 1 and an error
                // reply to this call.
                final MP3Recorder rec = recorder;
                // The thread drives the captured rec, not the field, so a later init or cutter
                // that replaces recorder does not change which recorder this thread starts and
                // pauses.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            rec.start();
                            rec.pause();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The duration is read after start and pause have both
                                    // returned, and it is the reply to init.
                                    int duration = rec.getDuration();
                                    System.out.println("init " + duration);
                                    result.success(duration);
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            // handleError posts to the main looper itself, so it can be called
                            // from this worker thread.
                            errorHandler.handleError(1, e.getMessage());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    result.error("init failed", e.getMessage(), null);
                                }
                            });
                        }
                    }
                }).start();
                break;
            // "start" and "resume" share this code.
            case "start":
            case "resume":
                System.out.println("start " + recorder);
                if (recorder == null) {
                    result.error("Not initialized yet", null, null);
                    return;
                }
                // A failing start is reported only through errorReport; the call still replies
                // success with the current duration.
                try {
                    recorder.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    errorHandler.handleError(1, e.getMessage());
                }
                // The time taken by getDuration is logged in milliseconds.
                long start = System.currentTimeMillis();
                int duration = recorder.getDuration();
                Log.d("flutter", "getDuration: " + (System.currentTimeMillis() - start));
                result.success(duration);
                break;
            case "cut":
                System.out.println("cut " + recorder);
                if (recorder == null) {
                    result.error("Not initialized yet", null, null);
                    return;
                }
                // Dart passes an integer, which is handed to cut unchanged; the reply is null.
                Integer arguments = call.arguments();
                recorder.cut(arguments);
                result.success(null);
                break;
            case "pause":
                System.out.println("pause " + recorder);
                if (recorder == null) {
                    result.error("Not initialized yet", null, null);
                    return;
                }
                recorder.pause();
                // The reply is the duration read after pausing.
                duration = recorder.getDuration();
                result.success(duration);
                break;
            case "stop":
                System.out.println("stop " + recorder);
                if (recorder == null) {
                    result.error("Not initialized yet", null, null);
                    return;
                }
                // The field is not cleared after stop, so duration and repair still work on the
                // stopped recorder.
                recorder.stop();
                duration = recorder.getDuration();
                result.success(duration);
                break;
            case "duration":
                System.out.println("duration " + recorder);
                if (recorder == null) {
                    result.error("Not initialized yet", null, null);
                    return;
                }
                duration = recorder.getDuration();
                result.success(duration);
                break;
            case "cutter":
                String filePath = call.arguments();
                if (recorder != null) {
                    recorder.stop();
                    recorder = null;
                }
                // Unlike init, no error handler is set and neither start nor pause is called; the
                // duration is read and returned right away.
                recorder = new MP3Recorder(new File(filePath));
                duration = recorder.getDuration();
                System.out.println("cutter " + duration);
                result.success(duration);
                break;
            case "repair":
                System.out.println("repair " + recorder);
                if (recorder == null) {
                    result.error("Not initialized yet", null, null);
                    return;
                }
                // The reply is null once checkAndRepair returns.
                recorder.checkAndRepair();
                result.success(null);
                break;
            case "getFreeSpace":
                // The free space is measured on the filesystem that holds the app's files
                // directory, and the byte count is sent to Dart as a long.
                StatFs statFs = new StatFs(context.getFilesDir().getPath());
                result.success(statFs.getAvailableBytes());
                break;
            default:
                // Unknown names get notImplemented, but getPlatformVersion is skipped because it
                // was already answered above.
                if (!call.method.equals("getPlatformVersion")) result.notImplemented();
                break;
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // The recorder is stopped and dropped, and the channel handler is cleared.
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        // Once the handler is cleared, later Dart calls on this channel reach no handler.
        channel.setMethodCallHandler(null);
    }
}
