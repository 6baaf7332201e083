/*
 * Plays a recorded lesson in a Flutter fragment placed in a container built in code. onCreate
 * initializes the shared board module and then starts the lesson player with the intent's path,
 * the host name and whether a resource center is supported. Only then is the module's UI fragment
 * built and shown. The lesson provider is cleared from Globals on destroy.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.briretix.Globals;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays a recorded mini lesson on the board ("extra_path").
 */
public class PlayerActivity extends BriretixFFActivity {
    public static final String EXTRA_PATH = "extra_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fragment transaction needs a container id, so the code-built container gets a
        // generated one.
        container.setId(View.generateViewId());
        setContentView(container);
        flutterModule.init(this, false);

        Map<String, Object> params = new HashMap<>();
        params.put("path", getIntent().getStringExtra(EXTRA_PATH));
        params.put("env", Uri.parse(Globals.INSTANCE.getHost()).getHost());
        params.put("supportResourceCenter", Globals.INSTANCE.getLessonProvider() != null
                && Globals.INSTANCE.getLessonProvider().supportResourceCenter());
        flutterModule.startLessonPlayer(params);
        upimeFragment = flutterModule.buildUI();
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), upimeFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        Globals.INSTANCE.setLessonProvider(null);
        super.onDestroy();
    }
}
