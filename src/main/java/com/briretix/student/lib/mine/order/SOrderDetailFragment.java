/*
 * Shows one student order in detail. onCreateView reads the order serial from the arguments, binds
 * the views, registers a permission-guarded broadcast receiver and an EventBus listener, and then
 * fetches the order. Each fetch stores the OrderDetailBean and its address, write-off and pickup
 * parts in fields. updateOrderDetail then fills in the prices, the shipping or pickup panel, a
 * status header and the bottom buttons (chosen by pay status and refundability), and requests the
 * course consultant. Bottom-bar taps cancel, delete, pay, refund or change the address, and the
 * receiver reacts to cancel, delete and payment result actions by updating the header or leaving
 * the screen. A payment-success broadcast sets a flag that the next onResume turns into a handler
 * message, which shows a success dialog.
 */
package com.briretix.student.lib.mine.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.StringResUtil;
import cn.briretix.yxt.commonui.util.TimeFormatUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.StringUtil;

import com.briretix.student.lib.AppConfig;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.ConsultantRequest;
import cn.briretix.yxt.http.api.request.OrderDetailRequest;
import cn.briretix.yxt.http.api.request.OrderRefundReq;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.mine.BackInter;
import com.briretix.student.lib.mine.CourseConsultantFragment;
import com.briretix.student.lib.mine.order.address.ModifyAddressActivity;
import com.briretix.student.lib.mine.order.address.ModifyAddressDialogFragment;
import com.briretix.student.lib.mine.order.view.MutiProductRefundDialogFragment;
import com.briretix.student.lib.mine.order.view.SingleProductRefundDialogFragment;
import cn.briretix.yxt.http.model.ConsultantBean;
import com.briretix.student.lib.model.MyOrderEntity;
import com.briretix.student.lib.model.OrderDetailBean;
import com.briretix.student.lib.model.ProductBean;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.PayPopWindowNew;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.util.TimeUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学员端订单详情fragment
 *
 */
