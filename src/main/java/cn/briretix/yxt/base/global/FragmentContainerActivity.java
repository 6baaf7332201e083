/*
 * Hosts a single fragment under an optional title bar, choosing it from the launching Intent.
 * onCreate first tries a Fragment class passed as a serializable extra, then falls back to a
 * string key looked up in mFragmentMap, which registerFragments fills with router paths that
 * RouterManager resolves; either way the Intent extras become the fragment's arguments. The
 * fragment is placed under TAG so a restored instance can be found and reused. A touch outside a
 * focused EditText hides the keyboard, a back press goes first to the static myListener, and
 * activity results are forwarded by broadcast and to the Tencent SDK.
 */
package cn.briretix.yxt.base.global;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.base.BaseActivity;
import cn.briretix.yxt.base.base.BaseFragment;
import cn.briretix.yxt.router.RouterManager;
import cn.briretix.yxt.util.compat.IntentCompat;
import cn.briretix.yxt.util.logger.YXTLog;

import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

public class FragmentContainerActivity extends BaseActivity {

    /**
     * Serves both as the log tag and as the tag of the hosted fragment in fl_container, which is
     * how onCreate finds a restored instance.
     */
    private static final String TAG = FragmentContainerActivity.class.getSimpleName();
    public final static String EXTRA_PARAM_INFO = "fragment_param_info";
    /**
     * String key resolved through mFragmentMap; read only when EXTRA_CONTENT_CLASS is absent and
     * no fragment was restored.
     */
    public static final String EXTRA_CONTENT = "fragment_content";
    /**
     * Serializable Class extra; when present it wins over EXTRA_CONTENT, and it must name a
     * Fragment subclass with a public no-argument constructor.
     */
    public static final String EXTRA_CONTENT_CLASS = "fragment_content_class";
    public static final String EXTRA_TITLE = "title";
    /**
     * When true the whole ll_title bar, including its back button, is hidden.
     */
    public static final String EXTRA_NO_TITLE_BAR = "no_title_bar";
    /**
     * When true the window gets FLAG_FULLSCREEN, hiding the status bar.
     */
    public static final String HIDE_STATUS_BAR = "hide_status_bar";

    /**
     * Values for EXTRA_CONTENT; each one is usable only if registerFragments maps it to a route.
     */
    public static final String FRAGMENT_REG = "reg";
    public static final String FRAGMENT_UNREGISTER = "unregister_account";

    public static final String FRAGMENT_CREATE_MSG = "create_msg";
    public static final String FRAGMENT_MSG_DETAIL = "message_detail";
    public static final String FRAGMENT_NOTICE_LIST = "fragment_notice_list";
    public static final String FRAGMENT_NOTICE_DETAIL = "fragment_notice_detail";

    public static final String FRAGMENT_BATCH_DOWNLOAD = "fragment_batch_download";
    public static final String FRAGMENT_COMMON_WEB = "fragment_common_web";
    public static final String FRAGMENT_STATISTIC = "fragment_statistic";

    public static final String FRAGMENT_EVALUATE_QA = "fragment_evaluate_qa";

    public static final String FRAGMENT_TEACHER_PERSONAL_INFO = "teacher_personal_info";

    public static final String FRAGMENT_COLLECTION_FOLDER = "collection_folder";

    public static final String FOLDER_ID = "folderId";
    public static final String FOLDER_NAME = "folderName";

    /**
     * Both message keys map to the same route, so the fragment can only tell them apart by reading
     * EXTRA_CONTENT from its arguments.
     */
    public static final String FRAGMENT_MSG = "msg";
    public static final String FRAGMENT_MSG_TEACHER = "teacher_msg";

    public static final String FRAGMENT_USER_INFO = "user_info";
    public static final String FRAGMENT_MY_FILE = "my file";

    public static final String FRAGMENT_PAY = "pay";

    public static final String FRAGMENT_TEST_REPORTER = "test_reporter";
    public static final String FRAGMENT_MY_SCHEDULE = "my_schedule";

    public final static String ID = "NAV_ID";
    public static final String A_LIVE_CLASS_HOME_FRAGMENT = "a_live_class_home_fragment";
    public static final String TAB_ID = "tab_id";

