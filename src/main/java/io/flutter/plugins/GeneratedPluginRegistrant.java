package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with an engine; the engine calls it when it is created.
 */
@Keep
public final class GeneratedPluginRegistrant {
    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new cn.briretix.upime_common_native.UpimeCommonNativePlugin());
        flutterEngine.getPlugins().add(new cn.briretix.prtcw.PrtcwPlugin());
        flutterEngine.getPlugins().add(new cn.briretix.mp3_recorder.Mp3RecorderPlugin());
    }
}
