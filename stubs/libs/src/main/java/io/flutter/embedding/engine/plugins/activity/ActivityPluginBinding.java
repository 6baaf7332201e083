// Stand-in for the Flutter engine (io.flutter:flutter_embedding): the activity an ActivityAware plugin works with.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import io.flutter.plugin.common.PluginRegistry;

public interface ActivityPluginBinding {

    Activity getActivity();

    void addActivityResultListener(PluginRegistry.ActivityResultListener listener);
}
