// Stand-in for the Flutter engine (io.flutter:flutter_embedding): the plugin callback types.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {

    /** The v1 plugin registrar; only its messenger is used. */
    interface Registrar {
        BinaryMessenger messenger();
    }

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
