/*
 * Hosts a DataCenterPadFragment in R.id.container and forwards four launch intent extras to it as
 * fragment arguments under the same keys. The boolean extras default to false when absent, and the
 * scene string may be null.
 */
package cn.briretix.yxt.doccenter.pad;

import android.os.Bundle;

import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.doccenter.R;

public class ResourceCenterActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_center);
        DataCenterPadFragment fragment = new DataCenterPadFragment();
        boolean mIsDataCenterUpload = getIntent().getBooleanExtra("data_center_upload_file", false);
        boolean isMultiSelect = getIntent().getBooleanExtra("multi_select", false);
        boolean mIsShowAi = getIntent().getBooleanExtra("data_center_show_ai", false);

        Bundle bundle = new Bundle();
        bundle.putBoolean("data_center_upload_file", mIsDataCenterUpload);
        bundle.putString("data_center_scene", getIntent().getStringExtra("data_center_scene"));
        bundle.putBoolean("multi_select", isMultiSelect);
        bundle.putBoolean("data_center_show_ai", mIsShowAi);
        fragment.setArguments(bundle);
        // replace removes any fragment already in the container, so after creation the container
        // holds only this new fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
