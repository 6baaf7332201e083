/*
 * Dialog-style screen that shows the phone number passed in the PHONE_NUMBER extra and lets the
 * user cancel or call it. Calling first asks for the call permission through XXPermissions. Only a
 * full grant starts a direct call, and every outcome of the request closes the screen, with a
 * toast whenever no call is made.
 */
package com.briretix.student.lib.app.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.student.lib.R;

import java.util.List;

public class ConsultingPhoneActivity extends Activity {

    TextView tvPhone;
    TextView tvCancel;
    TextView tvCall;


    String phoneNumber = "";

    public static final String PHONE_NUMBER = "phone_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_consulting_dialog);
        // Null when the extra is absent.
        phoneNumber = getIntent().getStringExtra(PHONE_NUMBER);
        init(phoneNumber);
    }

    private void init(String phoneNumber) {
        tvPhone = findViewById(R.id.tvPhone);
        tvPhone.setText(phoneNumber);
        tvCancel = findViewById(R.id.tvCancel);
        tvCall = findViewById(R.id.tvCall);
        tvCancel.setOnClickListener(view -> {
            finish();
        });
        tvCall.setOnClickListener(view -> {
            XXPermissions.with(this).permission("android.permission.CALL_PHONE").request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // all is false when only part of the requested permissions was granted, so the
                    // call is placed only on a full grant.
                    if (all) {
                        call(phoneNumber);
                        finish();
                    } else {
                        ToastUtil.showShort(ConsultingPhoneActivity.this, R.string.callTip);
                        finish();
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    ToastUtil.showShort(ConsultingPhoneActivity.this, R.string.callTip);
                    finish();
                }
            });
        });
    }

    private void call(String phoneNumber) {
        // ACTION_CALL dials at once with no dialer confirmation and requires CALL_PHONE, which is
        // why the permission is requested before this runs.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Same permission string that init passes to XXPermissions.
     */
    public static final String CALL_PERMISSION = "android.permission.CALL_PHONE";

}
