/*
 * Turns a QR code, read live from the camera or decoded from one chosen gallery image, into an
 * in-app action. Both paths end in dealQrcode. A pickup-point code with a numeric id opens the
 * order screen or broadcasts the id. An http link whose host matches one of the app's servers is
 * extended by openWebPage with server, token, device and version parameters and opened in
 * WebActivity. The camera preview starts only after the CAMERA permission is granted in onStart
 * and is stopped in onStop. When a meeting id is passed in, the gallery button is hidden and
 * cancelling reports a failed scan to the finish callback held by the application object.
 */
package com.briretix.student.lib.login.qrcode;

import android.Manifest;
import android.content.Intent;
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
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.util.EnvUtil;
import cn.briretix.yxt.util.UriUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.mine.order.SMyOrderActivity;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;
import net.evtatec.image.picturelib.ui.PictureChooseActivity;

/**
 * @描述 1.扫码
 * 2.相册选择二维码图片
 */
public class QrCodeActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener {
    private static final String TAG = "QrCodeActivity";

    /**
     * Pairs the picture chooser started in decodeImageFromGalley with its result in
     * onActivityResult.
     */
    private static final int PICTURE_REQUEST_CODE = 0x112;

    private ZXingView mZXingView;
    private ImageView mIvBack;
    private ImageView mIvPics;
    private TextView mTvHint;
    private TextView tv_title;
    private PictureProcess mPictureProcess;
    private String meetingId; //sdk扫码会用到
    private String mScanType; //扫码类型
    private TextView tvTips;

    /**
     * Intent extra keys read once in onCreate into meetingId and mScanType.
     */
    public static final String SCAN_MEETING_ID = "scan_meeting_id";
    public static final String SCAN_TYPE = "scan_type";

    /**
     * Query parameter names looked up in the scanned text: qrType picks the branch, pickupPoint is
     * the value that selects the order flow, and id carries the numeric pickup point.
     */
    public static final String QRCODE_TYPE = "qrType";
    public static final String QRCODE_PICKUP_POINT = "pickupPoint";
    public static final String QRCODE_PICKUP_POINT_ID = "id";


    /**
     * Decodes only the first path of a pick result; a null or empty list returns without decoding.
     */
    private OnPicturePickListener mPicturePickListener = new OnPicturePickListener() {
        @Override
        public void onSuccess(List<String> list) {
            if (list == null || list.size() == 0) {
                return;
            }
            String filePath = list.get(0);
            decodeImage(filePath);
        }

        @Override
        public void onError(Exception e) {
        }
    };

