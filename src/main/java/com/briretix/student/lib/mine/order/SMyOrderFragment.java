/*
 * Shows the student's order list in a paged RecyclerView, and switches to a pickup-point mode when
 * a pickup point id arrives in the arguments. Order loading, cancelling and deleting only fire
 * calls through DataService. Their results come back as broadcasts, which the receiver registered
 * in onCreateView hands to parseData, dealDeleteOrder or dealCancleOrder; refunds use a Retrofit
 * call handled in place. pageStart and mCurPage carry the paging state between the scroll
 * listener, refresh and the failure branch. Order details and pickup verification open as child
 * fragments in rlOrderContainer, and their back callbacks reload page 0.
 */
package com.briretix.student.lib.mine.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.OrderRefundReq;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.mine.order.address.ModifyAddressActivity;
import com.briretix.student.lib.mine.order.address.ModifyAddressDialogFragment;
import com.briretix.student.lib.mine.order.view.MutiProductRefundDialogFragment;
import com.briretix.student.lib.mine.order.view.SOrderShareDialogFragment;
import com.briretix.student.lib.mine.order.view.SingleProductRefundDialogFragment;
import com.briretix.student.lib.model.MyOrderEntity;
import com.briretix.student.lib.model.ProductBean;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.PayPopWindowNew;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.student.lib.view.state.StateLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SMyOrderFragment extends BaseFragment {
    private final static String TAG = SMyOrderFragment.class.getSimpleName();
    /**
     * When true in the arguments, initView hides the rlTop title block; on a pad in pickup mode
     * the block is shown again further down.
     */
    public static final String EXTRA_HIDE_TITLE_BAR = "extra_hide_title_bar";
    Context mContext;
    View view;
    StateLayout mSlLayout;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recycleView;
    SMyOrderAdapter SMyOrderAdapter;
    TextView noDataTv;
    BroadcastReceiver receiver;
    /**
     * Orders from the most recent successful reply, replaced on each parse; the adapter's own
     * dataList is checked separately for emptiness.
     */
    List<MyOrderEntity.ObjBean.ListBean> list;
    /**
     * Adapter position saved by the click handler just before deleteOrder reads the order at it;
     * -1 until a delete is clicked.
     */
    private int clickPosition = -1;
    /**
     * Page code the next load-more request will use. Refresh sets it to 1 because refresh itself
     * asks for page 0.
     */
    int pageStart = 1;
    /**
     * Page code of the last getMyOrder request. The failure branch reads it to tell a first-page
     * failure, which shows the error view, from a later-page failure, which shows a toast.
     */
    int mCurPage;
    TextView title;
    private RelativeLayout mBackRoot;
    //扫码得到的取货点 id,默认值是-1
    private int mPickupPointId = -1;
    /**
     * Set true when the user backs out of the verify page, so the reload that follows does not
     * jump straight back into it when exactly one pickup order remains; no shown code sets it back
     * to false.
     */
    private boolean isFromSVerifyPickupOrderFragment = false;

    /**
     * Stores the pickup point id under the same argument key that initView and onResume read; -1
     * means the full order list.
     */
    public static SMyOrderFragment newInstance(int code) {
        SMyOrderFragment fragment = new SMyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_qr_code_pickup_point_result", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_order_layout, container, false);
        // The host activity is used to register and unregister the receiver, so the same context
        // must be held from onCreateView to onDestroyView.
        mContext = getActivity();
        initView(view);
        // The receiver is registered before any request is sent, so replies to the refresh that
        // onResume triggers always find a listener.
        initBroadCast();
        return view;
    }

    private void initView(View view) {
        title = (TextView) view.findViewById(R.id.title);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        noDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        mBackRoot = (RelativeLayout) view.findViewById(R.id.back_rl);

        if (getArguments() != null && getArguments().getBoolean(EXTRA_HIDE_TITLE_BAR)) {
            //隐藏标题，使用内容块全屏
            View rlTop = view.findViewById(R.id.rlTop);
            rlTop.setVisibility(View.GONE);
        }

        if (getArguments() != null) {
            mPickupPointId = getArguments().getInt("arg_qr_code_pickup_point_result", -1);
        }
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        // Spacing of 16 dp, passed through dp2px, goes below each card and above the first one.
        recycleView.addItemDecoration(new SpacesItemDecoration(ViewUnitConversionUtil.dp2px(getContext(), 16)));
        SMyOrderAdapter = new SMyOrderAdapter(mContext);
        recycleView.setAdapter(SMyOrderAdapter);

        // On a pad in pickup mode the title block is shown even if EXTRA_HIDE_TITLE_BAR hid it,
        // and a back button lets the user return to the full list.
        if (mPickupPointId != -1 && mainApplication.isPad()) {
            View rlTop = view.findViewById(R.id.rlTop);
            rlTop.setVisibility(View.VISIBLE);
            title.setText(R.string.pickup_detail_wait_for_pick);
            SMyOrderAdapter.setmPickupFlag(true);
            mBackRoot.setVisibility(View.VISIBLE);
        }
        mSlLayout = view.findViewById(R.id.sl_error);
        mSlLayout.setErrorClickListener((View v) -> {
            // Retry from the error view asks for page 0 again without changing pageStart.
            getData(mPickupPointId, 0);
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Touches on the list are swallowed while the spinner runs, so no load-more scroll
                // or item click starts in the middle of a refresh.
                forbiddenScroll();
                refresh();
            }
        });
        recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more runs only for the full list; pickup mode never pages.
                if (mPickupPointId == -1) {
                    int lastCompletelyVisibleItemPosition = manager.findLastVisibleItemPosition();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //当屏幕停止滚动，加载下一页数据
                        int lastVisibleItem = lastCompletelyVisibleItemPosition + 1;
                        // Example: with getItemCount() at 10 and the last visible position at 9, 9
                        // + 1 equals 10, so the page at pageStart is requested and pageStart moves
                        // on. If that request fails, the failure branch steps it back, so the next
                        // scroll retries the same page.
                        if (lastVisibleItem == SMyOrderAdapter.getItemCount()) {
                            getData(mPickupPointId, pageStart);
                            pageStart++;
                        }
                    }
                }
            }
        });
        SMyOrderAdapter.setListener(new SMyOrderAdapter.ClickListener() {
            @Override
            public void onClick(int position, int id) {
                // Clicks are ignored during a refresh because the adapter is being cleared and
                // refilled; the bounds check guards against a position left stale by clearData.
                if (refreshLayout.isRefreshing()) {
                    return;
                }
                if (position >= SMyOrderAdapter.getData().size()) {
                    return;
                }
                MyOrderEntity.ObjBean.ListBean order = SMyOrderAdapter.getData().get(position);
                switch (id) {
                    case R.id.cancle_order_tv:
                        // The outcome arrives later as the cancle_stu_order or
                        // cancle_stu_order_fail broadcast.
                        DataService.getService().cancleOrder(mainApplication.getToken(), order.getOrder_sn(), false);
                        break;
                    case R.id.instanly_pay:
                        // An order with pay status 9 opens the share dialog instead of starting a
                        // payment.
                        if (order.getPay_status() == 9) {
                            SOrderShareDialogFragment.Companion.newInstance(order)
                                    .show(getChildFragmentManager(), "MyOrder");
                        } else {
                            payOrder(order.getOrder_sn(), order.getMoney_paid());
                        }
                        break;
                    case R.id.delete_order_tv:
                        // For refundable orders the delete button acts as the refund button.
                        // Orders with more than one product get the multi-product dialog, the rest
                        // get the single-product one, and both pass the order number and the
                        // chosen products to refundOrder.
                        if (order.isOrderCanRefund()) {
                            if (order.getProductList().size() > 1) {
                                MutiProductRefundDialogFragment.Companion
                                        .newInstance(order)
                                        .setOnSelectListener((s, list) -> refundOrder(s, list))
                                        .show(getChildFragmentManager(), MutiProductRefundDialogFragment.Companion.getTAG());
                            } else {
                                SingleProductRefundDialogFragment.Companion
                                        .newInstance(order)
                                        .setOnSelectListener((s, list) -> refundOrder(s, list))
                                        .show(getChildFragmentManager(), MutiProductRefundDialogFragment.Companion.getTAG());
                            }
                        } else {
                            // deleteOrder reads the order back from this saved position.
                            clickPosition = position;
                            deleteOrder();
                        }
                        break;
                    case R.id.root:
                    case R.id.content:
                    case R.id.product_detail:
                        // The back callback restores the title bar and removes the detail page. It
                        // then reloads page 0 and resets pageStart to 1, so paging starts over.
                        SOrderDetailFragment fragment = new SOrderDetailFragment();
                        fragment.setBackInter(() -> {
                            if (getActivity() instanceof SMyOrderActivity) {
                                ((SMyOrderActivity) getActivity()).showTitleBar();
                            }
                            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                            SMyOrderAdapter.clearData();
                            getData(mPickupPointId, 0);
                            pageStart = 1;
                        });
                        Bundle bundle = new Bundle();
                        bundle.putString("fragment_param_info", order.getOrder_sn());
                        fragment.setArguments(bundle);

                        // A pad adds the detail page on top of the container's content; a phone
                        // replaces the content and hides the activity title bar.
                        if (mainApplication.isPad()) {
                            //平板无论如何都显示
                            getChildFragmentManager().beginTransaction().add(R.id.rlOrderContainer, fragment).commitAllowingStateLoss();
                        } else {
                            if (getActivity() instanceof SMyOrderActivity) {
                                ((SMyOrderActivity) getActivity()).hideTitleBar();
                            }
                            getChildFragmentManager().beginTransaction().replace(R.id.rlOrderContainer, fragment).commitAllowingStateLoss();
                        }
                        // The list stays empty while the detail page is open; the back callback
                        // refills it.
                        SMyOrderAdapter.clearData();
                        SMyOrderAdapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_modify_address:
                        //修改用户地址
                        modifyAddress(order.getOrder_sn());
                        break;
                    case R.id.pickup_order://自提order的时候处理
                        //创建一个取货详情的fragment，把当前的传过去
                        initSVerifyPickupOrderFragment(order.getOrder_sn());
                        break;


                }

            }
        });
        mBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mPickupPointId != -1) {//从取货点订单回到全部订单列表
                    refreshToMyOrder();
                } else {
                    // Outside pickup mode the back button closes the host activity.
                    getActivity().finish();
                }
            }
        });
    }


    /**
     * Called by swipe-to-refresh, onResume and refreshToMyOrder. It requests page 0 and sets
     * pageStart to 1, so the first load-more asks for page 1.
     */
    public void refresh() {
        //订单数量 list 归零，从零开始,code 重置一下
        pageStart = 1;
        SMyOrderAdapter.clearData();
        getData(mPickupPointId, 0);
    }

    /**
     * Clears the pickup id in both the field and the arguments. Without the write to the
     * arguments, the next onResume would read the old id back and switch to pickup mode again.
     */
    public void refreshToMyOrder() {//退出取货点模式，回到全部订单列表
        if (mainApplication.isPad()) {
            title.setText(R.string.complete_order);
            mBackRoot.setVisibility(View.GONE);
        }
        SMyOrderAdapter.setmPickupFlag(false);
        mPickupPointId = -1;
        if (getArguments() != null) {
            getArguments().putInt("arg_qr_code_pickup_point_result", -1);
        }
        refresh();
        SMyOrderAdapter.notifyDataSetChanged();
    }

    private void initBroadCast() {
        // Each action carries the raw JSON reply, or just a signal, for a request fired earlier
        // through DataService or by another component.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String result = null;
                if (action.equals("get_my_order")) {
                    result = intent.getStringExtra("myOrderData");
                    parseData(result);
                } else if (action.equals("get_my_order_fail")) {
                    // Undoes the increment made by the scroll listener so the failed page is
                    // requested again; pageStart never drops below 1.
                    if (pageStart != 1) {
                        pageStart--;
                    }
                    refreshLayout.setRefreshing(false);
                    // A failed first page shows the full error view, whose retry asks for page 0
                    // again. A failed later page keeps the loaded list on screen and only shows a
                    // toast.
                    if (mCurPage == 0) {
                        mSlLayout.showError();
                    } else {
                        ToastUtil.showNetErrorShort(mContext);
                    }

                } else if ("delete_stu_order".equals(action)) {
                    result = intent.getStringExtra("deleteOrder");
                    dealDeleteOrder(result);
                } else if ("cancle_stu_order".equals(action)) {
                    result = intent.getStringExtra("cancleOrder");
                    dealCancleOrder(result);
                } else if ("cancle_stu_order_fail".equals(action) || "delete_stu_order_fail".equals(action)) {
                    ToastUtil.showNetErrorShort(mContext);
                } else if ("pay succ".equals(action)) {
                    buySucc();
                } else if ("pay_fail".equals(action)) {
                    ToastUtil.showShort(mContext, R.string.pay_fail);
                } else if ("pickup_err_no_pickup_point".equals(action)) {
                    // When the pickup point is not found, OK only closes the dialog on a pad, but
                    // on a phone it closes the whole activity.
                    SimplealertDialog dialog = new SimplealertDialog(mContext, R.string.pickup_not_exist, R.string.commonui_ok, true, true, R.style.MyDialogStyle);
                    dialog.setOnClickListener(new SimplealertDialog.OnClickListener() {
                        @Override
                        public void onOk() {
                            if (mainApplication.isPad()) {
                                dialog.dismiss();
                            } else {
                                requireActivity().finish();
                            }
                        }
                    });
                    dialog.show();
                } else if ("to_verify_pickup_page".equals(action)) {
                    // Opens the verify page for the order number carried in the extra.
                    String pickupOrderSn = intent.getStringExtra("to_verify_pickup_page");
                    initSVerifyPickupOrderFragment(pickupOrderSn);
                }

            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_my_order");
        filter.addAction("get_my_order_fail");
        filter.addAction("delete_stu_order");
        filter.addAction("delete_stu_order_fail");
        filter.addAction("cancle_stu_order");
        filter.addAction("cancle_stu_order_fail");
        filter.addAction("pay succ");
        filter.addAction("pay_fail");
        filter.addAction("pickup_err_no_pickup_point");
        filter.addAction("to_verify_pickup_page");
        // Only senders holding the named permission can deliver these actions; the receiver is
        // removed again in onDestroyView.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pickup id is read again on every resume, so a value written into the arguments, as
        // refreshToMyOrder does, takes effect here. Every resume ends in a reload of page 0.
        if (getArguments() != null) {
            mPickupPointId = getArguments().getInt("arg_qr_code_pickup_point_result", -1);
            if (mPickupPointId != -1) {
                title.setText(R.string.pickup_detail_wait_for_pick);
                SMyOrderAdapter.setmPickupFlag(true);
            }
        }

        refresh();
    }

    /**
     * Handles a getMyOrder reply. It stops the spinner, then with code 0 picks one of four
     * outcomes: the empty view, a direct jump to the verify page, a replaced pickup list, or
     * handing the page to setData for the full list. Any other code shows a network toast.
     */
    private void parseData(String result1) {
        Gson gson = new Gson();
        MyOrderEntity myorder = gson.fromJson(result1, MyOrderEntity.class);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (myorder.getCode() == 0) {
            list = myorder.getObj().getList();
            // The empty view is shown only when both this page and the adapter are empty, so an
            // empty later page leaves the loaded orders on screen.
            if (list.size() == 0 && SMyOrderAdapter.dataList.size() == 0) {
                if (mPickupPointId != -1) {
                    SMyOrderAdapter.notifyDataSetChanged();
                    mSlLayout.showEmpty(mContext.getResources().getString(R.string.pickup_no_detail));
                } else {
                    SMyOrderAdapter.notifyDataSetChanged();
                    mSlLayout.showEmpty(mContext.getResources().getString(R.string.no_order_info));
                }
            } else {
                // Example: scanning a pickup point with exactly one waiting order opens its verify
                // page directly. After backing out, isFromSVerifyPickupOrderFragment is true, so
                // the same single order is listed instead of reopened.
                if (list.size() == 1 && mPickupPointId != -1 && !isFromSVerifyPickupOrderFragment ) {//只有一条订单，跳过列表页，直接去详情页
                    initSVerifyPickupOrderFragment(list.get(0).getOrder_sn());
                } else if (mPickupPointId != -1) {
                    title.setText(R.string.pickup_detail_wait_for_pick);
                    SMyOrderAdapter.setmPickupFlag(true);
                    // In pickup mode this reply replaces the list, since that mode loads only one
                    // page.
                    SMyOrderAdapter.clearData();
                    mSlLayout.showContent();
                    SMyOrderAdapter.setData(list);
                    SMyOrderAdapter.notifyDataSetChanged();
                } else {//正常显示全部订单列表
                    mSlLayout.showContent();
                    SMyOrderAdapter.setData(list);
                }

            }
        } else {
            ToastUtil.showNetErrorShort(mContext);
        }
    }

    private void dealDeleteOrder(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // Code 0 means the order was deleted; the list is cleared and page 0 requested again.
            if (obj.getInt("code") == 0) {
                SMyOrderAdapter.clearData();
                getData(mPickupPointId, 0);

                ToastUtil.showShort(mContext, R.string.delete_order_success);
            } else {
                ToastUtil.showShort(mContext, R.string.delete_order_fail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dealCancleOrder(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("code") == 0) {
                ToastUtil.showShort(mContext, R.string.cancle_order_success);
                // Showing the spinner blocks item clicks and list touches until parseData turns it
                // off.
                refreshLayout.setRefreshing(true);
                SMyOrderAdapter.clearData();
                getData(mPickupPointId, 0);
            } else {
                ToastUtil.showShort(mContext, R.string.cancle_order_fail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one refund item per chosen product from its product id and total. The request runs on
     * an IO thread and reports back on the main thread, and AutoDispose drops the subscription at
     * ON_DESTROY so its callbacks do not reach a destroyed fragment.
     */
    void refundOrder(String orderSn, List<ProductBean> productList) {
        List<OrderRefundReq.RefundItem> itemList = new ArrayList<>();
        for (ProductBean productBean : productList) {
            itemList.add(new OrderRefundReq.RefundItem(productBean.getProductId(), productBean.getTotal()));
        }
        OrderRefundReq req = new OrderRefundReq(orderSn, itemList);

        RetrofitHelper.getService()
                .refund(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                        (obj) -> {
                            YXTLog.i(TAG, obj);
                            ToastUtil.showToastDialog(mContext, com.briretix.student.lib.R.string.refund_request_successful);
                        },
                        (throwable -> {
                            YXTLog.e(TAG, "Refund failed:" + throwable);
                            ToastUtil.showToastDialog(mContext, com.briretix.student.lib.R.string.refund_request_failed);
                        })
                );
    }

    private void modifyAddress(String orderSn) {
        // A pad edits the address in a dialog over this screen; a phone opens a separate activity.
        if (MainApplication.getApplication().isPad()) {
            ModifyAddressDialogFragment.Companion.getInstance(orderSn)
                    .show(getChildFragmentManager(), ModifyAddressDialogFragment.Companion.getTAG());
        } else {
            ModifyAddressActivity.Companion.gotoModifyActivity(mContext, orderSn);
        }
    }

    private void deleteOrder() {
        // clickPosition was set and bounds-checked by the click handler just before this call.
        MyOrderEntity.ObjBean.ListBean order = SMyOrderAdapter.getData().get(clickPosition);
        DataService.getService().deleteOrder(mainApplication.getToken(), order.getOrder_sn(), false);
    }

    /***
     * @Description  点击立即付款发起支付请求
     */
    private void payOrder(String orderSn, double monye) {
        // The pop-up offers the payment providers from the organisation settings.
        List<String> methodList = OrgSettingUtil.Companion.getInstance().getPayProvider();

        // Locale.ROOT keeps a dot as the decimal separator, so parseDouble can read the text back
        // whatever the device locale. Example: 1999 becomes 19.99.
        double money = Double.parseDouble(String.format(Locale.ROOT, "%.2f", monye / 100)); //分转元
        PayPopWindowNew payPopWindow = new PayPopWindowNew();
        payPopWindow.showPopWindow(view, mContext, methodList, money, orderSn, false);
    }

    private void buySucc() {
        SimplealertDialog dialog = new SimplealertDialog(mContext, R.string.dialog_default_title, R.string.buy_succ_less, R.string.commonui_ok);
        dialog.show();
    }

    /**
     * Asks for one page of 10 orders at the given pickup point, or all orders for -1, and records
     * the page code for the failure branch. The reply arrives through the receiver.
     */
    private void getData(int pickupPointId, int code) {
        mCurPage = code;
        DataService.getService().getMyOrder(mainApplication.getToken(), pickupPointId, code, 10);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in onCreateView, so later broadcasts no longer reach
        // this fragment's released views.
        if (null != receiver) {
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    private void forbiddenScroll() {
        // A new listener is set on each refresh; it consumes events only while the spinner is
        // shown and lets them through afterwards.
        recycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (refreshLayout.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Puts space under every item and above the first item only, so the gaps between cards and at
     * the top of the list are all the same size.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = space;

            // Add top margin only for the first item
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * The verify page currently shown, or null; while it is not null, no second verify page can be
     * opened.
     */
    SVerifyPickupOrderFragment verifyPickupOrderFragment;

    private void initSVerifyPickupOrderFragment(String pickupOrderSn) {
        // Ignores a repeat request while a verify page is open, for example a broadcast that
        // arrives after a parse has already opened one.
        if (verifyPickupOrderFragment != null) {
            return;
        }
        verifyPickupOrderFragment = new SVerifyPickupOrderFragment();
        verifyPickupOrderFragment.setBackInter(() -> {

            isFromSVerifyPickupOrderFragment = true;

            if (!mainApplication.isPad() && getActivity() instanceof SMyOrderActivity) {
                // runOnUiThread makes the title bar change on the UI thread even if the callback
                // runs on another thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((SMyOrderActivity) getActivity()).showTitleBar();
                    }
                });
            }
            getChildFragmentManager().beginTransaction().remove(verifyPickupOrderFragment).commitAllowingStateLoss();
            // Clearing the field lets the next single-order reply or broadcast open a new verify
            // page.
            verifyPickupOrderFragment = null;
            SMyOrderAdapter.clearData();
            getData(mPickupPointId, 0);
            pageStart = 1;
        });
        Bundle bundle = new Bundle();
        bundle.putString("pickup_order_sn", pickupOrderSn);
        verifyPickupOrderFragment.setArguments(bundle);
        if (mainApplication.isPad()) {
            //平板无论如何都显示
            getChildFragmentManager().beginTransaction().add(R.id.rlOrderContainer, verifyPickupOrderFragment).commitAllowingStateLoss();
        } else {
            if (getActivity() instanceof SMyOrderActivity) {
                ((SMyOrderActivity) getActivity()).hideTitleBar();
            }
            getChildFragmentManager().beginTransaction().replace(R.id.rlOrderContainer, verifyPickupOrderFragment).commitAllowingStateLoss();
        }
        // The list stays empty behind the verify page; the back callback reloads page 0.
        SMyOrderAdapter.clearData();
        SMyOrderAdapter.notifyDataSetChanged();
    }
}
