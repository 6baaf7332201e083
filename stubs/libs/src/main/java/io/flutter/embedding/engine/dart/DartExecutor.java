// Stand-in for the Flutter engine (io.flutter:flutter_embedding): the Dart side of an engine, reduced to a registry of channel handlers (no Dart VM);
// of the board it only answers the exit request ("dealTool" exitPrepareLesson on "upimeMethod") with the board's exit event (control 3000, 37).
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private DartEntrypoint entrypoint;

    {
        // The board closes on its exit request and then sends its exit event, later, as a real engine answers.
        dartHandlers.put("upimeMethod", (call, result) -> {
            if (!"dealTool".equals(call.method) || !"exitPrepareLesson".equals(call.argument("name"))) {
                result.notImplemented();
                return;
            }
            result.success(null);
            new Handler(Looper.getMainLooper()).post(() -> send("upimeMethod",
                    new MethodCall("control", Collections.singletonMap("message", Arrays.asList(3000, 37))), null));
        });
    }

    /** Starts the entrypoint once; later calls are ignored, as on a real engine. */
    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint == null) {
            entrypoint = dartEntrypoint;
        }
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            nativeHandlers.remove(channel);
        } else {
            nativeHandlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        deliver(nativeHandlers.get(channel), call, result);
    }

    @Override
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /** A call nobody handles answers notImplemented, as a missing handler does on a real engine. */
    @Override
    public void invokeDart(String channel, MethodCall call, MethodChannel.Result result) {
        deliver(isExecutingDart() ? dartHandlers.get(channel) : null, call, result);
    }

    private static void deliver(MethodChannel.MethodCallHandler handler, MethodCall call, MethodChannel.Result result) {
        MethodChannel.Result reply = result != null ? result : new MethodChannel.Result() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        };
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, reply);
        } catch (RuntimeException e) {
            reply.error("error", e.getMessage(), null);
        }
    }
}
