/*
 * Shows a dialog where the user enters an invite code and a nickname and then joins a live
 * experience class. initView wires text watchers and focus listeners. These keep the join button
 * enabled only for codes of six or more characters and show at most one clear icon, the one of the
 * focused, non-empty field. Tapping join first resolves the code's server domain and then posts a
 * join request off the main thread. Success goes to joinExpClass, which configures the watermark
 * parameters and starts the class, while failures go to joinError for a toast. setCode lets
 * callers prefill the code.
 */
package cn.briretix.yxt.base.dialog.liveclass.joinexp;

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

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.upime.UpimeParameter;
import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.liveclass.util.enterclass.UpimeUtils;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.JoinWithCodeReq;
import cn.briretix.yxt.http.api.request.QueryNameDomainReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.api.response.LoginResp;
import cn.briretix.yxt.http.api.response.OrgSettingResp;
import cn.briretix.yxt.http.api.response.SdkClientConfig;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;
import cn.briretix.yxt.util.upime.UpimeParamsUtil;
import cn.briretix.yxt.web.url.SingleUrlGetter;

import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;

public class JoinExperiencedClassDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = JoinExperiencedClassDialog.class.getSimpleName() ;

    /**
     * Cast from the constructor's context in init; used for string resources and as the host
     * passed to UpimeUtils when the class is launched.
     */
    private Activity activity;
    private LifecycleOwner lifecycleOwner ;
    private RelativeLayout rl_close;
    private TextView code_tip;

    private Button btn_join;

    private EditText et_code , et_nick;

    /**
     * Holds the code text read at the most recent join tap.
     */
    private String s_data = "";

    private SharedPreferences expClass;

    private RelativeLayout ll_code;
    private ImageView iv_delete_code;
    private ImageView iv_delete_nick;

    public JoinExperiencedClassDialog(Context context) {
        super(context);
        init(context);
        // A transparent window background leaves only what the inflated layout itself draws
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
    }

    private void init(Context context) {
        // The feature request must come before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The context must be an Activity that also implements LifecycleOwner; any other context
        // throws ClassCastException on one of these casts.
        activity = (Activity) context;
        lifecycleOwner = (LifecycleOwner) context ;

        setContentView(R.layout.layout_join_code);
        initView();
    }

    private void initView() {
        rl_close = findViewById(R.id.rl_close);
        code_tip = findViewById(R.id.code_tip);
        btn_join = findViewById(R.id.bt_join);
        et_code = findViewById(R.id.et_code);
        et_nick = findViewById(R.id.et_nick);
        // The saved nickname is set before the nickname watcher is attached, so this setText does
        // not toggle the clear icons.
        et_nick.setText(SpUtil.INSTANCE.getNickName());
        ll_code = findViewById(R.id.ll_code);
        iv_delete_code = findViewById(R.id.iv_delete_code);
        iv_delete_nick = findViewById(R.id.iv_delete_nick);
        rl_close.setOnClickListener(this);
        iv_delete_code.setOnClickListener(this);
        iv_delete_nick.setOnClickListener(this);
        btn_join.setOnClickListener(this);
        // Join starts disabled; only the code watcher and setCode enable it.
        btn_join.setClickable(false);

        //监听输入框输入情况
        et_code.addTextChangedListener(new TextWatcher() {
            //            beforeTextChanged 监视改变前的事件（在文本改变之前触发）
//                            s 改变前的文本
//                            start 字符串中即将发生改变的字符的索引。
//                            count 字符串中即将移除的旧字符的个数。
//                            after 要添加的新字符的个数

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
//            onTextChanged 监视改变时的事件（文本改变时触发）
//                            s 改变后的文本
//                            start 字符串中即将发生改变的字符的索引。
//                            before 字符串中即将被替换的旧字符的个数。
//                            count 被替换添加的字符数

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
//            afterTextChanged 监视改变后的事件（文本改变之后触发）
//                            s 改变后的文本

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the code field makes its clear icon the visible one and hides the
                // nickname's.
                if (iv_delete_code.getVisibility() == View.GONE){
                    iv_delete_code.setVisibility(View.VISIBLE);
                    iv_delete_nick.setVisibility(View.GONE);
                }
                // For example, five characters leave the button at 0.4 alpha and not clickable,
                // and typing a sixth restores full alpha and clickability.
                if (s.length() >= 6 ) {
                    btn_join.setAlpha(1f);
                    btn_join.setClickable(true);
                } else {
                    btn_join.setAlpha(0.4f);
                    btn_join.setClickable(false);
                }
                // Clearing the field hides its icon again, overriding the show above.
                if (s.toString().isEmpty()) {
                    iv_delete_code.setVisibility(View.GONE);
                }
            }
        });

        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    if (iv_delete_nick.getVisibility() == View.VISIBLE){
                        iv_delete_nick.setVisibility(View.GONE);
                    }
                }
                // On gaining focus the other field's icon is hidden, and this field's icon appears
                // only if the field already has text.
                if (b&&!et_code.getText().toString().isEmpty()){
                    iv_delete_code.setVisibility(View.VISIBLE);
                }
            }
        });
        //限制昵称长度
        et_nick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        et_nick.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    if (iv_delete_code.getVisibility() == View.VISIBLE){
                        iv_delete_code.setVisibility(View.GONE);
                    }
                }
                if (b&&!et_nick.getText().toString().isEmpty()){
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
                //调用实时过滤特殊字符方法
                String string = et_nick.getText().toString();
                // setText fires this watcher again, but the filtered string then equals its own
                // filter result, so the recursion ends after one extra pass; the cursor is moved
                // to the end because setText resets it.
                String stringFilter = stringFilter(string);
                if (! string.equals(stringFilter)) {
                    et_nick.setText(stringFilter);
                    et_nick.setSelection(stringFilter.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the code field: editing the nickname shows its icon, hides the code
                // icon, and an empty nickname hides its own icon.
                if (iv_delete_nick.getVisibility() == View.GONE){
                    iv_delete_nick.setVisibility(View.VISIBLE);
                    iv_delete_code.setVisibility(View.GONE);
                }
                if (s.toString().isEmpty()){
                    iv_delete_nick.setVisibility(View.GONE);
                }
            }
        });

        //已登录用户无法修改昵称
            LoginResp user = LoginRespUtil.getUser();

            // A logged-in user keeps the account name: the field is filled, made unfocusable and
            // greyed out.
            if (user != null) {
                et_nick.setText(user.getName());
                // The setText above fires the nickname watcher, which makes iv_delete_nick
                // visible, so it is hidden again here.
                iv_delete_nick.setVisibility(View.GONE);
                et_nick.setFocusable(false);
                et_nick.setTextColor(Color.parseColor("#adadad"));
            }
    }

    @Override
    public void onClick(View view) {
        // Each clear icon empties its field and hides itself, while rl_close only dismisses the
        // dialog.
        if (view.getId() == R.id.rl_close) {
            dismiss();
        }else if (view.getId() == R.id.iv_delete_code) {
            et_code.setText("");
            iv_delete_code.setVisibility(View.GONE);
        }else if (view.getId() == R.id.iv_delete_nick){
            et_nick.setText("");
            iv_delete_nick.setVisibility(View.GONE);
        }else if (view.getId() == R.id.bt_join) {
            // The texts are captured at tap time into final locals so that the lambdas below use
            // these values, not later edits.
            s_data = et_code.getText().toString();
            final String code = s_data;
            final String nick = et_nick.getText().toString();

            //先清除旧的服务器域名，再按邀请码查询
            BriretixProp.setRealoem_server(null);
            // liveJoinCode runs first; its domain is stored with setRealoem_server before
            // joinWithCode is requested, with the device UUID as login name and the nickname as
            // user name. The chain subscribes on the IO scheduler, delivers on the main thread and
            // is disposed with the context's lifecycle.
            RetrofitHelper.getService()
                    .liveJoinCode(new QueryNameDomainReq().setCode(code))
                    .flatMap(resp -> {
                        BriretixProp.setRealoem_server(resp.getDomain());
                        return RetrofitHelper.getService().joinWithCode(
                                new JoinWithCodeReq()
                                        .setCode(code)
                                        .setLoginName(DeviceUUIDUtils.getDeviceUUID())
                                        .setUserName(nick));
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                    .subscribe(resp -> joinExpClass(resp.getQuery(),resp.getSdkClientConfig()), e -> {
                        // An ErrorResp carries a server code; any other failure maps to 0 and so
                        // to joinError's default message.
                        if (e instanceof ErrorResp){
                            joinError(((ErrorResp) e).getCode());
                        }else {
                            joinError(0);
                        }
                    });
        }
    }

    void joinExpClass(String query, @Nullable SdkClientConfig config) {
        // The dialog closes and CLOSE_PICTURE_IN_PICTURE_MODE is posted before anything about the
        // class is parsed or launched.
        dismiss();
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
        //加入直播间
        String url = SingleUrlGetter.getExperienceLiveUrl()+"&"+query;
        // The query is appended after '&', treating the base URL as already holding a query
        // string; userName and subId are then read back from the combined URL, and subId must be
        // numeric or parseInt throws NumberFormatException.
        Uri uri = Uri.parse(url);
        String userName = uri.getQueryParameter("userName");
        int subId = Integer.parseInt(uri.getQueryParameter("subId"));

        String waterMark = userName;
        // An empty or missing userName uses "visitor" only as watermark text; the raw userName,
        // possibly null, is still what startUpimeByQuery receives.
        if (TextUtils.isEmpty(waterMark)) {
            waterMark = "visitor";
        }
        // The watermark parameters are handed to the style object before startUpimeByQuery is
        // called.
        setUpimeParameter(waterMark ,config) ;
        // After the launch call the typed nickname is saved, and initView prefills it the next
        // time this dialog is built.
        UpimeUtils.startUpimeByQuery(activity,query,userName,subId,config);
        //保存昵称
        SpUtil.INSTANCE.setNickName(et_nick.getText().toString());
    }

    private SharedPreferences getShared() {
        if (expClass == null)
            expClass = activity.getSharedPreferences("expClass", Activity.MODE_PRIVATE);
        return expClass;
    }

    private void joinError(int code) {
        YXTLog.e(TAG, "joinError: code = " + code);
        String msg;
        // Codes 3000 to 3004 each select a string resource; 3000 and every unlisted code,
        // including the 0 used for non-ErrorResp failures, get join_class_no_money_student, and
        // the chosen text is shown with ToastUtil.showCenter.
        switch (code) {
            case 3003:
                msg = activity.getResources().getString(R.string.code_not_exist);
                break;
            case 3001:
                msg = activity.getResources().getString(R.string.tip_class_end);
                break;
            case 3002:
                msg = activity.getResources().getString(R.string.class_not_start);
                break;
            case 3004:
                msg = activity.getResources().getString(R.string.code_use_teaching_activity);
                break;
            case 3000:
                msg = activity.getString(R.string.join_class_no_money_student);
                break;
            default:
                msg = activity.getString(R.string.join_class_no_money_student);
                break;
        }

        ToastUtil.showCenter(getContext(),msg);
    }


    /**
     * 清除剪切板
     */
    private void clearClipboard() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                ClipData clipData = cm.getPrimaryClip();
                cm.setPrimaryClip(clipData);
                cm.setText(null);
            } catch (Exception e) {
                YXTLog.e(TAG, "清除剪切板--" + e);
            }
        }
    }

    /**
     * 过滤emoji
     * @param source;
     * @return
     * @throws PatternSyntaxException
     */
    private  String stringFilter(String source) throws PatternSyntaxException {
        //只允许英文字母、数字、中文和_.+=!@#%&*()等符号的组合
        String regex = "[^a-zA-Z0-9\u4E00-\u9FA5_\\.\\+=!@#%&\\*\\(\\)\\[\\]\\\\<>\\?/'\";\\{\\}\\|~`\\$]";
        // Every character outside ASCII letters, digits, the range U+4E00 to U+9FA5 and the listed
        // punctuation is removed before trimming; a space is not in the set, so "a b" followed by
        // an emoji becomes "ab".
        Pattern emoji = Pattern.compile(regex);
        Matcher emojiMatcher = emoji.matcher(source);
        return emojiMatcher.replaceAll("").trim();
    }


    public void setCode(String value) {
        // An empty value falls back to the code held by InviteCodeManager when it has one;
        // otherwise the field is left unchanged. A filled code moves the cursor to the end and
        // enables join directly after setText, so this overrides the watcher's six-character check
        // and a shorter code still leaves the button enabled.
        if (TextUtils.isEmpty(value)) {
            if (!TextUtils.isEmpty(InviteCodeManager.getInviteCode())) {
                et_code.setText(InviteCodeManager.getInviteCode());
                et_code.setSelection(et_code.getText().length());
                btn_join.setClickable(true);
                btn_join.setAlpha(1f);
            }
        } else {
            et_code.setText(value);
            et_code.setSelection(et_code.getText().length());
            btn_join.setClickable(true);
            btn_join.setAlpha(1f);
        }
    }

    private String clipboardContent() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = clipboard.getPrimaryClip();
        if (primaryClip != null) {
            if (primaryClip.getItemCount() > 0) {
                ClipData.Item item = primaryClip.getItemAt(0);
                if (item.getText() != null) {
                    String s = item.getText().toString();
                    if (s.startsWith("briretixInvite")) {
                        String code = s.substring(12, 18);
                        return code;
                    }
                }
            }
        }

        return "";
    }

    /**
     * 设置水印参数
     */
    public void setUpimeParameter(String waterMark,SdkClientConfig config) {
        // A null config returns before any parameter object is built or handed on.
        if (config == null){
            return;
        }
        // Log directory, log level and app ID come from the app's own settings; only the watermark
        // text comes from the caller.
        UpimeParameter upimeParameter = new UpimeParameter();
        //sdk功能日志
        upimeParameter.logDir = YXTLog.getLogPath();
        upimeParameter.logLevel = YXTLog.getLogLevel();
        //设置水印
        upimeParameter.appId = UpimeParamsUtil.Companion.getInstance().getAppId() ;
        upimeParameter.waterMark = waterMark;

        //设置水印动静
        OrgSettingResp.InnerWaterMarkStyle innerWaterMarkStyle = config.innerWaterMarkStyle;
        // Style is applied only when present: a type above 0 makes the watermark dynamic, 0 or
        // below static, size is copied as is, and depth divided by 100 becomes the opacity.
        if (innerWaterMarkStyle != null){
            if (innerWaterMarkStyle.type > 0){
                upimeParameter.waterMarkDynamic = true;
            }else {
                upimeParameter.waterMarkDynamic = false;
            }
            //设置水印大小
            upimeParameter.waterMarkSize = innerWaterMarkStyle.size;

            //设置水印透明深度
            upimeParameter.waterMarkOpacity = innerWaterMarkStyle.depth/100 ;
        }

        // The filled parameters are passed on only when getStyleUpime returns non-null; otherwise
        // they are discarded.
        if (UpimeParamsUtil.Companion.getInstance().getStyleUpime() != null){
            UpimeParamsUtil.Companion.getInstance().getStyleUpime().setUpimeParameter(upimeParameter);
        }

    }
}
