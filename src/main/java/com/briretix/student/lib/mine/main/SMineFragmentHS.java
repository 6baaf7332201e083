/*
 * Shows the signed-in user's "mine" page header and hosts a role-specific menu below it. The view
 * is built in onCreateView from MainApplication data: name, login id, avatar, a countdown for
 * accounts near expiry, and an unread-message dot. A child fragment for teachers or students fills
 * R.id.fl_content. onResume refreshes the avatar and name and requests user info. A broadcast
 * receiver then turns a "get_user_info" payload into the score label, or shows a toast on failure.
 * While the page is visible it sets the status bar colour, and it restores white when hidden or
 * destroyed.
 */
package com.briretix.student.lib.mine.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.http.bean.user.UserInfoStuEntity;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.login.qrcode.QrCodeActivity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.util.BriretixProp;

import org.json.JSONException;
import org.json.JSONObject;

public class SMineFragmentHS extends BaseFragment implements View.OnClickListener {
    private static final String TAG = SMineFragmentHS.class.getName();
    public static final String ACTION_SHOW_NEWS_MSG = "action_show_news_msg";
    /**
     * Tag under which the menu child fragment is added to and looked up in the child
     * FragmentManager.
     */
    String tag = "userFragment";
    View view;
    TextView user_name;
    TextView user_score;
    TextView user_id;
    TextView validTime;
    LinearLayout user_score_layout;
    ImageView user_img;
    ImageView imageRemind;
    Context mContext;
    /**
     * Menu child fragment, either reused from the child FragmentManager or newly created in
     * beginTransaction.
     */
    Fragment contentFragment;
    private RelativeLayout mQrCodeParent;
    private BroadcastReceiver receiver;
    private RelativeLayout rlBack;
    /**
     * Values compared with LoginResp.getFormalFlag() in setValidTime; only TEMPORARY_ACCOUNT and
     * FULL_ACCOUNT get an expiry countdown.
     */
    public static final int FORMAL_ACCOUNT = 1;
    public static final int TEMPORARY_ACCOUNT = 0;
    public static final int FULL_ACCOUNT = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clears the listener this fragment's host BaseActivity holds; the cast assumes the host is a
     * BaseActivity.
     */
    @Override
    public void onDestroy() {
        ((BaseActivity) getActivity()).setListener(null);
        super.onDestroy();
    }


