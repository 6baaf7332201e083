/*
 * Opens the order-detail screen for the order number passed in the intent, and closes at once if
 * that number is missing or empty. It shows the order in an SOrderDetailFragment placed in the
 * shared container layout. The optional action extra is passed to the fragment only when it is
 * non-empty.
 */
package com.briretix.student.lib.mine.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.briretix.yxt.base.base.BaseActivity;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;

public class SMyOrderDetailActivity extends BaseActivity {
    public static final String EXTRA_ORDER_SN = "extra_order_sn";
    public static final String EXTRA_ORDER_DETAIL_ACTION = "extra_order_detail_action";

    private static final String TAG = "SMyOrderDetailActivity";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        findViewById(R.id.ll_title).setVisibility(View.GONE);
        // With no intent, orderSn becomes null and action becomes "". A missing action extra still
        // gives null, which TextUtils.isEmpty also treats as empty.
        String orderSn = getIntent() != null ? getIntent().getStringExtra(EXTRA_ORDER_SN) : null;
        String action = getIntent() != null ? getIntent().getStringExtra(EXTRA_ORDER_DETAIL_ACTION) : "";
        if (TextUtils.isEmpty(orderSn)) {
            YXTLog.e(TAG, "MarketOrderDetailActivity: orderSn is empty.");
            finish();
            return;
        }
        // On recreation the fragment manager restores the fragment already tagged TAG, so adding a
        // new one here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        SOrderDetailFragment fragment = new SOrderDetailFragment();
        Bundle bundle = new Bundle();
        // The fragment reads these bundle keys, so they must match the keys it looks up.
        bundle.putString("fragment_param_info", orderSn);
        if (!TextUtils.isEmpty(action)) {
            bundle.putString("arg_order_detail_action", action);
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment, TAG).commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public String getName() {
        return null;
    }
}
