// Stand-in for the Flutter engine (io.flutter:flutter_embedding): the standard codec; here arguments pass as objects.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {

    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
