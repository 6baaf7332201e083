// Stand-in for the Flutter engine (io.flutter:flutter_embedding): the codec type of platform-view arguments; here arguments pass as objects.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
