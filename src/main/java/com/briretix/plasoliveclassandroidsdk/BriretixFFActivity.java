package com.briretix.plasoliveclassandroidsdk;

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

    @Override
    protected void onDestroy() {
        upimeFragment = null;
        super.onDestroy();
    }
}