    public static final String EVALUATE_FRAGMENT_PAD = "evaluate_fragment_pad";
    public static final String ADD_POINT_FRAGMENT_PAD = "add_point_fragment_pad";
    public static final String TYPE = "type";
    public static final String FRAGMENT_VERIFY_PHONE = "verify_home";
    public static final String FRAGMENT_RELEATE_PRIVACY = "FRAGMENT_RELEATE_PRIVACY";
    /**
     * Static, so it outlives any one instance. When set, onBackPressed calls it first; a true
     * result consumes the press.
     */
    public static BackListener myListener;

    /**
     * Return true to consume the back press; false lets the normal back handling finish the
     * activity or pop the back stack.
     */
    public interface BackListener{
        boolean onBackPressed();
    }

    /**
     * Maps an EXTRA_CONTENT key to a router path; refilled on every onCreate, and a duplicate key
     * keeps only the last put.
     */
    private final Map<String, String> mFragmentMap = new HashMap<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // 键盘自适应
        super.onCreate(savedInstanceState);
        // Set before setContentView so the window resizes instead of panning when the keyboard
        // opens.
        if ( getIntent().getBooleanExtra("extra_web_keyboard_adjust_resize",false) ){
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        setContentView(R.layout.activity_fragment_container);

        // Must run before createFragmentContent below, or every key lookup returns null and the
        // activity finishes at once.
        registerFragments();
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView titleTxt = findViewById(R.id.title);
        titleTxt.setText(title);

        // This button calls finish directly, so unlike the system back key it bypasses myListener.
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());

        if (getIntent().getBooleanExtra(EXTRA_NO_TITLE_BAR, false)) {
            findViewById(R.id.ll_title).setVisibility(View.GONE);
        }