    /**
     * Decodes the file on the computation scheduler and hands the text to dealQrcode on the main
     * thread. AutoDispose disposes the subscription when the activity reaches the matching
     * lifecycle end event, so no result is delivered after that. An empty path returns before any
     * work starts.
     */
    private void decodeImage(final String filePath) {
        YXTLog.i(TAG,"decodeImage: "+filePath);
        if(TextUtils.isEmpty(filePath)){
            return;
        }
        Observable.just(filePath).map(new Function<String, String>() {
            @Override
            public String apply(String o) throws Exception {
                // RxJava 3 does not let a null pass through map, so a null decode result arrives
                // in onError and shows the no-result hint.
                return QRCodeDecoder.syncDecodeQRCode(o);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.<String>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(String scanResult) {
                      // The boolean result is ignored here, because a failed image decode has no
                      // scanning to resume.
                      dealQrcode(scanResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        YXTLog.e(TAG, "Error decodeImage.Exception:" + e);
                        mTvHint.setText(R.string.qrscan_no_result);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Routes one decoded text. It returns true only when it has opened a page or finished the
     * activity. False tells onScanQRCodeSuccess to restart spotting. Empty text returns false and
     * leaves the hint unchanged.
     */
    private boolean dealQrcode(String scanResult) {
        YXTLog.i(TAG, "scan result: " + scanResult);
        if (TextUtils.isEmpty(scanResult)) {
            return false;
        }
        // Clears the hint from an earlier failed attempt before the new text is routed.
        mTvHint.setText("");
        if(scanResult.contains(QRCODE_TYPE)){
            String  qrCodetype = UriUtil.getUrlValve(scanResult, QRCODE_TYPE);
            // Any qrType value other than pickupPoint falls through to the link handling in the
            // else branch.
            if(qrCodetype.equals(QRCODE_PICKUP_POINT)){
                // Teachers and assistants only trigger the QRCODE_STUDENT_ONLY broadcast. The id
                // is never parsed for them, and the activity still finishes below.
                if (mainApplication.isTeacherOrAssistant()) {
                    mContext.sendBroadcast(new Intent("QRCODE_STUDENT_ONLY"));
                } else {
                    int  pickPointId;
                    try{
                        // A missing or non-numeric id throws NumberFormatException. That shows the
                        // hint and returns false, so camera scanning resumes.
                        pickPointId = Integer.parseInt(UriUtil.getUrlValve(scanResult, QRCODE_PICKUP_POINT_ID));
                    }catch (NumberFormatException e){

                        YXTLog.e(TAG, "Error query pickupPoint.NumberFormatException:" + e);
                        mTvHint.setText(R.string.qrscan_no_result);
                        return false;
                    }
                    //这里需要区分是pad 还是app(只在二维码跳转处理这一段逻辑)
                     if (mainApplication.isPad()){ // pad 通过广播处理这一段逻辑
                         mContext.sendBroadcast(new Intent("qrcode_to_my_order").putExtra("qrcode_to_my_order",pickPointId));
                     }else {
                         // On phones the order screen is started with the id in an extra, and the
                         // same broadcast the pad path uses is sent as well.
                         Intent intent = new Intent(this, SMyOrderActivity.class);
                         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                         intent.putExtra("arg_qr_code_pickup_point_result", pickPointId);
                         startActivity(intent);
                         mContext.sendBroadcast(new Intent("qrcode_to_my_order").putExtra("qrcode_to_my_order",pickPointId));
                     }
                }

                // Reached by both the teacher and the student paths, so the scanner always closes
                // once a pickup code is recognised.
                finish();
                return true;
            } else{
                // A qrType code with another value is still opened when it is an http link. Any
                // other text only sets the hint and returns false.
                if (scanResult.startsWith("http") || scanResult.startsWith("https")){
                    if(openWebPage(scanResult)){
                        return true;
                    }
                }else {
                    mTvHint.setText(R.string.qrscan_no_result);
                }

            }
        } else {
            // Codes without qrType take the same link-or-hint path.
            if (scanResult.startsWith("http") || scanResult.startsWith("https")){
                if(openWebPage(scanResult)){
                    return true;
                }
            }else {
                mTvHint.setText(R.string.qrscan_no_result);
            }
        }
        return false;
    }


    /**
     * Builds the final URL from the scanned link and opens it. It returns false and shows the hint
     * when the host is not one of the app's servers or when anything in parsing or building
     * throws. Example: a link with no query becomes
     * link?dhost=<server>&token=<token>&oemName=<oem>&deviceType=App&androidVersion=<ver>. In SDK
     * mode &meetingId=<id> is inserted before deviceType.
     */
    private boolean openWebPage(String scanResult){
        try {
            Uri uri = Uri.parse(scanResult);
            if (!isServerHost(uri)) {
                mTvHint.setText(R.string.qrscan_no_result);
                return false;
            }
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            // && binds tighter than ||, so & is used when the link already has query names or
            // contains any '?', and ? is used otherwise.
            if (queryParameterNames != null && queryParameterNames.size() != 0 || scanResult.contains("?")) {
                scanResult += "&dhost=" + BriretixProp.getRealoem_server() + "&token=" + mainApplication.getEncodeToken() + "&oemName="+BriretixProp.getOem();
            } else {
                scanResult += "?dhost=" + BriretixProp.getRealoem_server() + "&token=" + mainApplication.getEncodeToken() + "&oemName="+BriretixProp.getOem();
            }
            //sdk的时候需要在末尾添加上
            if (!TextUtils.isEmpty(meetingId)) {
                scanResult += "&meetingId=" + meetingId + "&deviceType=" +(mainApplication.isPad() ? "Pad" :"App") ;
            }else{
                scanResult += "&deviceType=" +(mainApplication.isPad() ? "Pad" :"App") ;
            }
            scanResult += "&androidVersion="+BriretixProp.getApp_ver();
            // startWebFragment finishes this activity, so a true result means the scanner is
            // closing.
            startWebFragment(scanResult);
            return true;
        }catch (Exception e){
            YXTLog.e(TAG, "Error openWebPage.Exception:" + e);
            mTvHint.setText(R.string.qrscan_no_result);
            return  false;
        }
    }

    /**
     * Only the app's own hosts get the token: the API server, the single-page host and the website.
     */
    private boolean isServerHost(Uri uri) {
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

    /**
     * Passes whether a meeting id was given, which decides whether cancelling in WebActivity
     * reports a failed scan. This activity finishes right after starting it.
     */
    private void startWebFragment(String url){
        YXTLog.i(TAG,"startWebFragment: "+url);
        if(TextUtils.isEmpty(url)){
            return;
        }
        Intent webIntent = new Intent(this, WebActivity.class);
        webIntent.putExtra("hasMeetingId", !TextUtils.isEmpty(meetingId));
        webIntent.putExtra("url",url);
        startActivity(webIntent);
        finish();
    }


    /**
     * initView must run before the extras are read, because a meeting id changes the gallery
     * button, tip and title. updateViewByType runs afterwards and can set the title again for sign
     * scans.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YXTLog.i(TAG, "onCreate");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_qr_code);
        initView();
        mPictureProcess = new PictureProcess(this);
        meetingId = getIntent().getStringExtra(SCAN_MEETING_ID);
        mScanType = getIntent().getStringExtra(SCAN_TYPE);
        if (!TextUtils.isEmpty(meetingId)) {
            mIvPics.setVisibility(View.GONE);
            tvTips.setText(R.string.scan_tip);
            tv_title.setText(R.string.qrcode);
        }
        updateViewByType();
        setScanType();
    }

    private void initView() {
        mZXingView = findViewById(R.id.zv);
        mZXingView.setDelegate(this);
        mIvBack = findViewById(R.id.iv_cancle);
        mIvPics = findViewById(R.id.iv_pictures);
        mIvBack.setOnClickListener(this);
        mIvPics.setOnClickListener(this);
        mTvHint = findViewById(R.id.tv_hint);
        tv_title = findViewById(R.id.tv_title);
        tvTips = findViewById(R.id.tvTips);
    }

    private void updateViewByType(){
         if (TextUtils.isEmpty(mScanType)) return;
         if (mScanType.equals(ScanType.SIGN)) tv_title.setText(R.string.qrcode);
    }

    private void setScanType() {
        // Restricts recognition to two-dimensional codes.
        mZXingView.setType(BarcodeType.TWO_DIMENSION, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        YXTLog.i(TAG, "onStart");
        // Requested on every onStart. The camera starts only when all requested permissions are
        // granted. A partial grant or a denial finishes the activity, with a toast only when the
        // denial is permanent.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            mTvHint.setText("");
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
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    public void onStop() {
        YXTLog.i(TAG, "onStop");
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        YXTLog.i(TAG, "onDestroy");
        mZXingView.onDestroy(); // 销毁二维码扫描控件

        super.onDestroy();
    }

    /**
     * Gives a 200 ms vibration for each recognised camera result, before it is routed.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * When dealQrcode neither opened nor finished anything, spotting restarts so later frames are
     * still scanned.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        YXTLog.i(TAG, "onScanQRCodeSuccess: " + result);
        vibrate();
        if (!dealQrcode(result))
            mZXingView.startSpot();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * Camera open errors are only logged, and the activity stays open.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        YXTLog.e(TAG, "打开相机出错");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon reports a cancelled SDK scan before finishing.
        if (id == R.id.iv_cancle) {
            YXTLog.i(TAG, "onClick: iv_cancel");
            processSDKScan();
            finish();
        } else if (id == R.id.iv_pictures) {
            YXTLog.i(TAG, "onClick: iv_pictures");
            decodeImageFromGalley();
        }
    }

    /**
     * Asks the chooser for at most one picture. The orientation extra is 6 on pads and 1
     * otherwise. The chosen path returns through onActivityResult under PICTURE_REQUEST_CODE.
     */
    private void decodeImageFromGalley() {
        int orientation = 1;
        if (mainApplication.isPad()) {
            orientation = 6;
        }
        Intent picSelectIntent = new Intent(QrCodeActivity.this, PictureChooseActivity.class);
        picSelectIntent.putExtra("max_picture_count", 1);
        picSelectIntent.putExtra("orientation", orientation);
        startActivityForResult(picSelectIntent, PICTURE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YXTLog.i(TAG, "onActivityResult: " + requestCode + "," + resultCode);
        // A cancelled or failed chooser returns here, so data is only read for RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == PICTURE_REQUEST_CODE) {
            // Only the first path of the picture_choose_list extra is decoded; a null or empty
            // list does nothing.
            ArrayList<String> pathList = data.getStringArrayListExtra("picture_choose_list");
            if (pathList != null && pathList.size() > 0) {
                decodeImage(pathList.get(0));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        YXTLog.i(TAG, "onBackPressed");
        processSDKScan();
        finish();
    }

    /**
     * Acts only in SDK mode, when a meeting id is present and a finish callback is registered. It
     * stops the camera and calls onScanFailed with the application's scanMode and a fixed failure
     * message.
     */
    private void processSDKScan() {
        if (!TextUtils.isEmpty(meetingId) && mainApplication.getStyleUpime().getScanCodeFinishCallBack() != null) {
            if (mZXingView != null) mZXingView.stopCamera();
            mainApplication.getStyleUpime().getScanCodeFinishCallBack().onScanFailed(mainApplication.scanMode, "failed\u4e3b\u52a8\u53d6\u6d88\u626b\u63cf");
        }
    }

    /**
     * Values for the SCAN_TYPE extra; SIGN makes updateViewByType set the QR code title.
     */
    public interface ScanType {
        public static final String SIGN = "sign";
    }


}
