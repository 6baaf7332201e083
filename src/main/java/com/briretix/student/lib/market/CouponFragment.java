/*
 * Shows the user's usable or expired coupons in two tabs. Loading is split across two paths:
 * requestData only asks DataService for coupons in a given state, and the result comes back as a
 * get_mycoupons broadcast. The receiver registered in onCreateView passes that broadcast to
 * responseData, which parses it and feeds the adapter. currentTab links the two paths, choosing
 * the state on pull-to-refresh and the card style when data arrives. Tapping a card's use area
 * broadcasts a navigation request, with optional product parameters, and finishes the activity.
 */
package com.briretix.student.lib.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.model.CouponsEntity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponFragment extends BaseFragment implements CouponAdapter.Listener {
    //点击去使用时，跳到商店
    public static final String NAVIGATE_SHOP = "navigate_to_shop";

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ViewGroup ll_empty;
    Context mContext;
    BroadcastReceiver receiver;

    int currentTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
        // The hosting activity is used to register and unregister the receiver, build the adapter
        // and show toasts.
        mContext = getActivity();
        initView(rootView);
        // Registering before requestData(1) puts the receiver in place before the first request is
        // issued.
        initBroadCast();
        // State 1 asks for usable coupons, which matches the default currentTab of 0.
        requestData(1);
        return rootView;
    }

    void initView(View rootview) {
        refreshLayout = (SwipeRefreshLayout) rootview.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(() -> {
            // Maps the tab index back to a service state: tab 0 gives 1 and tab 1 gives 2.
            requestData(currentTab == 0 ? 1 : 2);
        });

        SegmentedGroup segmented = (SegmentedGroup) rootview.findViewById(R.id.segmented);
        segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.radio_button_enable:
                        // The request goes out before currentTab changes; the value set next is
                        // what setData later passes to the adapter.
                        requestData(1);
                        currentTab = 0;
                        break;
                    case R.id.radio_button_expire:
                        requestData(2);
                        currentTab = 1;
                        break;
                }
            }
        });

        recyclerView = (RecyclerView) rootview.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list. setData reads it back from the RecyclerView
        // instead of keeping it in a field.
        CouponAdapter adapter = new CouponAdapter(mContext, this);
        recyclerView.setAdapter(adapter);

        ll_empty = (ViewGroup) rootview.findViewById(R.id.ll_empty);
        // Stays hidden until a response arrives. responseData shows it first and hides it only
        // when coupons were parsed.
        ll_empty.setVisibility(View.INVISIBLE);
    }

    private void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("get_mycoupons".equals(intent.getAction())) {
                    // Stops the refresh spinner on any get_mycoupons broadcast, whichever tab made
                    // the request.
                    refreshLayout.setRefreshing(false);
                    String response = intent.getStringExtra("get_mycoupons");
                    responseData(response);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_mycoupons");
        // Only senders holding the "com.briretix.P_yxt" permission are delivered. The receiver is
        // removed again in onDestroyView.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    //state，优惠券状态 1:可用; 2:已过期
    void requestData(int state) {
        MainApplication application = MainApplication.getApplication();
        DataService.getService().getMyCoupons(application.getToken(), state);
    }

    void responseData(String data) {
        // Shown up front so that every outcome except a successful, non-empty list leaves the
        // empty view visible, including error codes and parse failures.
        ll_empty.setVisibility(View.VISIBLE);
        try {
            JSONObject root = new JSONObject(data);
            // A missing code reads as -1 and, like any nonzero code, leads only to the toast; the
            // adapter keeps its previous list in that case.
            int code = root.optInt("code", -1);
            if (code == 0) {
                ArrayList<CouponsEntity> coupons = new ArrayList<>();
                JSONArray obj = root.getJSONArray("obj");
                for (int i = 0; i < obj.length(); i++) {
                    JSONObject item = (JSONObject) obj.get(i);
                    // Each array element is turned back into a string and mapped onto
                    // CouponsEntity by Gson.
                    CouponsEntity e = new Gson().fromJson(item.toString(), CouponsEntity.class);
                    coupons.add(e);
                }
                setData(coupons);

                if (coupons.size() > 0) {
                    ll_empty.setVisibility(View.INVISIBLE);
                }
            } else {
                ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON, or that lacks an obj array, clears the list before
            // the error toast.
            setData(new ArrayList<>());
            ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
        }
    }

    void setData(List<CouponsEntity> coupons) {
        CouponAdapter adapter = (CouponAdapter) recyclerView.getAdapter();
        // Passes the current tab so the adapter styles cards for whichever tab is active when the
        // response is handled.
        adapter.setData(coupons, currentTab);
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) mContext.unregisterReceiver(receiver);
        super.onDestroyView();
    }


    @Override
    public void couponAdapterItemClicked(CouponsEntity entity){
        String jsonParams;
        // Product type 1, shown with the partial-use text in the adapter, sends the type and
        // coupon id as a JSON string. Every other type sends an empty string.
        if(entity.getApplyProductType() == 1){
            JSONObject params = new JSONObject();
            try {
                params.put("couponProType",entity.getApplyProductType());
                params.put("couponId",entity.getCouponId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonParams = params.toString();
        } else {
            jsonParams = "";
        }
        mContext.sendBroadcast(new Intent(NAVIGATE_SHOP).putExtra("params", jsonParams));
        // Finishes the hosting activity right after sending, so navigation is left to whatever
        // receives NAVIGATE_SHOP.
        getActivity().finish();
    }

    /**
     * 显示规则内容弹框
     */
    public void showRuleDialog () {
        DialogUtil.INSTANCE.showSimpleDialog(mContext, R.drawable.coupon_rule, R.string.rules, R.string.coupon_rule);
    }
}