    /**
     * Runs on every return to the page, so avatar, name and score pick up changes made on other
     * screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHeader();
        String name = mainApplication.getName();
        if (!TextUtils.isEmpty(name)) {
            // Names of six or more characters are cut to their first five, e.g. "Alexander" shows
            // "Alexa"; a five-character name is shown whole.
            if (name.length() >= 6) {
                name = name.substring(0, 5);
                user_name.setText(name);
            } else {
                user_name.setText(name);
            }
        } else {
            YXTLog.d(TAG, "name is null");
        }
        // The user-info request is skipped with no token; the score label then keeps its last
        // value.
        String briretixToken = MainApplication.getApplication().getToken();
        if (!TextUtils.isEmpty(briretixToken)) {
            DataService.getService().getUserInfo(briretixToken, mainApplication.getBriretixUserId(), "student");
        }
    }

    /**
     * Order matters: mContext must be set before initBroadCast registers on it, and initView must
     * bind user_img and user_score_layout before setHeader uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_user_hs, container, false);
        mContext = getActivity();
        initBroadCast();
        initView();
        setValidTime();
        setHeader();
        beginTransaction();
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.statusBarColor));

        return view;
    }

    private void initView() {
        user_img = view.findViewById(R.id.user_header);
        user_name = view.findViewById(R.id.user_name);
        user_id = view.findViewById(R.id.user_id);
        validTime = view.findViewById(R.id.valid_time);
        user_score_layout = view.findViewById(R.id.user_score_layout);
        user_score = view.findViewById(R.id.user_score);
        imageRemind = view.findViewById(R.id.image_remind);
        mQrCodeParent = view.findViewById(R.id.qr_code_parent);
        view.findViewById(R.id.stu_message_bt).setOnClickListener(this);
        user_img.setOnClickListener(this);
        view.findViewById(R.id.user_score_layout).setOnClickListener(this);
        // Restores the unread-message dot from the flag stored under ACTION_SHOW_NEWS_MSG; the dot
        // is only ever shown here, never hidden.
        if (SpUtil.INSTANCE.getShowNews(ACTION_SHOW_NEWS_MSG)) {
            imageRemind.setVisibility(View.VISIBLE);
        }
        user_id.setText(mainApplication.getUserLoginName());
        mQrCodeParent.setOnClickListener(this);
        if (!OrgSettingUtil.Companion.getInstance().enableMessageCenter()) {
            view.findViewById(R.id.message_student_parent).setVisibility(View.GONE);
        }
        // The back row is bound and shown only when the caller passes "state_back_button" = true
        // in the arguments; otherwise rlBack stays null.
        if (getArguments() != null &&
                getArguments().getBoolean("state_back_button", false)) {
            rlBack = view.findViewById(R.id.rl_back);
            rlBack.setOnClickListener(this);
            rlBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the avatar into user_img and sets the score row's visibility; it runs from both
     * onCreateView and onResume.
     */
    private void setHeader() {
        String url = mainApplication.getAvatarUrl();
        String realImgUrl = ImageUtil.getRealImgUrl(url);
        // Glide shows this placeholder, a text image built from the user's name on the theme
        // avatar colour, while the real URL loads.
        BitmapDrawable placeholderDrawable = new BitmapDrawable(mContext.getResources(), ImageUtil.createTextImage(mainApplication.getName(), ThemeManager.ct.circleAvatarBg));
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholderDrawable);
        Glide.with(mContext).setDefaultRequestOptions(options).load(realImgUrl).into(user_img);
        // One OEM build hides the score row entirely; all others show it.
        if (BriretixProp.getOem().equals("yangguan")) {
            user_score_layout.setVisibility(View.GONE);
        } else {
            user_score_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the menu fragment into R.id.fl_content, preferring an instance the child manager
     * already holds under tag, as after state restore, so a second copy is not created.
     */
    private void beginTransaction() {
        FragmentManager mgr = getChildFragmentManager();
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();

        contentFragment = mgr.findFragmentByTag(tag);
        if (contentFragment == null) {
            // Teachers and assistants get TMineFragmentOps; everyone else gets SMineFragmentOps.
            if (mainApplication.isTeacherOrAssistant()) {
                contentFragment = new TMineFragmentOps();
            } else {
                contentFragment = new SMineFragmentOps();
            }
        }
        trans.replace(R.id.fl_content, contentFragment, tag)
                .commit();
    }

    /**
     * Shows a day countdown in validTime when the account expires within 90 days; with no
     * LoginResp or no match it leaves the view's layout visibility unchanged.
     */
    private void setValidTime() {
        LoginResp user = mainApplication.getUser_2();
        if (user != null) {
            boolean needJudge = false;

            // An expire_date of 0 means no expiry check; otherwise only temporary (0) and full (2)
            // accounts are checked, so formal (1) accounts never show the countdown.
            if (user.getExpire_date() == 0) {
                needJudge = false;
            } else if (user.getFormalFlag() == TEMPORARY_ACCOUNT) {
                needJudge = true;
            } else if (user.getFormalFlag() == FULL_ACCOUNT) {
                needJudge = true;
            }
            if (needJudge) {
                int time = 0;
                // Whole days left are rounded up by adding one to the truncated day count. For
                // example, 36 hours is 129,600,000 ms; that gives 1 + 1 = 2 days. An expired
                // account keeps time at 0.
                long diff = user.getExpire_date() - System.currentTimeMillis();
                if (diff > 0) {
                    time = (int) ((diff / 1000 / 60 / 60 / 24) + 1);

                }
                // Only 1 to 90 days are displayed, so expired accounts and accounts with more than
                // 90 days left show nothing.
                if (time > 0 && time <= 90) {
                    validTime.setVisibility(View.VISIBLE);
                    validTime.setText("  " + mContext.getString(R.string.valid_time, time) + "  ");
                }
            }

        }
    }

    /**
     * Most targets open fragmentContainer, selecting the page through the "fragment_content"
     * extra. The QR row opens QrCodeActivity for signing in, and the back row finishes the host
     * activity.
     */
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(getActivity(), fragmentContainer.class);
        switch (v.getId()) {


            case R.id.stu_message_bt:
                // Opening messages clears the stored unread flag and hides the dot, so it stays
                // hidden on the next initView.
                mainApplication.setShowNews(ACTION_SHOW_NEWS_MSG, false);
                imageRemind.setVisibility(View.INVISIBLE);
                intent.putExtra("no_title_bar", true);
                intent.putExtra("fragment_content", "msg");
                startActivity(intent);
                break;
            case R.id.user_header:
                intent.putExtra("title", getString(R.string.user_info));
                intent.putExtra("no_title_bar", true);
                intent.putExtra("fragment_content", "user_info");
                startActivity(intent);

                break;

            case R.id.user_score_layout:
                intent.putExtra("title", getString(R.string.credit_record));
                intent.putExtra("no_title_bar", true);
                intent.putExtra("fragment_content", "user_score_record");
                startActivity(intent);
                break;
            case R.id.qr_code_parent:
                Intent screenIntent = new Intent(getActivity(), QrCodeActivity.class);
                screenIntent.putExtra("scan_type", "sign");
                startActivity(screenIntent);
                // Passes the QR row to ViewUtil.disallowClick after starting the scan screen.
                ViewUtil.disallowClick(v);
                break;
            case R.id.rl_back:
                requireActivity().finish();
                break;
        }
    }