public class SOrderDetailFragment extends BaseFragment implements
	View.OnClickListener {
    /**
     * Log tag used by refundOrder when it writes the refund response or failure to YXTLog.
     */
    private final static  String TAG = "SOrderDetailFragment";

    /**
     * Used only as clipboard labels, passed to copyTextToClipboard by the position row, the order
     * number row and the tracking number row.
     */
    public static final String ADDRESS = "address";

    public static final String ORDER_SN = "orderSn";
    public static final String TRACKING_NUMBER = "trackingNumber";
    private RelativeLayout rlBack;
    /**
     * Set by the host through setBackInter. While it is null, the back row does nothing, and a
     * successful delete on pad finishes the hosting activity instead.
     */
    private BackInter backInter;

    private ImageView imageStatus;//状态图片
    private TextView orderStatus;//订单状态

    private RelativeLayout payRl;
    private RelativeLayout cancleRl;
    private RelativeLayout rlBottom;

    private LinearLayout mOrderDetailRoot;
    private RecyclerView mContent;
    private TextView mOrderAmount;
    private LinearLayout mOrderDiscountRoot;
    private TextView mOrderDiscount;
    private TextView mOrderRealPayments;
    private TextView mOrderCreateTime;
    private TextView mOrderNumber;
    private LinearLayout mCourseConsultantRoot;
    private TextView mCourseConsultant;
    private ImageView mCourseConsultantQrCode;
    /**
     * Label of the left bottom button. It switches between cancel, delete and refund request, but
     * onClick picks the action from the order state and waitingToDelete, not from this text.
     */
    TextView cancelTv;
    TextView payTv;

    View view;
    BroadcastReceiver receiver;

    private StudentProductAdapter mStudentProductAdapter;


    /**
     * Created in initData and used only to post the single message that shows the purchase-success
     * dialog from onResume.
     */
    private CustomHandler mCustomHandler;
    /**
     * Order serial taken from the "fragment_param_info" argument. queryOrderDetail returns at once
     * while it is null or empty, so the screen keeps its layout defaults.
     */
    private String mOrderId = null;
    /**
     * Set by the payment-success broadcast and cleared in onResume right after posting the dialog
     * message, so each success produces one dialog.
     */
    private boolean mIsPaySuccess;
    /**
     * Becomes true after the cancel-success broadcast. The next tap on the left button then sends
     * a delete request, even though mOrderDetailBean may still report the unpaid status from
     * before the cancel.
     */
    boolean waitingToDelete = false;
    /**
     * Last consultant returned by getConsultant. It is passed as a parcelable argument to
     * CourseConsultantFragment and is null until the first successful response.
     */
    private ConsultantBean mConsultantBean;
    private LinearLayout mLlGroupStatus;
    private TextView mTvGroupStatus;
    private TextView mTvremainder;
    private LinearLayout mLlOrderNumber;
    private TextView mTvLogisticsCompany;
    private LinearLayout mLlLogisticsTrackingNumber;
    private TextView mTvLogisticsTrackingNumber;
    private TextView mTvDeliveryTime;
    private LinearLayout mLlLogisticsAndPickupDetail;
    private LinearLayout mLlLogisticsUserName;
    private TextView mTvLogisticsUserName;
    private LinearLayout mLlLogisticsUserPhoneNumber;
    private TextView mTvLogisticsUserPhoneNumber;
    private LinearLayout mllLogisticsDeliverDetail;
    private TextView tvLogisticsOrPickup;
    private LinearLayout mLlPositionDetail;
    private TextView mtvPositionAddress;
    private TextView mtvPositionDistricts;
    /**
     * The two parts that the position row copies to the clipboard, districts first. They are
     * assigned only in the shipping-type 1 and 2 branches, so other orders keep whatever an
     * earlier refresh stored.
     */
    private String positionAddress;
    private String positionDistricts;
    private LinearLayout mllLogisticsDetail;
    private LinearLayout mLlPickupDetail;
    private LinearLayout mLlPickupDetailPicked;
    private LinearLayout mLlPickupType;
    private TextView mTvPickupType;
    private LinearLayout mLlPickupPickTime;
    private TextView mTvPickupPickTime;
    private LinearLayout mLlPickupWorkTime;
    private TextView mTvPickupWorkTime;
    private LinearLayout mLlPickupPhoneNumber;
    private TextView mTvPickupPhoneNumber;
    private LinearLayout mLlPickupRemark;
    private TextView mTvPickupRemark;
    private TextView mTtPickupDetail;
    private LinearLayout mLlJumpPickupDetail;
    /**
     * Latest fetch result plus its address, write-off and pickup parts. All four are replaced
     * together in onNext, so updateOrderDetail and the click handlers read from one response.
     */
    private OrderDetailBean mOrderDetailBean;
    private OrderDetailBean.PickupPointInfo mPickupPointInfo;
    private OrderDetailBean.WriteOffInfo mWriteOffInfo;
    private OrderDetailBean.OrderAddress mOrderAddress;
    private RelativeLayout rlBottomChangeAddress;

    /**
     * Only ever set to true, inside isShowModifyAddressBtn. Once an order qualifies, the flag
     * stays true for this fragment instance across later refreshes.
     */
    private boolean isCanModifyAddress =false;

    /**
     * Subscriber kept as its own object so that register in initData and unregister in
     * onDestroyView use the same instance. ThreadMode.MAIN delivers the event on the main thread,
     * where queryOrderDetail's view updates run. Every SyncEvent other than
     * REFRESH_SHIPPING_ADDRESS is ignored.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (SyncEvent.REFRESH_SHIPPING_ADDRESS == event){
                queryOrderDetail();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
	    Bundle savedInstanceState) {		 
	    // The phone and pad layouts must both contain every ID looked up in initView, because
	    // initListener calls setOnClickListener on those views without null checks.
	    view=inflater.inflate(!mainApplication.isPad() ? R.layout.order_detail_layout : R.layout.fragment_pad_order_detail,container,false);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle. If the key is absent, mOrderId stays null and no fetch is made.
        mOrderId = getArguments().getString("fragment_param_info");
        // Has to be set before initView, because the product adapter is built with mContext, and
        // initBroadCast registers the receiver through it.
        mContext = getActivity();//一定要在之前

        initView(view);

	    initListener();

        initBroadCast();

        // Runs last because the fetch it starts writes into the views that initView bound.
        initData();

	return view;
    }

    @Override
    public void onResume() {
	// The payment broadcast only sets the flag. Posting the message here delays the success dialog
	// until the fragment resumes, and clearing the flag stops a repeat on later resumes.
	if (mIsPaySuccess && mCustomHandler != null) {
	    mCustomHandler.sendEmptyMessage(0);
	    mIsPaySuccess = false;
	}

	// Refetches on every resume, including the first resume right after onCreateView has already
	// started a fetch through initData.
	queryOrderDetail();
	super.onResume();
    }

    /**
     * Binds every view used by updateOrderDetail and the click handlers. These fields stay
     * non-null only as long as both layouts define the IDs.
     */
    private void initView(View view) {

	rlBack = view.findViewById(R.id.rlBack);
    imageStatus = view.findViewById(R.id.image_status);
	orderStatus = view.findViewById(R.id.order_status_tv);
	payRl = view.findViewById(R.id.pay_order_rl);
    cancleRl = view.findViewById(R.id.cancle_order_rl);
    mOrderDetailRoot = view.findViewById(R.id.order_detail_root);
    mContent = view.findViewById(R.id.content);
    mOrderAmount = view.findViewById(R.id.order_amount);
    mOrderDiscountRoot = view.findViewById(R.id.order_discount_root);
    mOrderDiscount = view.findViewById(R.id.order_discount);
    mOrderRealPayments = view.findViewById(R.id.order_real_payments);
    mOrderCreateTime = view.findViewById(R.id.order_create_time);
    mOrderNumber = view.findViewById(R.id.order_number);
    mCourseConsultantRoot = view.findViewById(R.id.course_consultant_root);
    mCourseConsultant = view.findViewById(R.id.course_consultant);
    mCourseConsultantQrCode = view.findViewById(R.id.course_consultant_qr_code);
    rlBottom = view.findViewById(R.id.rlBottom);
    cancelTv = view.findViewById(R.id.cancel_tv);
    payTv = view.findViewById(R.id.pay_tv);
    mLlGroupStatus = view.findViewById(R.id.ll_group_status);
    mTvGroupStatus = view.findViewById(R.id.tv_group_status);
    mTvremainder = view.findViewById(R.id.tv_remainder);
    mLlOrderNumber = view.findViewById(R.id.ll_order_number);
    mTvLogisticsCompany = view.findViewById(R.id.tv_logistics_company);
    mLlLogisticsTrackingNumber = view.findViewById(R.id.ll_logistics_tracking_number);
    mTvLogisticsTrackingNumber = view.findViewById(R.id.tv_logistics_tracking_number);
    mTvDeliveryTime = view.findViewById(R.id.tv_delivery_time);
    mLlLogisticsAndPickupDetail = view.findViewById(R.id.ll_logistics_and_pickup_detail);
    mLlLogisticsUserName = view.findViewById(R.id.ll_logistics_user_name);
    mTvLogisticsUserName = view.findViewById(R.id.tv_logistics_user_name);
    mLlLogisticsUserPhoneNumber = view.findViewById(R.id.ll_logistics_user_phone_number);
    mTvLogisticsUserPhoneNumber = view.findViewById(R.id.tv_logistics_user_phone_number);
    mllLogisticsDeliverDetail = view.findViewById(R.id.ll_logistics_Deliver_detail);
    tvLogisticsOrPickup = view.findViewById(R.id.tv_logistics_or_pickup);
    mLlPositionDetail = view.findViewById(R.id.ll_position_detail);
    mtvPositionAddress = view.findViewById(R.id.tv_position_address);
    mtvPositionDistricts = view.findViewById(R.id.tv_position_districts);
    mllLogisticsDetail = view.findViewById(R.id.ll_logistics_detail);
    mLlPickupDetail = view.findViewById(R.id.ll_pickup_detail);
    mLlPickupDetailPicked = view.findViewById(R.id.ll_pickup_detail_picked);
    mLlPickupType = view.findViewById(R.id.ll_pickup_type);
    mTvPickupType = view.findViewById(R.id.tv_pickup_type);
    mLlPickupPickTime = view.findViewById(R.id.ll_pickup_pick_time);
    mTvPickupPickTime = view.findViewById(R.id.tv_pickup_pick_time);
    mLlPickupWorkTime = view.findViewById(R.id.ll_pickup_work_time);
    mTvPickupWorkTime = view.findViewById(R.id.tv_pickup_work_time);
    mLlPickupPhoneNumber = view.findViewById(R.id.ll_pickup_phone_number);
    mTvPickupPhoneNumber = view.findViewById(R.id.tv_pickup_phone_number);
    mLlPickupRemark = view.findViewById(R.id.ll_pickup_remark);
    mTvPickupRemark = view.findViewById(R.id.tv_pickup_remark);
    mLlJumpPickupDetail = view.findViewById(R.id.ll_jump_pickup_detail);
    mTtPickupDetail = view.findViewById(R.id.tt_pickup_detail);
    rlBottomChangeAddress = view.findViewById(R.id.rl_bottom_change_address);


        // Product rows use a vertical LinearLayoutManager. The adapter's click listener,
        // ProductDetailListener, does nothing on item taps.
        mContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mStudentProductAdapter = new StudentProductAdapter(mContext,new ProductDetailListener());
        mContent.setAdapter(mStudentProductAdapter);

    }

    private void initListener() {

	// All of these route to onClick, which branches on the view ID, so any ID registered here
	// needs a matching branch there.
	rlBack.setOnClickListener(this);
	mCourseConsultantRoot.setOnClickListener(this);
	cancleRl.setOnClickListener(this);
	payRl.setOnClickListener(this);
    mLlOrderNumber.setOnClickListener(this);
    mLlLogisticsTrackingNumber.setOnClickListener(this);
    mTtPickupDetail.setOnClickListener(this);
    rlBottomChangeAddress.setOnClickListener(this);
    mLlPositionDetail.setOnClickListener(this);

    }

    private void initBroadCast() {
	// Updates the screen straight from the action string, without refetching. A successful cancel
	// turns the header to closed, relabels the left button as delete and hides the pay button.
	receiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("cancle_stu_order_detail".equals(action)) {
		    ToastUtil.showShort(mContext,R.string.cancle_order_success);
		    // Lets the next tap on the left button delete the order, while mOrderDetailBean still
		    // holds its pre-cancel pay status.
		    waitingToDelete = true;
		    orderStatus.setText(R.string.close_order);
		    cancelTv.setText(R.string.delete_order);
		    payRl.setVisibility(View.GONE);
		} else if ("cancle_stu_order_detail_fail".equals(action)) {
            ToastUtil.showShort(mContext,R.string.cancle_order_fail);
		} else if ("delete_stu_order_detail".equals(action)) {
            ToastUtil.showShort(mContext,R.string.delete_order_success);
            // On pad the fragment is embedded and leaves through backInter. In every other case,
            // including pad with no backInter, the hosting activity is finished.
            if (mainApplication.isPad() && backInter != null){
                backInter.back();
            }else {
                getActivity().finish();
            }
        } else if ("delete_stu_order_detail_fail".equals(action)) {
            ToastUtil.showShort(mContext,R.string.delete_order_fail);
        } else if ("pay succ detail".equals(action)) {
            // Shows the paid state at once, hides the bottom bar and refreshes the consultant.
            // mIsPaySuccess then makes the next onResume show the success dialog.
            orderStatus.setTextColor(mContext.getColor(R.color.color_10bea0));
            orderStatus.setText(mContext.getResources().getString(R.string.payed_order));
            imageStatus.setImageResource(R.drawable.order_success);
		    rlBottom.setVisibility(View.GONE);
            // Checked because this broadcast can arrive before the first fetch has produced a
            // bean.
            if (mOrderDetailBean != null) {
                getConsultant(mOrderDetailBean.getOrder_sn());
            }
            mIsPaySuccess = true;
        } else if ("pay_fail_detail".equals(action)) {
		    ToastUtil.showShort(mContext,R.string.pay_fail);
		}
	    }
	};
	// Lists exactly the six actions that onReceive handles. An action added to onReceive must also
	// be added here, or it is never delivered.
	IntentFilter mFilter = new IntentFilter();
	mFilter.addAction("delete_stu_order_detail");
	mFilter.addAction("delete_stu_order_detail_fail");
	mFilter.addAction("cancle_stu_order_detail");
	mFilter.addAction("cancle_stu_order_detail_fail");
    mFilter.addAction("pay succ detail");
    mFilter.addAction("pay_fail_detail");

	// Only broadcasts from senders holding the "com.briretix.P_yxt" permission are delivered. The
	// receiver is registered in onCreateView and unregistered in onDestroyView, so both calls must
	// stay paired.
	mContext.registerReceiver(receiver, mFilter, "com.briretix.P_yxt", null);

    }

    private void initData() {
        // Paired with the unregister in onDestroyView. Because initData runs from onCreateView,
        // each view lifetime registers once.
        EventBus.getDefault().register(mEventListener);

        // The handler has no explicit Looper, so it uses the Looper of the thread that runs
        // onCreateView. It holds the Activity only weakly.
        mCustomHandler = new CustomHandler(getActivity());
        queryOrderDetail();

    }

    /**
     * 通过订单号订单详情
     */
    private void queryOrderDetail() {
        if (TextUtils.isEmpty(mOrderId)){
            return;
        }
        OrderDetailRequest req = new OrderDetailRequest();
        req.setOrderSn(mOrderId);
        // The request runs on the io scheduler and is observed on the main thread, because onNext
        // ends up changing views. AutoDispose ends the subscription with this fragment's
        // lifecycle.
        RetrofitHelper.getService().getOrderDetail(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<OrderDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDetailBean orderDetailBean) {
                        // The nested address, write-off and pickup parts may each be null.
                        // updateOrderDetail checks each one before using it.
                        mOrderDetailBean = orderDetailBean;
                        mOrderAddress = mOrderDetailBean.getOrderAddress();
                        mWriteOffInfo = mOrderDetailBean.getWriteOffInfo();
                        mPickupPointInfo = mOrderDetailBean.getPickupPointInfo();
                        updateOrderDetail();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新订单详情
     */
    private void updateOrderDetail() {
        // Guards direct calls made before any response has arrived.
        if (mOrderDetailBean == null){
            return;
        }
        // The consultant is requested again on every order refresh. Its result updates the
        // consultant row on its own.
        getConsultant(mOrderDetailBean.getOrder_sn());
        if (mStudentProductAdapter != null) {
            mStudentProductAdapter.setPayment(mOrderDetailBean.getPayment_method());
            mStudentProductAdapter.setItems(mOrderDetailBean.getProductList());
        }

        // Order amount and real payment include points, while the discount passes 0 points so it
        // always shows money only. For example, amount 2500 with points 30 and an empty payment
        // method gives "¥", the converted amount, "+", then 30 with the record label.
        mOrderAmount.setText(getPrice(mOrderDetailBean.getOrder_amount(),mOrderDetailBean.getPoints(),mOrderDetailBean.getPayment_method()));
        mOrderDiscount.setText(getPrice(mOrderDetailBean.getDiscountAmount(),0,mOrderDetailBean.getPayment_method()));
        mOrderRealPayments.setText(getPrice(mOrderDetailBean.getMoney_paid(),mOrderDetailBean.getPoints(),mOrderDetailBean.getPayment_method()));
        mOrderCreateTime.setText(TimeUtil.format(mOrderDetailBean.getDate_added(), TimeUtil.formatStringHMS));
        mOrderNumber.setText(mOrderDetailBean.getOrder_sn());

        // These params are changed throughout the shipping and status branches and applied only
        // once, at setLayoutParams after the refund block, so the last bottomMargin assigned wins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mOrderDetailRoot.getLayoutParams();

        layoutParams.leftMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
        layoutParams.rightMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
        layoutParams.topMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
        // Shipping type 0 hides the whole logistics/pickup section. Values other than 0, 1 and 2
        // leave its visibility as the layout or an earlier refresh set it.
        if (mOrderDetailBean.getShippingType() == 0) {
            mLlLogisticsAndPickupDetail.setVisibility(View.GONE);
        } else if (mOrderDetailBean.getShippingType() == 1) {//物流
            mllLogisticsDetail.setVisibility(View.VISIBLE);
            mLlLogisticsAndPickupDetail.setVisibility(View.VISIBLE);
            tvLogisticsOrPickup.setText(R.string.pickup_order_logistics);
            // Prefers the structured address and falls back to the plain address string. If both
            // are empty, the section is hidden, but positionAddress keeps its earlier value and is
            // still written into mtvPositionAddress below.
            if (mOrderAddress != null && !TextUtils.isEmpty(mOrderAddress.getAddress())) {
                positionAddress = mOrderAddress.getAddress();
                // District parts separated by "/" are joined with AppConfig.SPACE instead.
                // getDistricts() is called without a null check, so a structured address is
                // expected to carry districts.
                positionDistricts = mOrderAddress.getDistricts().replace("/", AppConfig.SPACE);
                String name = mOrderAddress.getReceiver();
                String phone = mOrderAddress.getMobile();
                mtvPositionDistricts.setVisibility(View.VISIBLE);
                mtvPositionDistricts.setText(positionDistricts);
                mLlLogisticsUserName.setVisibility(View.VISIBLE);
                mTvLogisticsUserName.setText( name);
                mLlLogisticsUserPhoneNumber.setVisibility(View.VISIBLE);
                mTvLogisticsUserPhoneNumber.setText(phone);
            } else if (TextUtils.isEmpty(mOrderDetailBean.getAddress())) {
                mLlLogisticsAndPickupDetail.setVisibility(View.GONE);
            } else {
                positionAddress = mOrderDetailBean.getAddress();
                positionDistricts = "";
                mtvPositionDistricts.setVisibility(View.GONE);
                mLlLogisticsUserName.setVisibility(View.GONE);
                mLlLogisticsUserPhoneNumber.setVisibility(View.GONE);
            }
            mtvPositionAddress.setText(requireContext().getString(R.string.blank_str_with_text, positionAddress));
            // Carrier, tracking number and delivery time appear only when the deliver flag is 1.
            // Nothing in this method hides that panel again once it has been shown.
            if (mOrderDetailBean.getDeliverGoodFlag() == 1) {
                mllLogisticsDeliverDetail.setVisibility(View.VISIBLE);
                mTvLogisticsCompany.setText(mOrderDetailBean.getLogisticsCompany());
                mTvLogisticsTrackingNumber.setText(mOrderDetailBean.getTrackingNumber());
                mTvDeliveryTime.setText(TimeFormatUtil.INSTANCE.formatDate(mOrderDetailBean.getDeliveryTime(), "yyyy-MM-dd HH:mm:ss"));
            }
        } else if (mOrderDetailBean.getShippingType() == 2) {
            // The pickup panel needs pickup point info. Without it, the section keeps whatever
            // visibility it had before.
            if (mPickupPointInfo != null) {
                mLlLogisticsAndPickupDetail.setVisibility(View.VISIBLE);
                mLlPickupDetail.setVisibility(View.VISIBLE);
                tvLogisticsOrPickup.setText(R.string.pickup_order_self);
                positionAddress = mPickupPointInfo.getName();
                mtvPositionAddress.setText( requireContext().getString(R.string.blank_str_with_text, mPickupPointInfo.getName()));

                // Second line of the pickup point: districts with "/" replaced, then a separator,
                // then the street address. The position row copies the same text.
                positionDistricts = mPickupPointInfo.getDistricts().replace("/", AppConfig.SPACE) + AppConfig.SPACE + mPickupPointInfo.getAddress();
                mtvPositionDistricts.setText(positionDistricts);
                mTvPickupWorkTime.setText(TimeFormatUtil.INSTANCE.buildBusinessHoursString(mPickupPointInfo.getBusinessDate(),mPickupPointInfo.getBusinessHours(),mContext));
                mTvPickupPhoneNumber.setText(mPickupPointInfo.getPhone());
                // The remark row is hidden when the remark is empty, and this method never sets it
                // visible again on later refreshes.
                if (TextUtils.isEmpty(mPickupPointInfo.getRemark())) {
                    mLlPickupRemark.setVisibility(View.GONE);
                } else {
                    mTvPickupRemark.setText(mPickupPointInfo.getRemark());
                }
                // Write-off type 0 skips the picked-up block. Type 1 shows the self-pickup text,
                // and type 2 or any other nonzero value shows the staff text.
                if (mWriteOffInfo != null && mWriteOffInfo.getWriteOffType() != 0) {
                    mLlPickupDetailPicked.setVisibility(View.VISIBLE);
                    if (mWriteOffInfo.getWriteOffType() == 1) {
                        mTvPickupType.setText(R.string.pickup_type_self);
                    } else if (mWriteOffInfo.getWriteOffType() == 2) {
                        mTvPickupType.setText(R.string.pickup_type_staff);
                    } else {
                        mTvPickupType.setText(R.string.pickup_type_staff);
                    }
                    mTvPickupPickTime.setText(TimeFormatUtil.INSTANCE.formatDate(mWriteOffInfo.getWriteOffTime(), "yyyy-MM-dd HH:mm:ss"));
                    mLlJumpPickupDetail.setVisibility(View.VISIBLE);
                }
            }
        }

        // Sets the header text, icon, colours and bottom buttons for each pay status. Statuses not
        // listed leave the header and buttons as the layout or a previous refresh left them.
        switch (mOrderDetailBean.getPay_status()) {
            //待付款
            case 0:
                // Pad uses a 12 dp bottom margin in every branch. Phone uses 98 dp in the branches
                // where bottom buttons can stay on screen.
                if (MainApplication.getApplication().isPad()){
                    layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
                }else {
                    layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),98);
                }
                orderStatus.setText(mContext.getResources().getString(R.string.waiting_pay_order));
                orderStatus.setTextColor(Color.parseColor("#FE5250"));
                imageStatus.setImageResource(R.drawable.order_warning);
                payRl.setVisibility(View.VISIBLE);
                cancleRl.setVisibility(View.VISIBLE);

                // Phone and pad layouts take different button backgrounds for the same state.
                payRl.setBackgroundResource(!mainApplication.isPad() ? R.drawable.order_detail_pay_show :R.drawable.bg_radius_16dp_primary);
                cancleRl.setBackgroundResource(!mainApplication.isPad() ? R.drawable.order_detail_cancel_show :R.drawable.bg_radius_16dp_f5f5f5);
                break;
                //已关闭
            case 2:
                if (MainApplication.getApplication().isPad()){
                    layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
                }else {
                    layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),98);
                }
                orderStatus.setText(mContext.getResources().getString(R.string.close_order));
                payRl.setVisibility(View.GONE);
                cancleRl.setVisibility(View.VISIBLE);
                // setLocation reads cancleRl's visibility, so it has to run after cancleRl is made
                // visible two lines above.
                setLocation();
                cancelTv.setText(R.string.delete_order);
                imageStatus.setImageResource(R.drawable.order_delete);
                cancleRl.setBackgroundResource(!mainApplication.isPad() ? R.drawable.order_detail_cancel_show :R.drawable.bg_radius_16dp_f5f5f5);
                break;
            //已付款
            case 10:
                layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);

                orderStatus.setTextColor(mContext.getColor(R.color.color_10bea0));

                // extraStatus 1 selects the delivered text. The change-address button is then
                // offered only when the organisation setting for multiple deliveries is on;
                // otherwise the whole bottom bar is hidden.
                if (mOrderDetailBean.getExtraStatus() == 1){//物流
                    orderStatus.setText(mContext.getResources().getString(R.string.delivered));
                    if (OrgSettingUtil.Companion.getInstance().isManyDeliverGood()){
                        isShowModifyAddressBtn();
                        if (MainApplication.getApplication().isPad()){
                            layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
                        }else {
                            layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),98);
                        }
                    }else {
                        rlBottom.setVisibility(View.GONE);
                    }
                }else {
                    orderStatus.setText(mContext.getResources().getString(R.string.payed_order));
                    isShowModifyAddressBtn();
                    if (MainApplication.getApplication().isPad()){
                        layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
                    }else {
                        layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),98);
                    }
                }
                imageStatus.setImageResource(R.drawable.order_success);
                // A team order with a nonzero ID marks a successful group purchase and shows the
                // group row. Anything else hides that row.
                if (mOrderDetailBean.getTeamOrder() != null && mOrderDetailBean.getTeamOrder().getTeamOrderId() != 0) {
                    mLlGroupStatus.setVisibility(View.VISIBLE);
                    mTvGroupStatus.setText(mContext.getResources().getString(R.string.group_success));
                } else {
                    mLlGroupStatus.setVisibility(View.GONE);
                }
                break;
            //已退款
            case 4:
                layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
                orderStatus.setText(mContext.getResources().getString(R.string.drop_out));
                imageStatus.setImageResource(R.drawable.ic_order_withdeawn);
                rlBottom.setVisibility(View.GONE);
                break;
            //团购中
            case 9:
                layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
                orderStatus.setText(mContext.getResources().getString(R.string.grouping));
                orderStatus.setTextColor(mContext.getColor(R.color.color_student));
                imageStatus.setImageResource(R.drawable.ic_order_grouping);
                rlBottom.setVisibility(View.GONE);
                mLlGroupStatus.setVisibility(View.VISIBLE);
                mTvGroupStatus.setText(mContext.getResources().getString(R.string.grouping));
                mTvremainder.setVisibility(View.VISIBLE);
                //剩余时间
                long leftTime = mOrderDetailBean.getTeamOrder().getStartTime() / 1000 + mOrderDetailBean.getTeamOrder().getDuration() - System.currentTimeMillis() / 1000;
                // Remaining seconds are the start time (in ms, divided by 1000) plus the duration,
                // minus the current time in seconds. For example, a start of 1,000,000 ms is 1,000
                // s; with a duration of 3,600 s and a current time of 2,000 s, 2,600 s remain,
                // formatted as days, hours and minutes.
                mTvremainder.setText(getString(R.string.remain) + TimeFormatUtil.INSTANCE.formatSecondsToDHM(mContext,leftTime));
                break;
            //团购失败，退款中
            case 12:
                layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
                if (mOrderDetailBean.getTeamOrder() != null) {
                    // A successTime of 0 means the group never succeeded, which gives the
                    // group-failed texts and an early break out of the switch. A nonzero time
                    // means the group succeeded, and the order is only refunding.
                    if (mOrderDetailBean.getTeamOrder().getSuccessTime() == 0) {
                        orderStatus.setText(mContext.getResources().getString(R.string.group_failed_refunding));
                        imageStatus.setImageResource(R.drawable.order_delete);
                        rlBottom.setVisibility(View.GONE);
                        mLlGroupStatus.setVisibility(View.VISIBLE);
                        mTvGroupStatus.setText(mContext.getResources().getString(R.string.group_failed));
                        break;
                    }
                    //退款中
                    orderStatus.setText(getString(R.string.refunding));
                    imageStatus.setImageResource(R.drawable.ic_order_grouping);
                    rlBottom.setVisibility(View.GONE);
                    mLlGroupStatus.setVisibility(View.VISIBLE);
                    mTvGroupStatus.setText(mContext.getResources().getString(R.string.group_success));
                    break;
                }else {
                    //退款中
                    orderStatus.setText(getString(R.string.refunding));
                    imageStatus.setImageResource(R.drawable.ic_order_grouping);
                    rlBottom.setVisibility(View.GONE);
                }
                break;
            //团购失败，退款失败
            case 13:
                layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
                // Same split as status 12: success time 0 gives the group-failed refund-failed
                // texts; otherwise the plain refund-failed text with the group-success row.
                if (mOrderDetailBean.getTeamOrder() != null) {
                    if (mOrderDetailBean.getTeamOrder().getSuccessTime() == 0) {
                        orderStatus.setText(mContext.getResources().getString(R.string.group_failed_refund_failed));
                        imageStatus.setImageResource(R.drawable.order_delete);
                        rlBottom.setVisibility(View.GONE);
                        mLlGroupStatus.setVisibility(View.VISIBLE);
                        mTvGroupStatus.setText(mContext.getResources().getString(R.string.group_failed));
                        break;
                    }
                    //退款失败
                    orderStatus.setText(mContext.getResources().getString(R.string.refund_failed));
                    imageStatus.setImageResource(R.drawable.order_delete);
                    rlBottom.setVisibility(View.GONE);
                    mLlGroupStatus.setVisibility(View.VISIBLE);
                    mTvGroupStatus.setText(mContext.getResources().getString(R.string.group_success));
                    break;
                }else {
                    //退款失败
                    orderStatus.setText(mContext.getResources().getString(R.string.refund_failed));
                    imageStatus.setImageResource(R.drawable.order_delete);
                    rlBottom.setVisibility(View.GONE);
                }

                break;
            //团购失败，已退款
            case 11:
                // Same split again. When the group had succeeded, or there is no team order, the
                // header shows the refunded text with the amount from formatCurrency in full-width
                // parentheses.
                layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
                if (mOrderDetailBean.getTeamOrder() != null) {
                    if (mOrderDetailBean.getTeamOrder().getSuccessTime() == 0) {
                        orderStatus.setText(mContext.getResources().getString(R.string.group_failed_refunded));
                        imageStatus.setImageResource(R.drawable.order_delete);
                        rlBottom.setVisibility(View.GONE);
                        mLlGroupStatus.setVisibility(View.VISIBLE);
                        mTvGroupStatus.setText(mContext.getResources().getString(R.string.group_failed));
                        break;
                    }
                    //已退款
                    orderStatus.setText(getString(R.string.refunded) + "（" + StringUtil.formatCurrency(mOrderDetailBean.getRefundAmount()) + "）");
                    imageStatus.setImageResource(R.drawable.order_success);
                    rlBottom.setVisibility(View.GONE);
                    mLlGroupStatus.setVisibility(View.VISIBLE);
                    mTvGroupStatus.setText(mContext.getResources().getString(R.string.group_success));
                    break;
                }else {
                    //已退款
                    orderStatus.setText(getString(R.string.refunded) + "（" + StringUtil.formatCurrency(mOrderDetailBean.getRefundAmount()) + "）");
                    imageStatus.setImageResource(R.drawable.order_success);
                    rlBottom.setVisibility(View.GONE);
                }

                break;
            //退款申请中
            case 14:
                layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
                // The group row is shown whenever a team order object exists, without checking its
                // ID or success time.
                if (mOrderDetailBean.getTeamOrder() != null){
                    //拼团成功
                    mLlGroupStatus.setVisibility(View.VISIBLE);
                    mTvGroupStatus.setText(mContext.getResources().getString(R.string.group_success));
                }
                orderStatus.setText(getString(R.string.refund_request));

                imageStatus.setImageResource(R.drawable.ic_order_grouping);
                rlBottom.setVisibility(View.GONE);

                // Refund-requested orders can still offer an address change, under the same
                // product and amount rules as paid orders.
                isShowModifyAddressBtn();
                if (MainApplication.getApplication().isPad()){
                    layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
                }else {
                    layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),98);
                }
                break;


        }



        // A refundable order overrides the status branch: the bottom bar is reopened and the left
        // button is relabelled as a refund request, which onClick sends to the refund dialogs.
        // This is the only place that sets rlBottom visible.
        if (mOrderDetailBean.isOrderCanRefund()){
            if (MainApplication.getApplication().isPad()){
                layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),12);
            }else {
                layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(getContext(),98);
            }
            rlBottom.setVisibility(View.VISIBLE);
            cancleRl.setVisibility(View.VISIBLE);
            // Runs after cancleRl is made visible, because setLocation checks that visibility.
            setLocation();
            cancelTv.setText(R.string.refund_request);
            cancleRl.setBackgroundResource(!mainApplication.isPad() ? R.drawable.order_detail_cancel_show :R.drawable.bg_radius_16dp_f5f5f5);
        }

        mOrderDetailRoot.setLayoutParams(layoutParams);




        // True only when the payment method is non-empty and starts with "TCOIN" (indexOf returns
        // 0). The discount row is hidden for those orders and shown for every other method,
        // including an empty one.
        boolean hasTCoin = !(TextUtils.isEmpty(mOrderDetailBean.getPayment_method())||mOrderDetailBean.getPayment_method().indexOf("TCOIN") != 0);
        mOrderDiscountRoot.setVisibility(hasTCoin ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

	int id = v.getId();
	if (id == R.id.rlBack) {// 返回
	    if (backInter != null){
            backInter.back();
        }

	} else if (id == R.id.cancle_order_rl) {// 取消订单
        // Taps before the first response arrives are ignored.
        if (mOrderDetailBean == null){
            return;
        }

        if (mOrderDetailBean.isOrderCanRefund()){
            // Copies the products, order serial and payment method into a list entity, the type
            // both refund dialogs accept. Either dialog reports the user's selection to
            // refundOrder.
            MyOrderEntity.ObjBean.ListBean listBean = new MyOrderEntity.ObjBean.ListBean();
            listBean.setProductList(mOrderDetailBean.getProductList());
            listBean.setOrder_sn(mOrderDetailBean.getOrder_sn());
            listBean.setPayment_method(mOrderDetailBean.getPayment_method());

            // More than one product opens the multi-product dialog. One product, or an empty list,
            // opens the single-product dialog.
            if (mOrderDetailBean.getProductList().size() > 1) {
                MutiProductRefundDialogFragment.Companion.newInstance(listBean).setOnSelectListener(this::refundOrder)
                        .show(getChildFragmentManager(), MutiProductRefundDialogFragment.Companion.getTAG());
            } else {
                SingleProductRefundDialogFragment.Companion.newInstance(listBean).setOnSelectListener(this::refundOrder)
                        .show(getChildFragmentManager(), MutiProductRefundDialogFragment.Companion.getTAG());
            }
            return;
        }


        // Checks run in this order: refundable first, then a delete pending from the cancel
        // broadcast, then status 2 deletes and status 0 cancels. Any other status does nothing.
        // The receiver in initBroadCast handles the cancel and delete result actions.
        if (waitingToDelete) {
            DataService.getService().deleteOrder(mainApplication.getToken(), mOrderDetailBean.getOrder_sn(), true);
        } else {

            if (mOrderDetailBean.getPay_status() == 2) {//如果是关闭状态，点击删除

                DataService.getService().deleteOrder(mainApplication.getToken(), mOrderDetailBean.getOrder_sn(), true);
            }else if (mOrderDetailBean.getPay_status() == 0) {

                DataService.getService().cancleOrder(mainApplication.getToken(), mOrderDetailBean.getOrder_sn(), true);
            }
        }
	} else if (id == R.id.pay_order_rl) {
        if (mOrderDetailBean == null) {
            return;
        }
	    // money_paid is an integer amount, and payOrder divides it by 100 before showing the
	    // payment popup.
	    payOrder(mOrderDetailBean.getOrder_sn(),mOrderDetailBean.getMoney_paid());
	} else if (id == R.id.course_consultant_root) {
        // The consultant page is placed into course_container through the child fragment manager,
        // and its back callback removes it again. commitAllowingStateLoss lets both transactions
        // commit even after state has been saved.
        Bundle bundle = new Bundle();
        bundle.putParcelable("fragment_param_info",mConsultantBean);
        CourseConsultantFragment courseFragment = new CourseConsultantFragment();
        courseFragment.setArguments(bundle);
        courseFragment.setBackInter(new BackInter() {
            @Override
            public void back() {
                getChildFragmentManager().beginTransaction().remove(courseFragment).commitAllowingStateLoss();
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.course_container,courseFragment).commitAllowingStateLoss();
	}else if (id == R.id.ll_logistics_tracking_number) {
        // Copies the tracking number under the TRACKING_NUMBER label.
        StringResUtil.INSTANCE.copyTextToClipboard(mContext,TRACKING_NUMBER,mOrderDetailBean.getTrackingNumber());

    }else if (id == R.id.ll_order_number) {
        if (mOrderDetailBean == null) {
            return;
        }
        StringResUtil.INSTANCE.copyTextToClipboard(mContext,ORDER_SN,mOrderDetailBean.getOrder_sn());
    }else if (id == R.id.ll_position_detail) {
        // Copies the districts and address built in updateOrderDetail, joined by AppConfig.SPACE.
        // Both are null until a shipping-type 1 or 2 order has been shown.
        StringResUtil.INSTANCE.copyTextToClipboard(mContext,ADDRESS,positionDistricts+AppConfig.SPACE+positionAddress);
    }else if (id == R.id.tt_pickup_detail) {
        // Sends the action with the order serial as an extra under the same key. This fragment's
        // own filter does not include that action, so it never receives it.
        mContext.sendBroadcast(new Intent("to_verify_pickup_page").putExtra("to_verify_pickup_page", mOrderDetailBean.getOrder_sn()));
    }else if (id == R.id.rl_bottom_change_address) {
        // Pad opens a dialog and phone opens an activity. The screen refetches on its next
        // onResume or when a REFRESH_SHIPPING_ADDRESS event arrives.
        modifyAddress(mOrderDetailBean.getOrder_sn());
    }
    }

    /**
     * Turns the chosen products into refund items of product ID and total, and sends them in one
     * refund request for the order. The result is shown only as a toast dialog; the order is not
     * refetched here.
     */
    void refundOrder(String orderSn, List<ProductBean> productBeans){
        List<OrderRefundReq.RefundItem> list = new ArrayList<>();
        for (ProductBean product: productBeans){
            list.add(new OrderRefundReq.RefundItem(product.getProductId(), product.getTotal()));
        }

        OrderRefundReq req = new OrderRefundReq(orderSn, list);
        // Bound to ON_DESTROY explicitly, so the request stays subscribed until the fragment is
        // destroyed rather than ending at the event opposite to the current state.
        RetrofitHelper.getService().refund(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    YXTLog.i(TAG, response);
                    ToastUtil.showToastDialog(mContext,R.string.refund_request_successful);
                }, throwable -> {
                    YXTLog.e(TAG, "Refund failed:"  + throwable);
                    ToastUtil.showToastDialog(mContext,R.string.refund_request_failed);
                });
    }

    private void payOrder(String orderSn,int money) {
        PayPopWindowNew mPayPopWindow = new PayPopWindowNew();
        List<String> list = OrgSettingUtil.Companion.getInstance().getPayProvider();
        // Divides by 100 and rounds to two decimals. For example, 1999 becomes 19.99f, formatted
        // as "19.99", then parsed as 19.99. Locale.US keeps '.' as the decimal separator, which
        // parseDouble needs, whatever the device locale.
        double payMoney = Double.parseDouble(String.format(Locale.US, "%.2f", money/100.0f));
        // The popup is anchored to the root view and offers the pay providers taken from the
        // organisation settings.
        mPayPopWindow.showPopWindow(view, mContext,list,payMoney, orderSn, true);
    }



    /**
     * 购买成功
     */
    private void buySucc(Context context) {
        // The context comes from the handler's weak reference and is null once the Activity has
        // been collected, in which case no dialog is shown.
        if (context == null) {
            return;
        }
        SimplealertDialog dialog = new SimplealertDialog(context, com.briretix.student.lib.R.string.dialog_default_title, R.string.buy_succ_less,com.briretix.student.lib.R.string.commonui_ok);
        dialog.show();
    }

    /**
     * Product item taps on this screen do nothing.
     */
    private class ProductDetailListener implements StudentProductAdapter.OnItemClickListener{

        @Override
        public void onItemClick() {
        }
    }

    @Override
    public void onDestroyView() {
	// Unregisters through the same mContext used for registration in initBroadCast. The null check
	// covers a view that was destroyed before the receiver was created.
	if (receiver != null) {
	    mContext.unregisterReceiver(receiver);
	}
    // Paired with the register in initData.
    EventBus.getDefault().unregister(mEventListener);
	super.onDestroyView();
    }

    /**
     * Lets a pad host close this fragment on back or after a delete, in place of finishing the
     * activity.
     */
    public void setBackInter(BackInter backInter) {
	this.backInter = backInter;
    }

    /**
     * Any message shows the purchase-success dialog, whatever its what value. The weak reference
     * lets the Activity be collected while a message is still pending.
     */
    private class CustomHandler extends Handler {
	private WeakReference<Activity> mWeakReference;


	public CustomHandler(Activity activity){

	    mWeakReference = new WeakReference<>(activity);
	}


	@Override
	public void handleMessage(Message msg) {
        buySucc(mWeakReference.get());
	}
    }

    /**
     * 删除和支付按钮的位置
     */
    private void setLocation() {
        // Pad only: when the cancel button is visible, the pay button is moved to the start side
        // of it with a 16 dp right margin. The changed rules stay on payRl's params for later
        // refreshes.
        if (mainApplication.isPad() && cancleRl.getVisibility() == View.VISIBLE){
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)payRl.getLayoutParams();

            param.removeRule(RelativeLayout.ALIGN_PARENT_END);
            param.addRule(RelativeLayout.START_OF,R.id.cancle_order_rl);
            param.rightMargin = ViewUnitConversionUtil.dp2px(mContext, 16);
            payRl.setLayoutParams(param);
        }
    }

    /**
     * 获取该订单对应的课程顾问
     */
    private void getConsultant(String orderSn) {
        // Without an order serial there is nothing to look up, and the consultant row keeps its
        // current state.
        if (TextUtils.isEmpty(orderSn)) return;
        ConsultantRequest req = new ConsultantRequest(orderSn);
        // A result replaces mConsultantBean and refreshes the row. Errors are ignored, so the row
        // keeps whatever it showed before.
        RetrofitHelper.getService().getConsultant(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(consultant -> {
            mConsultantBean = consultant;
            updateConsultant();
        }, throwable -> {

        });


    }

    /**
     * 更新课程顾问显示
     */
    private void updateConsultant() {
        // A null consultant hides the row, and a non-null one shows its nickname. The row opens
        // CourseConsultantFragment when tapped.
        if (mConsultantBean == null){
            mCourseConsultantRoot.setVisibility(View.GONE);
        }else {
            mCourseConsultantRoot.setVisibility(View.VISIBLE);
            mCourseConsultant.setText(mConsultantBean.getNickName());
        }
    }


    /**
     * Builds a price string with the currency sign, the decimal part and the points label set to a
     * fixed small size. The RMB branch handles empty methods and any method not starting with
     * "TCOIN".
     */
    private SpannableStringBuilder getPrice(int price,int points,String method){
        SpannableStringBuilder priceSpannable = new SpannableStringBuilder();
        if (TextUtils.isEmpty(method)||method.indexOf("TCOIN") != 0) {//人民币
            if (price <= 0) {
                // A zero or negative price with no points prints the raw integer after the sign,
                // for example 0 becomes "¥0", without going through converMoneyToString. Any
                // nonzero points, even negative, show only the points with the record label.
                if (points == 0) {
                    priceSpannable.append(getTextPartTextSize("¥", "¥", ViewUnitConversionUtil.sp2px(mContext, 12))).append(String.valueOf(price));
                } else {
                    priceSpannable.append(getTextPartTextSize(points + mContext.getResources().getString(com.briretix.student.lib.R.string.my_record),
                            mContext.getResources().getString(com.briretix.student.lib.R.string.my_record), ViewUnitConversionUtil.dp2px(mContext,12)));
                }
            } else {
                // For a positive price, the sign and the part of the converted string from its
                // first '.' onward are set to 12 sp. If the converted text were "25.00", ".00"
                // would shrink while "25" keeps the TextView's own size.
                String priceRmd = StringUtil.converMoneyToString(price);
                priceSpannable.append(getTextPartTextSize("¥", "¥", ViewUnitConversionUtil.sp2px(mContext, 12)));
                priceSpannable.append(getTextPartTextSize(priceRmd, priceRmd.contains(".") ? priceRmd.substring(priceRmd.indexOf(".")) : "", ViewUnitConversionUtil.sp2px(mContext, 12)));
                // Points are appended after a "+", for example "¥25.00+30" followed by the record
                // label.
                if (points > 0) {
                    priceSpannable.append(getTextPartTextSize("+", "+", ViewUnitConversionUtil.sp2px(mContext, 12))).append(getTextPartTextSize(points + mContext.getResources().getString(com.briretix.student.lib.R.string.my_record),
                            mContext.getResources().getString(com.briretix.student.lib.R.string.my_record), ViewUnitConversionUtil.sp2px(mContext, 12)));
                }
            }
        } else {//T币
            // The T-coin branch first writes the converted amount and the small T-coin label. When
            // the price is zero or below and points are positive, the builder is cleared and shows
            // only the points. With no points it keeps the amount and label, for example 0
            // followed by the label.
            priceSpannable.append(StringUtil.converMoneyToString(price)).append(getTextPartTextSize(mContext.getResources().getString(R.string.t_coin),mContext.getResources().getString(R.string.t_coin),ViewUnitConversionUtil.sp2px(mContext,12)));
            if (price <= 0) {
                if (points > 0) {
                    priceSpannable.clear();
                    priceSpannable.append(getTextPartTextSize(points + mContext.getResources().getString(com.briretix.student.lib.R.string.my_record),
                            mContext.getResources().getString(com.briretix.student.lib.R.string.my_record), ViewUnitConversionUtil.dp2px(mContext,12)));
                }
            } else {
                if (points > 0) {
                    priceSpannable.append(getTextPartTextSize("+", "+", ViewUnitConversionUtil.sp2px(mContext, 12))).append(getTextPartTextSize(points + mContext.getResources().getString(com.briretix.student.lib.R.string.my_record),
                            mContext.getResources().getString(com.briretix.student.lib.R.string.my_record), ViewUnitConversionUtil.sp2px(mContext, 12)));
                }
            }
        }
        return priceSpannable;
    }

    /**
     * 包含带sp的字符穿的SpannableString
     * @param allString     需要设置的SpannableString
     * @param subString     要做用的字符
     * @param textSize      字体大小，有sp单位
     * @return              返回
     */
    private SpannableString getTextPartTextSize(String allString, String subString, int textSize){
        // Uses the first occurrence of subString. For example, allString "30" plus the label, with
        // the label as subString, gives start 2. An empty subString matches at 0 and spans no
        // characters; no match leaves the text unstyled.
        int start = allString.indexOf(subString);
        SpannableString  spannableString  = new SpannableString (allString);
        if (start >= 0){
            // AbsoluteSizeSpan with dip set to false treats the size as pixels, so callers pass
            // values already converted from sp or dp.
            spannableString .setSpan(new AbsoluteSizeSpan(textSize,false),start,start+subString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Shows the change-address button when the order type is 4 or the amount is above zero, and at
     * least one product has containRealItem 1. For example, amount 0, type 4 and one real product
     * shows it; a positive amount with no real products hides it together with the whole bottom
     * bar.
     */
    private void isShowModifyAddressBtn(){
        //订单类型为4或订单总金额>0，且有任意一个商品是实体商品时显示修改地址按钮
        if (mOrderDetailBean.getOrderType() == 4 || mOrderDetailBean.getOrder_amount() > 0){
            for (int i = 0 ;i<mOrderDetailBean.getProductList().size();i++){
                if (mOrderDetailBean.getProductList().get(i).getContainRealItem() == 1){
                    isCanModifyAddress = true;
                    break;
                }
            }
        }
        if (isCanModifyAddress){
            rlBottomChangeAddress.setVisibility(View.VISIBLE);
        }else {
            rlBottomChangeAddress.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 点击修改收货地址，ipad上显示地址修改弹窗
     * @param orderNo
     */
    private void modifyAddress(String orderNo){
        // Pad shows the address dialog in the child fragment manager. Phone starts the
        // modify-address activity with the order serial.
        if (MainApplication.getApplication().isPad()){
            ModifyAddressDialogFragment.Companion.getInstance(orderNo)
                    .show(getChildFragmentManager(),ModifyAddressDialogFragment.Companion.getTAG());
        }else {
            ModifyAddressActivity.Companion.gotoModifyActivity(mContext,orderNo);
        }
    }


}
