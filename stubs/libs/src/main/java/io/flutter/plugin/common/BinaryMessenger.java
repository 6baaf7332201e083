// Stand-in for the Flutter engine (io.flutter:flutter_embedding): the per-engine message bus; calls pass as objects, no Dart VM runs.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Native side: sets (or with null removes) the handler for calls that arrive on a channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Dart to native: delivers a call to the native handler of the channel; tests send calls in with this. */
    void send(String channel, MethodCall call, MethodChannel.Result result);

    /** Dart side: sets the handler that receives the calls the app invokes on a channel. */
    void setDartHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Native to Dart: delivers a call to the Dart-side handler of the channel. */
    void invokeDart(String channel, MethodCall call, MethodChannel.Result result);
}