    @Override
    public String getName() {
        return "我的";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The receiver handles three actions. "get_user_info" carries a JSON string that goes to
     * responseData. ACTION_SHOW_NEWS_MSG shows the unread dot. "get_user_info_fail" shows a toast.
     */
    private void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if ("get_user_info".equals(action)) {
                    String obj = intent.getStringExtra("get_user_info");
                    responseData(obj);
                } else if (SMineFragmentHS.ACTION_SHOW_NEWS_MSG.equals(action)) {
                    imageRemind.setVisibility(View.VISIBLE);
                } else if ("get_user_info_fail".equals(action)) {
                    ToastUtil.showShort(mContext, "获取用户信息失败");
                }

            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_user_info");
        filter.addAction(ACTION_SHOW_NEWS_MSG);
        filter.addAction("get_user_info_fail");
        // Only broadcasters holding the "com.briretix.P_yxt" permission are delivered. Registration
        // happens in onCreateView and is undone in onDestroyView, so each view has exactly one
        // receiver.
        mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    /**
     * Parses the user-info JSON and shows its score. A JSONException, such as a missing "obj", is
     * only printed, so the score keeps its old text.
     */
    private void responseData(String string) {
        try {
            JSONObject res = new JSONObject(string);
            // A missing "code" becomes -1 and, like any non-zero code, shows the network-error
            // toast.
            int state = res.optInt("code", -1);
            if (state == 0) {
                JSONObject temResponse = res.getJSONObject("obj");
                // Gson maps the "obj" object onto UserInfoStuEntity; only its score is used.
                UserInfoStuEntity userInfoStuEntity = new Gson().fromJson(temResponse.toString(), UserInfoStuEntity.class);
                long score = userInfoStuEntity.getScore();
                showScore(score);
            } else {
                ToastUtil.showShort(mContext, getString(R.string.dialog_content_network_err));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Scores above 9999 are capped in the label. For example, 10000 shows "9999+", while 9999
     * shows "9999".
     */
    private void showScore(long score) {
        if (score > 9999) {
            user_score.setText("9999+");
        } else {
            user_score.setText(String.valueOf(score));
        }
    }

    /**
     * Undoes the registration made in onCreateView and puts back the white status bar that the
     * page replaced.
     */
    @Override
    public void onDestroyView() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        requireActivity().getWindow().setStatusBarColor(Color.WHITE);
        super.onDestroyView();
    }

    /**
     * Keeps the status bar in step with visibility when the fragment is hidden or shown without
     * its view being destroyed: white when hidden, the theme colour when shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        requireActivity().getWindow().setStatusBarColor(hidden ? Color.WHITE : getResources().getColor(R.color.statusBarColor));
    }
}
