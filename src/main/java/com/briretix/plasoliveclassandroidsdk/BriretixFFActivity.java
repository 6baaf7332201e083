package com.briretix.plasoliveclassandroidsdk;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import cn.briretix.bridge.FlutterModule;

import io.flutter.embedding.android.FlutterFragment;

/**
 * Host of the Flutter board: the shared board module and the fragment showing its engine.
 */
public abstract class BriretixFFActivity extends AppCompatActivity {
    protected FlutterModule flutterModule = FlutterModule.Companion.getMODULE();
    /**
     * Set once the board UI is built; null before.
     */
    protected FlutterFragment upimeFragment;
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onDestroy() {
        upimeFragment = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
