// Stand-in for the Flutter engine (io.flutter:flutter_embedding): the plugins attached to an engine.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {

    void add(FlutterPlugin plugin);
}
