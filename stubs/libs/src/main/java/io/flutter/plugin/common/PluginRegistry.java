// Stand-in for the Flutter engine (io.flutter:flutter_embedding): the plugin callback types.
package io.flutter.plugin.common;

import android.content.Context;
import android.content.Intent;

public interface PluginRegistry {

    /** The v1 plugin registrar: its messenger and the application context. */
    interface Registrar {
        BinaryMessenger messenger();

        Context context();
    }

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
