/*
 * Lets a user enter an invitation code and a nickname to join an experience class. Tapping join
 * clears the stored server domain, asks the backend for the domain tied to the code, stores it,
 * then requests the join with the code, a device UUID as login name and the nickname. The request
 * chain runs on an IO thread, delivers on the main thread and is disposed with the lifecycle
 * owner. Success dismisses the dialog and starts the live session from the returned query and SDK
 * config; failure shows a toast chosen by error code. Text and focus listeners show the clear icon
 * of the field being edited and hide the other's.
 */
package com.briretix.student.lib.liveclass.universal;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.JoinWithCodeReq;
import cn.briretix.yxt.http.api.request.QueryNameDomainReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.api.response.SdkClientConfig;
import com.briretix.student.lib.flutter.UpimeUtils;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;

public class JoinExperiencedClassDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "JoinExperiencedClassDialog";
    private Activity activity;

    private LifecycleOwner lifecycleOwner;

    private TextView code_tip;

    private Button btn_join;

    private RelativeLayout rl_close, ll_code;

    private ImageView iv_delete_code, iv_delete_nick;

    private EditText et_code, et_nick;

    /**
     * Cached by getShared so the preferences file is looked up once per dialog.
     */
    private SharedPreferences expClass;

    /**
     * Holds the code read at tap time, so both chained requests send the same code even if the
     * field changes while the first is in flight.
     */
    private String s_data = "";


    public JoinExperiencedClassDialog(Context context) {
        super(context);
        init(context);
        // Runs after init has set the content view; the transparent window background lets the
        // layout's own background set the dialog's shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
    }

    private void init(Context context) {
        // Android requires window features to be requested before setContentView, so this must
        // stay first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The context must be an Activity that is also a LifecycleOwner, or these casts throw
        // ClassCastException.
        activity = (Activity) context;
        lifecycleOwner = (LifecycleOwner) context;
        setContentView(R.layout.layout_join_code);
        initView();
    }

    private void initView() {
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        code_tip = (TextView) findViewById(R.id.code_tip);
        btn_join = findViewById(R.id.bt_join);
        et_code = findViewById(R.id.et_code);
        et_nick = findViewById(R.id.et_nick);
        // Prefilled with the saved nickname; the logged-in user's name overwrites it below.
        et_nick.setText(SpUtil.INSTANCE.getNickName());
        ll_code = (RelativeLayout) findViewById(R.id.ll_code);
        iv_delete_code = (ImageView) findViewById(R.id.iv_delete_code);
        iv_delete_nick = (ImageView) findViewById(R.id.iv_delete_nick);
        rl_close.setOnClickListener(this);
        iv_delete_code.setOnClickListener(this);
        iv_delete_nick.setOnClickListener(this);
        btn_join.setOnClickListener(this);

        // Stays unclickable until the code watcher sees at least six characters or setCode enables
        // it.
        btn_join.setClickable(false);

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(iv_delete_code.getVisibility()==View.GONE){
                        iv_delete_code.setVisibility(View.VISIBLE);
                        iv_delete_nick.setVisibility(View.GONE);

                }
                // Example: "12345" gives length 5, so alpha 0.4 and no clicks; "123456" or longer
                // enables the button.
                if (s.length()>=6) {
                    btn_join.setAlpha(1.0F);
                    btn_join.setClickable(true);
                } else {
                    btn_join.setAlpha(0.4f);
                    btn_join.setClickable(false);
                }
                // Checked after the block above may have just shown the icon, so an emptied field
                // ends with it hidden.
                if(s.toString().length() == 0) {
                    iv_delete_code.setVisibility(View.GONE);
                }
            }
        });

        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && iv_delete_nick.getVisibility() == View.VISIBLE) {
                    iv_delete_nick.setVisibility(View.GONE);
                }
                if (hasFocus  && !et_code.getText().toString().equals("")) {
                    iv_delete_code.setVisibility(View.VISIBLE);
                }
            }
        });

        // Caps the nickname at 10 characters, for typed and programmatic text alike.
        et_nick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        et_nick.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && iv_delete_code.getVisibility() == View.VISIBLE) {
                    iv_delete_code.setVisibility(View.GONE);
                }
                if (hasFocus && !et_nick.getText().toString().equals("")) {
                    iv_delete_nick.setVisibility(View.VISIBLE);

                }
            }
        });

        et_nick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below re-enters this watcher, but the second pass finds the text already
                // filtered and stops. Example: "a b" becomes "ab" and the cursor moves to the end.
                String oldText = et_nick.getText().toString();
                String newText = stringFilter(oldText);
                if (!oldText.equals(newText)) {
                    et_nick.setText(newText);
                    et_nick.setSelection(newText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(iv_delete_nick.getVisibility() == View.GONE) {
                    iv_delete_nick.setVisibility(View.VISIBLE);
                    iv_delete_code.setVisibility(View.GONE);
                }
                if(s.toString().length() == 0) {
                    iv_delete_nick.setVisibility(View.GONE);
                }

            }
        });

        // With a logged-in user, the nickname is fixed to the account name, made unfocusable and
        // greyed.
        LoginResp user = MainApplication.getApplication().getUser_2();
        if (user != null) {
            et_nick.setText(user.getName());
            et_nick.setFocusable(false);
            et_nick.setTextColor(Color.parseColor("#adadad"));
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The domain is cleared before the lookup so the first request does not go to a domain
            // left over from an earlier code; flatMap stores the returned domain before the join
            // request is built, so the second call uses it.
            case R.id.bt_join:
                //提交数据
                s_data = et_code.getText().toString();
                //先清空域名
                BriretixProp.setRealoem_server((String) null);

                //查询邀请码，对应的域名
                RetrofitHelper.getService().liveJoinCode(new QueryNameDomainReq().setCode(s_data))
                        .flatMap(resp -> {
                            //set下返回来的域名
                            BriretixProp.setRealoem_server(resp.getDomain());
                            //使用域名和邀请码，获取live信息
                            return RetrofitHelper.getService().joinWithCode(new JoinWithCodeReq().setCode(s_data).setLoginName(DeviceUUIDUtils.getDeviceUUID()).setUserName(et_nick.getText().toString()));
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                        .subscribe((joinWithCodeResp) -> {
                            //拿到了Live信息和配置信息，发起直播
                            joinExpClass(joinWithCodeResp.getQuery(),joinWithCodeResp.getSdkClientConfig());
                        }, (throwable) -> {
                            // ErrorResp carries a backend code; any other throwable is passed as
                            // 0, which falls to the default message.
                            if(throwable instanceof ErrorResp){
                                ErrorResp error = (ErrorResp)throwable;
                                joinError(error.getCode());
                            }else{
                                joinError(0);
                            }
                        });
                break;
            case R.id.iv_delete_code:
                et_code.setText("");
                iv_delete_code.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_nick:
                et_nick.setText("");
                iv_delete_nick.setVisibility(View.GONE);
                break;

            case R.id.rl_close:
                this.dismiss();

                break;
        }
    }

    /**
     * Appends the query to the experience live URL with "&" so userName and subId can be read as
     * URL parameters; subId must be present and numeric or parseInt throws. The display name falls
     * back to "visitor" when userName is empty, while startUpimeByQuery receives the raw userName.
     * The nickname is saved afterwards, and initView reads it as the next prefill.
     */
    void joinExpClass(String query, SdkClientConfig sdkClientConfig) {
        this.dismiss();
        //拿到query，跳转到Live
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
        Uri uri = Uri.parse(SingleUrlGetter.getExperienceLiveUrl() + "&" + query);
        String userName = uri.getQueryParameter("userName");
        int subid = Integer.parseInt(uri.getQueryParameter("subId"));
        String displayName = TextUtils.isEmpty(userName) ? "visitor" : userName;

        MainApplication.getApplication().setUpimeParameter(displayName, sdkClientConfig);
        UpimeUtils.startUpimeByQuery(activity, query, userName, subid, sdkClientConfig);
        SpUtil.INSTANCE.setNickName(et_nick.getText().toString());

    }


    /**
     * Opens the "expClass" preferences on first call and reuses them after.
     */
    private SharedPreferences getShared() {
        if (expClass == null)
            expClass = activity.getSharedPreferences("expClass", Context.MODE_PRIVATE);
        return expClass;
    }

    /**
     * Codes 3000, 3001, 3002 and 3004 each pick their own string resource; 0 and every other code
     * show code_not_exist.
     */
    private void joinError(int errorCode) {
        String errorMsg = "";
        switch (errorCode) {
            case 3000:
                errorMsg = activity.getString(R.string.join_class_no_money_student);
                break;
            case 3001:
                errorMsg = activity.getResources().getString(R.string.class_finish);
                break;
            case 3002:
                errorMsg = activity.getResources().getString(R.string.class_not_start);
                break;
            case 3004:
                errorMsg = activity.getResources().getString(R.string.code_use_teaching_activity);
                break;
            default:
                errorMsg = activity.getResources().getString(R.string.code_not_exist);
                break;
        }

        ToastUtil.showCenter(getContext(),errorMsg);

    }

    /**
     * Clipboard errors are caught and logged instead of reaching the caller.
     */
    private void clearClipboard(){
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                ClipData clipData  = clipboardManager.getPrimaryClip();
                clipboardManager.setPrimaryClip(clipData);
                clipboardManager.setText(null);
            } catch (Exception e){
                YXTLog.e(TAG,"清除剪切板--"+e);
            }
        }
    }

    /**
     * Removes every character outside the allowed set of ASCII letters, digits, CJK ideographs
     * from U+4E00 to U+9FA5, underscore and the listed punctuation, then trims; spaces are
     * removed. The pattern is compiled on each call.
     */
    private String stringFilter(String str) throws PatternSyntaxException {
        String regEx="[^a-zA-Z0-9\u4E00-\u9FA5_\\.\\+=!@#%&\\*\\(\\)\\[\\]\\\\<>\\?/'\";\\{\\}\\|~`\\$]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);

        return m.replaceAll("").trim();
    }

    /**
     * An empty or null code falls back to MainApplication.expericent_code and leaves the field
     * unchanged if that is also empty. setText fires the watcher, which sets clickability by
     * length, and the lines after it then enable the button, so a code shorter than six still ends
     * enabled.
     */
    public void setCode(String code) {
        if (TextUtils.isEmpty(code)) {
            if (!TextUtils.isEmpty(MainApplication.expericent_code)) {
                et_code.setText(MainApplication.expericent_code);
                et_code.setSelection(et_code.getText().length());
                btn_join.setClickable(true);
                btn_join.setAlpha(1.0F);
            }
        } else {
            et_code.setText(code);
            et_code.setSelection(et_code.getText().length());
            btn_join.setClickable(true);
            btn_join.setAlpha(1.0F);
        }
    }

    /**
     * Returns an empty string when the clip is missing, has no text, or lacks the prefix;
     * otherwise returns the six characters at indices 12 to 17.
     */
    private String clipboardContent() {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);//获取第一个复制信息
            if (item.getText() == null) return "";
            String content = item.getText().toString();
            if (content.startsWith("briretixInvite")) {
                return content.substring(12, 18);
            }
            return "";
        } else {
            return "";
        }
    }

}
