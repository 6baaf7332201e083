/*
 * Lists the devices bound to the account, with pull-to-refresh and empty and error states, and
 * lets the user unbind one. Fragments are built through newInstance, which sets the back handler
 * and whether the header is hidden. initView builds the list, links the adapter's unbind callback
 * to unBindDevice and posts the first load. getDeviceList fills the adapter or switches the
 * StateLayout to empty or error. unBindDevice shows a progress dialog and calls the unbind
 * request. On success it either removes the row or, when the unbound id equals this device's UUID,
 * sends the "token error no tip" broadcast.
 */
package com.briretix.student.lib.mine.settings.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.UnbindDeviceReq;
import com.briretix.student.lib.api.response.DeviceListResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.mine.BackInter;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ADeviceManageFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = ADeviceManageFragment.class.getCanonicalName();

    private RelativeLayout rlBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private DeviceAdapter adapter;
    private TextView tvTips;
    private BackInter backInter;
    /**
     * Both factories assign it, so it is non-null after newInstance; true hides the header in
     * initView.
     */
    private Boolean hideNavbar = false;

    //默认情况下：显示顶部导航条
    public static ADeviceManageFragment newInstance(BackInter backinter) {
        ADeviceManageFragment fragment = new ADeviceManageFragment();
        fragment.backInter = backinter;
        fragment.hideNavbar = false;
        return fragment;
    }

    public static ADeviceManageFragment newInstance(BackInter backinter, boolean hideNavbar) {
        ADeviceManageFragment fragment = new ADeviceManageFragment();
        fragment.backInter = backinter;
        fragment.hideNavbar = hideNavbar;
        return fragment;
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private StateLayout stateLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a_device_manage, container, false);
        initView(view);
        return view;
    }


    private void initView(View v) {
        rlBack = (RelativeLayout) v.findViewById(R.id.rlBack);
        // The back button is made visible here regardless of the layout default.
        rlBack.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) v.findViewById(R.id.headerTitle);
        tvTitle.setText(R.string.device_manage);
        tvTips = (TextView) v.findViewById(R.id.tvTips);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh_device_layout);
        stateLayout = (StateLayout) v.findViewById(R.id.stateLayout);

        // 设备管理页的顶部导航条是否显示
        RelativeLayout commHeader = (RelativeLayout) v.findViewById(R.id.commHeader);
        // findViewById returns null when the layout has no commHeader, so the null check keeps
        // this from failing for such layouts.
        if (commHeader != null && hideNavbar) {
            commHeader.setVisibility(View.GONE);
        }

        // Pull-to-refresh and a tap on the empty state both reload through getDeviceList, whose
        // callbacks clear the refresh spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getDeviceList();
        });

        stateLayout.setEmptyImage(R.drawable.bg_empty);
        stateLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDeviceList();
            }
        });
        recyclerView = v.findViewById(R.id.rvGroup);
        adapter = new DeviceAdapter(getContext());
        // Must be set for unbinding to work: the adapter only opens its confirm dialog when this
        // callback is non-null.
        adapter.unbindCallback = new DeviceAdapter.DeviceUnbindCallback() {
            @Override
            public void onDeviceToUnbind(long id, String deviceId) {
                unBindDevice(id, deviceId);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Deferred to the view's message queue, so the spinner and the first load start once the
        // view is attached.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                getDeviceList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                // With no backInter the back tap does nothing here; it does not fall back to
                // finishing the activity.
                if (backInter != null)
                    backInter.back();
                break;
            default:
                break;

        }

    }

    @Override
    public String getName() {
        // Fixed label for this page, the Chinese for "device management".
        return "设备管理";
    }

    private void getDeviceList() {
        // The request runs on the io scheduler and results arrive on the main thread. onSubscribe
        // keeps no Disposable.
        RetrofitHelper.getService().getDeviceList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeviceListResp listResp) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A null or empty list shows the empty state, and the adapter keeps
                        // whatever rows it held before.
                        if (listResp.list != null && listResp.list.size() != 0) {
                            adapter.setData(listResp.list);
                            stateLayout.showContent();
                        } else {
                            // Each of onNext, onError and onComplete clears the spinner, so it
                            // stops whichever way the request ends.
                            stateLayout.showEmpty("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                        YXTLog.e(TAG, "设备管理:网络:" + e.toString());
                        stateLayout.showError();
                    }

                    @Override
                    public void onComplete() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Progress dialog for the unbind in flight. Whichever callback runs first dismisses it and
     * sets it to null, so later callbacks skip dismissing.
     */
    LoadingDialog myDialog;

    private void unBindDevice(long id, String deviceId) {
        myDialog =
                CustomProgressDialog.getMyDialog(getActivity(), R.string.sending,
                        true);
        myDialog.show();
        RetrofitHelper.getService().unbindDevice(new UnbindDeviceReq(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object object) {
                if (myDialog != null) {
                    myDialog.dismiss();
                    myDialog = null;
                }
                //解绑的若是当前设备则退出登录
                String currentDeviceId = DeviceUUIDUtils.getDeviceUUID(getActivity(), mainApplication.isPad());
                // The current device id comes from DeviceUUIDUtils with the pad flag. A null
                // deviceId never matches. In the matching branch the row is not removed; only the
                // broadcast is sent.
                if (deviceId != null && currentDeviceId.equals(deviceId))
                {
                    ADeviceManageFragment.this.mContext.sendBroadcast(new Intent("token error no tip"));
                } else {
                    ToastUtil.showShort(getActivity(), R.string.device_unbind_success);
                    // Removes the row locally by its numeric id without reloading the list from
                    // the server.
                    adapter.removeDevice(id);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (myDialog != null) {
                    myDialog.dismiss();
                    myDialog = null;
                }
                // On failure the row stays in the list and only a toast is shown.
                ToastUtil.showShort(getActivity(), R.string.device_unbind_fail);
            }

            @Override
            public void onComplete() {
                if (myDialog != null) {
                    myDialog.dismiss();
                    myDialog = null;
                }
            }
        });
    }

    public static final String UNBINDE_CURRENT_DEVICE = "UNBINDE_CURRENT_DEVICE";
}
