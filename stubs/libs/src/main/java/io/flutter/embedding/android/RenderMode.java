// Stand-in for the Flutter engine (io.flutter:flutter_embedding): how a Flutter UI would be rendered.
package io.flutter.embedding.android;

public enum RenderMode {
    surface, texture, image
}
