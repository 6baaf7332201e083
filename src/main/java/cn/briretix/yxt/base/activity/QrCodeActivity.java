/*
 * Runs a full-screen camera scanner for two-dimensional codes and can also decode one picture
 * chosen from a gallery picker; both results end up in dealQrcode. A result whose qrType is
 * pickupPoint becomes a pickup-point id, which is broadcast and, on phones, also routed to the
 * order screen. Other http results go to openWebPage, which accepts only the app's configured
 * hosts, appends host, token, brand, device and version parameters, and routes to a web screen.
 * Camera permission is requested on every onStart, the preview is stopped in onStop, and the view
 * is destroyed in onDestroy. A meetingId from the launch intent hides the gallery button, changes
 * the texts and lets cancel or back report a failed scan to a registered callback.
 */
package cn.briretix.yxt.base.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.base.BaseActivity;
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.base.HttpConfig;
import cn.briretix.yxt.http.util.EnvUtil;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.router.RouterManager;
import cn.briretix.yxt.util.UriUtil;
import cn.briretix.yxt.util.constant.OrderDetail;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.util.upime.UpimeParamsUtil;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;
import net.evtatec.image.picturelib.ui.PictureChooseActivity;

public class QrCodeActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener {

    private final static String TAG = QrCodeActivity.class.getSimpleName();
    public static final String QRCODE_PICKUP_POINT = "pickupPoint";//自提点二维码type标识
    public static final String QRCODE_PICKUP_POINT_ID = "id"; //自提点id
    /**
     * Broadcast action sent instead of opening orders when a teacher or assistant account scans a
     * pickup-point code.
     */
    public static String QRCODE_STUDENT_ONLY = "QRCODE_STUDENT_ONLY";//自提点二维码该账号不允许扫描

    /**
     * Used both as the broadcast action and as the extra key that holds the int pickup-point id.
     */
    public static String QRCODE_TO_MY_ORDER = "qrcode_to_my_order";//根据自提点id跳转我的订单

    /**
     * Query parameter whose presence and value decide, in dealQrcode, whether a result is a
     * pickup-point code.
     */
    public static final String QRCODE_TYPE = "qrType";
    public static final String SCAN_TYPE = "scan_type";
    /**
     * Matched in onActivityResult to pick out the gallery picker's result.
     */
    private static final int PICTURE_REQUEST_CODE = 274;

    private ZXingView mZXingView;
    private ImageView mIvBack;
    private ImageView mIvPics;
    private TextView mTvHint;

    private PictureProcess mPictureProcess;
    private TextView tv_title;
    private TextView tvTips;

    /**
     * Taken from a nested bundle in the launch intent. When non-empty it switches the screen to
     * meeting mode, is appended to web URLs and enables the callback in processSDKScan.
     */
    private String meetingId;

    /**
     * Public so the injector can fill it from the scan_type extra; only ScanType.SIGN changes the
     * title.
     */
    public String mScanType;

    public interface ScanType {
        String SIGN = "sign";

    }


