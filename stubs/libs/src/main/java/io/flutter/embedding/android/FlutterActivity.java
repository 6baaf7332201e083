// Stand-in for the Flutter engine (io.flutter:flutter_embedding): a screen hosting a cached engine; its Dart UI can't run here, so it shows an empty surface.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {

    static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";

    public static class CachedEngineIntentBuilder {
        private final String cachedEngineId;

        CachedEngineIntentBuilder(String cachedEngineId) {
            this.cachedEngineId = cachedEngineId;
        }

        public Intent build(Context context) {
            return new Intent(context, FlutterActivity.class)
                    .putExtra(EXTRA_CACHED_ENGINE_ID, cachedEngineId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public static CachedEngineIntentBuilder withCachedEngine(String cachedEngineId) {
        return new CachedEngineIntentBuilder(cachedEngineId);
    }

    private FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        engine = FlutterEngineCache.getInstance().get(id);
        if (engine == null) {
            throw new IllegalStateException(
                    "The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + id + "'");
        }
        engine.getActivityControlSurface().attachToActivity(this);
        // The screen is a bare FrameLayout, so nothing is drawn, whereas the real activity shows a
        // FlutterView that renders the engine's Dart UI.
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        engine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        engine.getActivityControlSurface().detachFromActivity();
        super.onDestroy();
    }
}