        if (getIntent().getBooleanExtra(HIDE_STATUS_BAR, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //一直屏幕保持开点
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Class fragmentClazz = IntentCompat.getSerializableExtra(getIntent(), EXTRA_CONTENT_CLASS, Class.class);
        // After a configuration change the FragmentManager has already restored the fragment under
        // TAG; reusing it avoids creating a second copy.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragmentClazz != null) {
            try {
                if (fragment == null) {
                    // A failure here, such as a missing no-argument constructor or a class that is
                    // not a Fragment, is caught below and leaves fragment null, which ends in
                    // finish.
                    fragment = (Fragment) fragmentClazz.newInstance();
                }
                // The arguments are the whole extras bundle, so the fragment reads the same keys
                // the caller put on the Intent, EXTRA_TITLE included.
                fragment.setArguments(getIntent().getExtras());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fragment == null) {
            String content = getIntent().getStringExtra(EXTRA_CONTENT);
            fragment = createFragmentContent(content);
        }
        // Reached for a null or unregistered key, or a failed instantiation; finishing avoids
        // showing an empty container.
        if (fragment == null) {
            YXTLog.e(TAG, "onCreate() fragment is null");
            finish();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace rather than add swaps out whatever fl_container already holds, so a restored
        // fragment is not duplicated; commit runs asynchronously.
        transaction
                .replace(R.id.fl_container, fragment, TAG)
                .commit();
    }

    /**
     * A null or unknown key gives a null route, TextUtils.isEmpty is true, and null is returned;
     * for example "reg" yields "/login/RegisterFragment" and a fragment with the Intent extras as
     * arguments.
     */
    private Fragment createFragmentContent(String key) {
        Fragment fragment = null;
        String route = mFragmentMap.get(key);

        if (!TextUtils.isEmpty(route)) {
            fragment = RouterManager.getFragment(route);
            fragment.setArguments(getIntent().getExtras());
        }
        return fragment;
    }

    /**
     * Adding a screen takes a key constant plus a put here; several keys share one route, such as
     * FRAGMENT_MODIFY_PWD and FRAGMENT_MODIFY_PWD_STU, or FRAGMENT_COLLECTION_FOLDER and
     * FRAGMENT_MY_FILE.
     */
    private void registerFragments() {
        mFragmentMap.clear();

        mFragmentMap.put(FRAGMENT_REG, "/login/RegisterFragment");
        mFragmentMap.put(FRAGMENT_UNREGISTER, "/login/UnregisterFragment");
        // The constants used here are static finals declared lower in the class, which is legal
        // because declaration order does not matter for static members.
        mFragmentMap.put(FRAGMENT_FORGET, "/login/ForgetPwdFragment");
        mFragmentMap.put(FRAGMENT_FORGET_PWD, "/login/ForgetPasswordFragment");

        mFragmentMap.put(FRAGMENT_CREATE_MSG, "/msg/TCreateMsgFragment");
        mFragmentMap.put(FRAGMENT_MSG_DETAIL, "/msg/MsgDetailFragment");
        mFragmentMap.put(FRAGMENT_NOTICE_LIST, "/msg/NoticeListFragment");
        mFragmentMap.put(FRAGMENT_NOTICE_DETAIL, "/msg/NoticeDetailFragment");
        mFragmentMap.put(FRAGMENT_MSG, "/msg/PhoneMsgMainFragment");
        mFragmentMap.put(FRAGMENT_MSG_TEACHER, "/msg/PhoneMsgMainFragment");

        mFragmentMap.put(FRAGMENT_BATCH_DOWNLOAD, "/download/BatchDownloadFragment");
        mFragmentMap.put(FRAGMENT_COMMON_WEB, "/web/CommonWebFragment");
        mFragmentMap.put(FRAGMENT_STATISTIC, "/web/StatisticFragment");

        mFragmentMap.put(FRAGMENT_EVALUATE_QA, "/clazz/EvaluateQaFragment");
        mFragmentMap.put(FRAGMENT_MY_CLASS, "/clazz/TMyClassFragment");
        mFragmentMap.put(FRAGMENT_CREATE_GROUP_DATE, "/clazz/TCreateGroupDateFragment");
        mFragmentMap.put(FRAGMENT_QA_SEARCH, "/clazz/QaSearchFragment");
        mFragmentMap.put(FRAGMENT_CLASS_EXAM, "/clazz/ExamFragment");
        mFragmentMap.put(FRAGMENT_STUDENT_LIST, "/clazz/AClassOnlyDetailFragment");

        mFragmentMap.put(FRAGMENT_MY_DOWNLOAD, "/user/MyDownloadFragment");
        mFragmentMap.put(FRAGMENT_EYE_PROTECT, "/user/EyeProtectFragment");
        mFragmentMap.put(FRAGMENT_HOMEWORK_SET, "/user/THomeworkSetFragment");
        mFragmentMap.put(FRAGMENT_TEACHER_PERSONAL_INFO, "/user/TeacherPersonalInfoFragment");
        mFragmentMap.put(FRAGMENT_TEACHER_ACCOUNT_SECURITY, "/user/TeacherAccountSecurityFragment");
        mFragmentMap.put(FRAGMENT_ORDER_DETAIL, "/user/SOrderDetailFragment");
        mFragmentMap.put(FRAGMENT_MODIFY_USER_INFO, "/user/ModifyUserInfoFragment");
        mFragmentMap.put(FRAGMENT_ABOUT, "/user/AboutFragment");
        mFragmentMap.put(FRAGMENT_REPORT, "/user/ReportFragment");
        mFragmentMap.put(FRAGMENT_RELEATE_PRIVACY, "/user/PrivacyListFragment");
        mFragmentMap.put(FRAGMENT_MY_WEEK, "/user/WeekPaperFragment");
        mFragmentMap.put(FRAGMENT_MODIFY_PWD, "/user/ModifyPasswordFragment");
        mFragmentMap.put(FRAGMENT_MODIFY_PWD_STU, "/user/ModifyPasswordFragment");
        mFragmentMap.put(FRAGMENT_MODIFY_EMAIL, "/user/ModifyEmailFragment");
        mFragmentMap.put(FRAGMENT_MODIFY_PHONE, "/user/ModifyPhoneFragment");
        mFragmentMap.put(FRAGMENT_VERIFY_PHONE, "/user/APhoneVerifyPhoneNumberFragment");
        mFragmentMap.put(FRAGMENT_MODIFY_SCHOOL, "/user/ModifySchoolFragment");
        mFragmentMap.put(FRAGMENT_PRIVACY, "/user/PrivacyFragment");
        mFragmentMap.put(FRAGMENT_USER_INFO, "/user/UserInfoFragment");
        mFragmentMap.put(FRAGMENT_SETTING_STU, "/user/SSettingFragment");
        mFragmentMap.put(FRAGMENT_MY_ORDER, "/user/SMyOrderFragment");
        mFragmentMap.put(FRAGMENT_MY_COLLECTION, "/user/MyCollectionFragment");
        mFragmentMap.put(FRAGMENT_MY_FOCUS, "/user/FocusFragment");
        mFragmentMap.put(FRAGMENT_RECENT_BROWSE, "/user/RecentBrowseFragment");
        mFragmentMap.put(FRAGMENT_TEACHER_SHARE, "/user/STeacherShareFragment");
        mFragmentMap.put(FRAGMENT_MY_WRONG_QUESTION, "/user/MyWrongQuestionFragment");
        mFragmentMap.put(FRAGMENT_COUPON, "/user/CouponFragment");
        mFragmentMap.put(FRAGMENT_USER_SCORERECORD, "/user/SScoreRecordFragment");
        mFragmentMap.put(FRAGMENT_DEVICES, "/user/ADeviceManageFragment");

        mFragmentMap.put(FRAGMENT_FILE_BROWSE, "/doccenter/FileBrowseFragment");
        mFragmentMap.put(FRAGMENT_COLLECTION_FOLDER, "/doccenter/PhoneFileContainerFragment");
        mFragmentMap.put(FRAGMENT_MY_FILE, "/doccenter/PhoneFileContainerFragment");
        mFragmentMap.put(FRAGMENT_SEARCH_COLLECTION, "/doccenter/CollectSearchFragment");
        mFragmentMap.put(JIAOYANZU_FRAGMENT, "/doccenter/JiaoyanzuFragment");

        mFragmentMap.put(FRAGMENT_EVALUATE, "/features/live/EvaluateFragment");
        mFragmentMap.put(FRAGMENT_TEST_REPORTER, "/features/live/ClassReportFragment");
        mFragmentMap.put(FRAGMENT_MY_SCHEDULE, "/common/base/ScheduleFragment2");

        mFragmentMap.put(FRAGMENT_PAY, "/market/payFragment");

        mFragmentMap.put(EVALUATE_FRAGMENT_PAD, "/features/live/EvaluateFragmentPad");
        mFragmentMap.put(ADD_POINT_FRAGMENT_PAD, "/features/live/AddPointFragmentPad");

        mFragmentMap.put(LIVE_AND_RECORD_FRAGMENT, "/features/live/LiveAndRecordFragment");
        mFragmentMap.put(LIVE_AND_RECORD_TEACHER_FRAGMENT, "/features/live/LiveAndRecordTeacherFragment");
        mFragmentMap.put(A_LIVE_CLASS_HOME_FRAGMENT, "/features/live/ALiveClassHomeFragment");

        mFragmentMap.put(STUDENT_ZY_FRAGMENT_PAD, "/homework/StudentZyFragmentPad");
        mFragmentMap.put(ZY_FRAGMENT_NEW, "/homework/ZyFragmentNew");

        mFragmentMap.put(WEB_FRAGMENT_PAD, "/web/WebFragmentPad");

    }

    @Override
    public String getName() {
        // Returns null; no name is reported for this container.
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once per gesture, at the moment a
        // finger lands.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isShouldHideInput also clears focus from the EditText as a side effect; a null
            // focused view is not an EditText and gives false.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is known to be the focused EditText here, because only that case makes
                    // isShouldHideInput return true.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch position with the view's window rectangle using strict bounds, so a touch
     * exactly on an edge counts as outside. Example: an EditText at (100, 200) sized 300 by 50
     * keeps the keyboard for 100 < x < 400 and 200 < y < 250, while a tap at (50, 220) clears
     * focus and returns true.
     */
    private boolean isShouldHideInput(View view, MotionEvent event) {
        if ((view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The event coordinates are taken as the same window-relative frame as
            // getLocationInWindow; the comparison relies on the content filling the window.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                // Focus is dropped first so the EditText no longer owns input when the keyboard
                // closes.
                view.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * Further EXTRA_CONTENT keys, mapped to routes in registerFragments.
     */
    public static final String FRAGMENT_REPORT = "fragment_report";
    public static final String FRAGMENT_MY_CLASS = "my_class";
    public static final String FRAGMENT_CREATE_GROUP_DATE = "create_group_date";
    public static final String FRAGMENT_QA_SEARCH = "qa_search";
    public static final String FRAGMENT_CLASS_EXAM = "class_exam";
    public static final String FRAGMENT_MY_DOWNLOAD = "my_download";
    public static final String FRAGMENT_EYE_PROTECT = "eye_protect";
    public static final String FRAGMENT_RECENT_BROWSE = "recent_browse";
    public static final String FRAGMENT_MY_COLLECTION = "my_collection";
    public static final String FRAGMENT_SETTING_STU = "setting_student";
    public static final String FRAGMENT_TEACHER_SHARE = "teacher_share";
    public static final String FRAGMENT_MY_WRONG_QUESTION = "my_wrong_question";
    public static final String FRAGMENT_COUPON = "coupon";
    public static final String FRAGMENT_MY_FOCUS = "my_focus";
    public static final String FRAGMENT_USER_SCORERECORD = "user_score_record";
    public static final String FRAGMENT_MY_ORDER = "my_order";
    public static final String FRAGMENT_PRIVACY = "privacy";
    public static final String FRAGMENT_MODIFY_SCHOOL = "modify_school";
    public static final String FRAGMENT_MODIFY_PHONE = "modify_phone";
    public static final String FRAGMENT_MODIFY_EMAIL = "modify_email";
    public static final String FRAGMENT_FILE_BROWSE = "file_browse";
    public static final String FRAGMENT_MODIFY_PWD = "modify_pwd";
    public static final String FRAGMENT_MODIFY_PWD_STU = "modify_pwd_student";
    public static final String FRAGMENT_MY_WEEK = "my_week_paper";
    public static final String FRAGMENT_STUDENT_LIST = "student_list";
    public static final String FRAGMENT_DEVICES = "devices_manage";
    public static final String STUDENT_ZY_FRAGMENT_PAD = "student_zy_fragment_pad";
    public static final String ZY_FRAGMENT_NEW = "zy_fragment_new";
    public static final String WEB_FRAGMENT_PAD = "web_fragment_pad";

    public static final String JIAOYANZU_FRAGMENT = "jiaoyanzu_fragment";
    public static final String FRAGMENT_SEARCH_COLLECTION = "search_collection";

    public static final String FRAGMENT_MODIFY_USER_INFO = "modify_user_info";
    public static final String FRAGMENT_ABOUT = "about";
    public static final String FRAGMENT_EVALUATE = "fragment_evaluate";

    public static final String FRAGMENT_FORGET = "forget";
    public static final String FRAGMENT_FORGET_PWD = "forget_pwd";

    public static final String FRAGMENT_ORDER_DETAIL = "order_detail";

    public static final String FRAGMENT_TEACHER_ACCOUNT_SECURITY = "teacher_account_security";
    public static final String FRAGMENT_HOMEWORK_SET = "homework_set";
    public static final String LIVE_AND_RECORD_FRAGMENT = "live_and_record_fragment";
    public static final String LIVE_AND_RECORD_TEACHER_FRAGMENT = "live_and_record_teacher_fragment";

    @Override
    public void onBackPressed() {
        // The listener goes first; when it returns true the press is consumed, otherwise the
        // default back handling runs.
        if (myListener!=null && myListener.onBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BaseFragment.type and BaseFragment.imageData are static state shared with fragments;
        // imageData is dereferenced directly, so it must not be null when type is 0 or 1.
        if (BaseFragment.type == 0 || BaseFragment.type == 1) {
            if (!BaseFragment.imageData.equals("")){
                // Nothing here resets imageData, so the broadcast repeats on every resume while
                // that state stays set.
                sendBroadcast(new Intent("share_picture_success"));
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sent for every result, whatever the request or result code, before the Tencent SDK sees
        // the data.
        sendBroadcast(new Intent("share_picture_success"));

        // Hands every result to the Tencent SDK with a null listener, so no callback arrives here.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
        // Only for request 10100 with one of the three listed result codes is the data also passed
        // to handleResultData.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, null);
            }
        }
    }
}