    /**
     * Decodes only the first path of a non-empty list; errors are ignored.
     */
    private OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> photoList) {
            if (photoList != null && !photoList.isEmpty()) {
                String path = photoList.get(0);
                decodeImage(path);
            }
        }

        @Override
        public void onError(Exception ex) {

        }
    };


    /**
     * Decodes on the computation scheduler and handles the text on the main thread, with the
     * subscription tied to this activity's lifecycle scope. If the decoder returns null, RxJava
     * signals onError, so the no-result hint is shown.
     */
    private void decodeImage(String path) {
        YXTLog.i(TAG, "decodeImage: " + path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Observable.just(path)
                .map(imagePath -> QRCodeDecoder.syncDecodeQRCode(imagePath))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String result) {
                        // The boolean from dealQrcode is not used on this path, so no camera
                        // rescan is started.
                        dealQrcode(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        YXTLog.e(TAG, "Error decodeImage." + "Exception:" + e);
                        mTvHint.setText(R.string.qrscan_no_result);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    /**
     * Returns true when the result was consumed and the activity is closing or routing onward;
     * false makes onScanQRCodeSuccess resume spotting. For example, text containing
     * qrType=pickupPoint&id=12 yields id 12, while any other qrType, or none, falls through to the
     * http check.
     */
    private boolean dealQrcode(String result) {

        YXTLog.i(TAG, "scan result: " + result);

        //解析到结果view的内容修改
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        // Clears the hint left by an earlier failed attempt.
        mTvHint.setText("");

        if (result.contains(QRCODE_TYPE)) {
            final String qrType = UriUtil.getUrlValve(result, QRCODE_TYPE);
            if (qrType.equals(QRCODE_PICKUP_POINT)) {
                //自提点跳转功能扫描
                if (LoginRespUtil.isTeacherOrAssistant()) {//老师助教账号不允许扫码跳转我的订单
                    // Teacher and assistant accounts only get a broadcast, and then the scanner
                    // closes.
                    sendBroadcast(new Intent(QRCODE_STUDENT_ONLY));
                    finish();
                    return true;

                } else {
                    // parseInt throws NumberFormatException for both a missing and a non-numeric
                    // id, so the scan continues and the hint is shown instead.
                    int id = OrderDetail.NON_PICKUP_ORDER_FLAG;
                    try {
                        id = Integer.parseInt(UriUtil.getUrlValve(result, QRCODE_PICKUP_POINT_ID));
                    } catch (NumberFormatException nfe) {
                        YXTLog.e(TAG, "Error query pickupPoint." + "NumberFormatException:" + nfe);
                        mTvHint.setText(R.string.qrscan_no_result);
                        //出现异常也继续扫描
                        return false;
                    }
                    // On a pad only the broadcast is sent; on a phone the order screen opens in a
                    // new task with the id in the bundle, and the same broadcast follows.
                    if (DeviceUtil.isPad()) {
                        sendBroadcast(new Intent(QRCODE_TO_MY_ORDER).putExtra(QRCODE_TO_MY_ORDER, id));
                    } else {
                        Bundle bundle = new Bundle();
                        //进入我的订单
                        bundle.putInt("arg_qr_code_pickup_point_result", id);
                        RouterManager.routeToWithFlag("/app/src/main/java/com/briretix/student/lib/mine/order/SMyOrderActivity",
                                Intent.FLAG_ACTIVITY_NEW_TASK, "arg_qr_code_pickup_point_result", bundle);
                        sendBroadcast(new Intent(QRCODE_TO_MY_ORDER).putExtra(QRCODE_TO_MY_ORDER, id));
                    }
                    finish();
                    return true;
                }
            } else {
                // A qrType other than pickupPoint is handled like a plain result. Only
                // http-prefixed text reaches openWebPage, which sets the hint itself when it
                // rejects the URL.
                if (result.startsWith("http") || result.startsWith("https")) {
                    if (openWebPage(result)) {
                        return true;
                    }
                } else {
                    mTvHint.setText(R.string.qrscan_no_result);
                }
            }

        } else {
            if (result.startsWith("http") || result.startsWith("https")) {
                if (openWebPage(result)) {
                    return true;
                }
            } else {
                mTvHint.setText(R.string.qrscan_no_result);
            }
        }
        // Reached for rejected web pages and non-http text, so the caller resumes scanning.
        return false;
    }

    /**
     * 扫描二维码后为可用的网页，则打开进入下一步操作
     *
     * @param result 二维码扫描结果
     * @return 是否进行了解析
     */
    private boolean openWebPage(String result) {
        // Any exception while parsing or building the URL is logged and shown as no result.
        try {
            Uri uri = Uri.parse(result);
            // Hosts outside the configured list never get the token appended.
            if (!isServerHost(uri)) {
                mTvHint.setText(R.string.qrscan_no_result);
                return false;
            }
            Set<String> set = uri.getQueryParameterNames();
            String webUrl;
            if ((set != null && !set.isEmpty()) || result.contains("?")) {
                webUrl = result + "&dhost=" + BriretixProp.getRealoem_server()
                        + "&token=" + HttpConfig.getEncodeToken()
                        + "&oemName=" + BriretixProp.getOem();
            } else {
                webUrl = result + "?dhost=" + BriretixProp.getRealoem_server()
                        + "&token=" + HttpConfig.getEncodeToken()
                        + "&oemName=" + BriretixProp.getOem();
            }
            // meetingId is added only when present; deviceType is added in both branches, as App
            // on a phone and Pad on a pad.
            webUrl = !TextUtils.isEmpty(meetingId) ? webUrl + "&meetingId=" + meetingId + "&deviceType=" + ((!DeviceUtil.isPad()) ? "App" : "Pad") : webUrl + "&deviceType=" + ((!DeviceUtil.isPad()) ? "App" : "Pad");
            //添加参数
            webUrl = webUrl + "&androidVersion=" + BriretixProp.getApp_ver();
            // startWebFragment finishes this activity, so true means the scanner is closing.
            startWebFragment(webUrl);
            return true;
        } catch (Exception e) {
            YXTLog.e(TAG, "Error openWebPage." + "Exception:" + e);
            mTvHint.setText(R.string.qrscan_no_result);
        }

        return false;
    }

    /**
     * Only the app's own hosts get the token: the API server, the single-page host and the website.
     */
    private boolean isServerHost(Uri uri) {
        // A URI without a host, such as plain text or a relative path, is rejected at once.
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String server : new String[]{BriretixProp.getRealoem_server(), BriretixProp.getSinglePagePath(), EnvUtil.getWebsiteDomain()}) {
            if (!TextUtils.isEmpty(server)
                    && host.equalsIgnoreCase(Uri.parse(server.contains("://") ? server : "http://" + server).getHost())) {
                return true;
            }
        }
        return false;
    }

    private void startWebFragment(String result) {
        YXTLog.i(TAG, "startWebFragment: " + result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // The web screen receives the built URL and a flag saying whether a meeting id is set.
        Bundle bundle = new Bundle();
        bundle.putBoolean("has_meeting_id", !TextUtils.isEmpty(meetingId));
        bundle.putString("url", result);
        RouterManager.routeTo("/app/src/main/java/com/briretix/student/lib/login/qrcode/WebActivity", "scan_type_login", bundle);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YXTLog.i(TAG, "onCreate");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_qr_code);
        initView();

        mPictureProcess = new PictureProcess(this);

        // The meeting id sits in a bundle stored under scan_meeting_id, which holds its own
        // scan_meeting_id string; a missing level at any point leaves meetingId null.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("scan_meeting_id")) {
            Bundle bundle = getIntent().getExtras().getBundle("scan_meeting_id");
            if (bundle != null) {
                meetingId = bundle.getString("scan_meeting_id");
            }
        }

        YXTLog.i(TAG, "mScanType: " + mScanType);

        // Meeting mode hides the gallery button and uses the scan tip and QR title.
        if (!TextUtils.isEmpty(meetingId)) {
            mIvPics.setVisibility(View.GONE);
            tvTips.setText(R.string.scan_tip);
            tv_title.setText(R.string.qrcode);
        }

        // Both rely on initView having bound the views first.
        updateViewByType();
        setScanType();
    }

    private void initView() {
        mZXingView = (ZXingView) findViewById(R.id.zv);
        mZXingView.setDelegate(this);

        mIvBack = (ImageView) findViewById(R.id.iv_cancle);
        mIvPics = (ImageView) findViewById(R.id.iv_pictures);

        mIvBack.setOnClickListener(this);
        mIvPics.setOnClickListener(this);

        mTvHint = (TextView) findViewById(R.id.tv_hint);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tvTips = findViewById(R.id.tvTips);
    }

    private void updateViewByType() {
        if (TextUtils.isEmpty(mScanType)) {
            return;
        }
        if (mScanType.equals(ScanType.SIGN)) {
            tv_title.setText(R.string.qrcode);
        }
    }

    private void setScanType() {
        // Restricts recognition to two-dimensional codes.
        mZXingView.setType(BarcodeType.TWO_DIMENSION, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        YXTLog.i(TAG, "onStart");
        // Runs on every start, so the camera restarts only after a grant. A partial grant or a
        // denial closes the scanner, with a toast when the user chose never to be asked again.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    mTvHint.setText("");
                    // The preview and the scanning frame start together here, after permission is
                    // confirmed.
                    startCamera();
                } else {
                    YXTLog.d(TAG, "problem occurs when permission response returned:" + Build.MODEL);
                    finish();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                YXTLog.d(TAG, "problem occurs when permission response returned:" + Build.MODEL);
                if (never) {
                    ToastUtil.showShort(QrCodeActivity.this, R.string.err_open_camera);
                }
                finish();
            }
        });
    }

    private void startCamera() {
        mZXingView.startCamera(); // 打开摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并且开始识别
    }

    @Override
    public void onStop() {
        YXTLog.i(TAG, "onStop");
        // Releases the camera whenever the screen leaves view; onStart opens it again.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        YXTLog.i(TAG, "onDestroy");
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms pulse as feedback for each decoded code.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        YXTLog.i(TAG, "onScanQRCodeSuccess: " + result);
        // Vibrates for every decoded result, even one that turns out to be unusable.
        vibrate();
        // When dealQrcode returns false, startSpot resumes recognition so another code can be
        // read.
        if (!dealQrcode(result)) {
            mZXingView.startSpot();
        }
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override

    public void onScanQRCodeOpenCameraError() {
        YXTLog.e(TAG, "打开相机出错");
    }


    @Override
    public void onClick(View view) {
        // Cancel reports a failed scan in meeting mode before closing; the picture button opens
        // the single-image picker.
        if (view.getId() == R.id.iv_cancle) {
            processSDKScan();
            finish();
        } else if (view.getId() == R.id.iv_pictures) {
            decodeImageFromGalley();
        }
    }

    private void decodeImageFromGalley() {
        // The picker is fixed to sensor landscape on pads and portrait on phones, and limited to
        // one image.
        int constantOrientation = DeviceUtil.isPad() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Intent intent = new Intent(this, PictureChooseActivity.class);
        intent.putExtra("max_picture_count", 1);
        intent.putExtra("orientation", constantOrientation);
        startActivityForResult(intent, PICTURE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        YXTLog.i(TAG, "onActivityResult: " + requestCode + "," + resultCode);

        // A cancelled picker returns here with nothing decoded; only the first chosen path is
        // used.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICTURE_REQUEST_CODE) {
            ArrayList<String> imgList = data.getStringArrayListExtra("picture_choose_list");
            if (imgList != null && !imgList.isEmpty()) {
                String path = imgList.get(0);
                decodeImage(path);
            }
        }
    }

    /**
     * Back works like the cancel button: in meeting mode a failed scan is reported before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        YXTLog.i(TAG, "onBackPressed");
        processSDKScan();
        finish();
    }

    private void processSDKScan() {
        // Acts only in meeting mode and only when a style object with a finish callback is
        // registered. The camera is stopped first, then onScanFailed receives the current scan
        // mode and a cancel message.
        if (!TextUtils.isEmpty(meetingId) && UpimeParamsUtil.Companion.getInstance().getStyleUpime() != null && UpimeParamsUtil.Companion.getInstance().getStyleUpime().getScanCodeFinishCallBack() != null) {
            if (mZXingView != null) {
                mZXingView.stopCamera();
            }
            UpimeParamsUtil.Companion.getInstance().getStyleUpime().getScanCodeFinishCallBack().onScanFailed(EnterClassManager.Companion.getInstance().getMScanMode(), "failed主动取消扫描");
        }
    }
}
