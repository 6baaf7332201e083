/*
 * Builds a screen around a single DataCenterPadFragment placed in R.id.container, whose behaviour
 * is set by four intent extras: the upload flag, the scene, multi-select and the AI flag. Each
 * extra is copied under the same key into the fragment's argument bundle.
 */
package com.briretix.student.lib.doccenter;

import android.os.Bundle;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.doccenter.pad.DataCenterPadFragment;

/**
 * Hosts a DataCenterPadFragment and passes the intent's options on to it.
 */

public class ResourceCenterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because the transaction below places the fragment into
        // R.id.container from this layout.
        setContentView(R.layout.activity_resource_center);
        DataCenterPadFragment dataCenterPadFragment = new DataCenterPadFragment();
        // Missing boolean extras fall back to false, and a missing scene is read as null and
        // passed on as null.
        boolean is_upload_file = getIntent().getBooleanExtra("data_center_upload_file", false);
        String scene = getIntent().getStringExtra("data_center_scene");
        boolean mutilSelect = getIntent().getBooleanExtra("multi_select", false);
        boolean is_show_ai = getIntent().getBooleanExtra("data_center_show_ai", false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("data_center_upload_file", is_upload_file);
        bundle.putString("data_center_scene", scene);
        bundle.putBoolean("multi_select", mutilSelect);
        bundle.putBoolean("data_center_show_ai", is_show_ai);
        // The arguments are attached before the commit, so the fragment can read them once it is
        // created.
        dataCenterPadFragment.setArguments(bundle);
        // Replace removes any fragment already in the container, so a second onCreate after
        // recreation still leaves one fragment there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, dataCenterPadFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
