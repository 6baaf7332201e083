/*
 * Hosts one fragment inside a shared activity with a title bar, and the launching Intent decides
 * which fragment. onCreate first reads the title and bar options. It then creates a fragment
 * either from a class passed in the extras or from a string key mapped by createFragmentContent.
 * The fragment goes into the container under a fixed tag, so it is found again when the activity
 * is recreated. A builder made by build collects extras into an Intent and starts the activity, a
 * tap outside a focused text field hides the keyboard, and a back press goes first to a static
 * listener.
 */
package com.briretix.student.lib.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.clazz.create.TCreateGroupDateFragment;
import com.briretix.student.lib.clazz.exam.ExamFragment;
import com.briretix.student.lib.clazz.info.AClassOnlyDetailFragment;
import com.briretix.student.lib.clazz.list.view.TMyClassFragment;
import com.briretix.student.lib.clazz.notice.detail.NoticeDetailFragment;
import com.briretix.student.lib.clazz.notice.list.NoticeListFragment;
import com.briretix.student.lib.clazz.qa.evaluate.EvaluateQaFragment;
import com.briretix.student.lib.clazz.qa.list.QaSearchFragment;
import com.briretix.student.lib.doccenter.phone.CollectSearchFragment;
import com.briretix.student.lib.doccenter.phone.CollectionFolerFragment;
import com.briretix.student.lib.doccenter.phone.FileBrowseFragment;
import com.briretix.student.lib.doccenter.phone.MyFileFolderFragment;
import com.briretix.student.lib.download.batch.BatchDownloadFragment;
import com.briretix.student.lib.download.my.MyDownloadFragment;
import com.briretix.student.lib.liveclass.ClassReportFragment;
import com.briretix.student.lib.liveclass.pad.StatisticFragment;
import com.briretix.student.lib.liveclass.phone.student.EvaluateFragment;
import com.briretix.student.lib.liveclass.phone.student.ScheduleFragment2;
import com.briretix.student.lib.login.pwd.ForgetPasswordFragment;
import com.briretix.student.lib.login.pwd.ForgetPwdFragment;
import com.briretix.student.lib.login.register.RegisterFragment;
import com.briretix.student.lib.login.register.UnregisterFragment;
import com.briretix.student.lib.market.CouponFragment;
import com.briretix.student.lib.market.payFragment;
import com.briretix.student.lib.mine.MyWrongQuestionFragment;
import com.briretix.student.lib.mine.ReportFragment;
import com.briretix.student.lib.mine.focus.FocusFragment;
import com.briretix.student.lib.mine.info.UserInfoFragment;
import com.briretix.student.lib.mine.info.email.modifyEmailFragment;
import com.briretix.student.lib.mine.info.others.ModifyUserInfoFragment;
import com.briretix.student.lib.mine.info.others.modifySchoolFragment;
import com.briretix.student.lib.mine.info.phone.APhoneVerifyPhoneNumberFragment;
import com.briretix.student.lib.mine.info.phone.ModifyPhoneFragment;
import com.briretix.student.lib.mine.order.SMyOrderFragment;
import com.briretix.student.lib.mine.order.SOrderDetailFragment;
import com.briretix.student.lib.mine.score.SScoreRecordFragment;
import com.briretix.student.lib.mine.settings.SSettingFragment;
import com.briretix.student.lib.mine.settings.about.AboutFragment;
import com.briretix.student.lib.mine.settings.device.ADeviceManageFragment;
import com.briretix.student.lib.mine.settings.eyeprotect.EyeProtectFragment;
import com.briretix.student.lib.mine.settings.privacy.PrivacyListFragment;
import com.briretix.student.lib.mine.settings.privacy.privacyFragment;
import com.briretix.student.lib.mine.settings.pwd.ModifyPasswordFragment;
import com.briretix.student.lib.mine.settings.work.TWorkSetFragment;
import com.briretix.student.lib.mine.teachershare.STeacherShareFragment;
import com.briretix.student.lib.mine.weekpaper.WeekPaperFragment;
import com.briretix.student.lib.msg.detail.MsgDetailFragment;
import com.briretix.student.lib.msg.main.PhoneMsgMainFragment;
import com.briretix.student.lib.msg.send.TChooseClassFragment;
import com.briretix.student.lib.msg.send.TCreateMsgFragment;
import com.briretix.student.lib.studycenter.phone.MyCollectionFragment;
import com.briretix.student.lib.studycenter.phone.RecentBrowseFragment;
import com.briretix.student.lib.web.CommonWebFragment;

/**
 * The activity is its own click listener for the back area and the coupon rule icon, and onClick
 * chooses the action by view id.
 */
public class fragmentContainer extends BaseActivity implements View.OnClickListener {
    private static final String TAG = fragmentContainer.class.getName();

    public static final String EXTRA_TITLE = "title";
    /**
     * Holds one of the FRAGMENT_ or CLASS_ values below; a missing key or one that matches no
     * branch gives no fragment, and the activity then finishes.
     */
    public static final String EXTRA_CONTENT = "fragment_content";
    /**
     * Holds a Class object passed as a Serializable extra; onCreate creates it with newInstance,
     * so the class needs a public no-argument constructor.
     */
    public static final String EXTRA_CONTENT_CLASS = "fragment_content_class";
    public static final String EXTRA_PARAM_INFO = "fragment_param_info";
    /**
     * When true, onCreate hides the whole title row; by default the row is shown.
     */
    public static final String EXTRA_NO_TITLE_BAR = "no_title_bar";

    public static final String CLASS_MESSAGE="class_message"; //班级信息 fragment_content的值

    public static final String FRAGMENT_MY_CLASS = "my_class"; //我的班级 fragment_content的值
    public static final String FRAGMENT_EVALUATE = "fragment_evaluate";//服务评价
    public static final String FRAGMENT_EVALUATE_QA = "fragment_evaluate_qa";

    public static final String FRAGMENT_MODIFY_PWD = "modify_pwd";

    public static final String FRAGMENT_MODIFY_EMAIL = "modify_email";

    public static final String FRAGMENT_MODIFY_PHONE = "modify_phone";

    public static final String FRAGMENT_RELEATE_PRIVACY = "FRAGMENT_RELEATE_PRIVACY";

    public static final String FRAGMENT_VERIFY_PHONE = "verify_home";

    public static final String FRAGMENT_MODIFY_SCHOOL = "modify_school";

    public static final String FRAGMENT_COMMON_WEB= "fragment_common_web";

    public static final String FRAGMENT_STUDENT_LIST = "student_list";
    public static final String FRAGMENT_PRIVACY = "privacy";

    public static final String FRAGMENT_REG = "reg";

    public static final String FRAGMENT_UNREGISTER = "unregister_account";

    public static final String FRAGMENT_ABOUT = "about";

    public static final String FRAGMENT_PAY = "pay";

    public static final String FRAGMENT_USER_INFO = "user_info";
    public static final String FRAGMENT_MSG = "msg";
    public static final String FRAGMENT_FORGET = "forget";

    public static final String FRAGMENT_QA_SEARCH = "qa_search";

    public static final String FRAGMENT_MSG_TEACHER = "teacher_msg";
    public static final String FRAGMENT_CREATE_MSG = "create_msg";
    public static final String FRAGMENT_CHOOSE_CLASS = "choose_class";
    public static final String FRAGMENT_MY_WEEK = "my_week_paper";
    public static final String FRAGMENT_INFO = "fragment_info";
    public static final String FRAGMENT_MODIFY_USER_INFO = "modify_user_info";
    public static final String FRAGMENT_MODIFY_PWD_STU="modify_pwd_student";
    public static final String FRAGMENT_SETTING_STU="setting_student";
    public static final String FRAGMENT_MY_SCHEDULE="my_schedule"; //课程表
    public static final String FRAGMENT_MY_ORDER="my_order";//我的订单

    public static final String FRAGMENT_MY_COLLECTION="my_collection";//我的收藏
    public static final String FRAGMENT_MY_FOCUS="my_focus";//我的关注


    public static final String FRAGMENT_RECENT_BROWSE="recent_browse";//最近浏览

    public static final String FRAGMENT_ORDER_DETAIL="order_detail";
    public static final String FRAGMENT_COLLECTION_FOLDER="collection_folder";//收藏文件夹
    public static final String FRAGMENT_WECHAT_PAY="wechat_pay";
    public static final String FRAGMENT_SEARCH_COLLECTION="search_collection";//搜索收藏
    public static final String FRAGMENT_MSG_DETAIL="message_detail";
    public static final String CLASS_EXAME="class_exam";
    public static final String FRAGMENT_TEST_REPORTER="test_reporter";
    public static final String FRAGMENT_TEACHER_SHARE="teacher_share";
    public static final String FRAGMENT_USER_SCORERECORD="user_score_record";
    public static final String FRAGMENT_FILE_BROWSE="file_browse";
    public static final String FRAGMENT_COUPON="coupon";
    public static final String FRAGMENT_WORK_SET="work_set";
    public static final String FRAGMENT_CREATE_GROUP_DATE="create_group_date";
    /**
     * Unlike the other keys, this value contains a space, so callers should pass the constant
     * rather than retype the string.
     */
    public static final String FRAGMENT_MY_FILE="my file";
    public static final String FRAGMENT_EYE_PROTECT="eye_protect";
    public static final String FRAGMENT_FORGET_PWD="forget_pwd";
    public static final String FRAGMENT_DEVICES="devices_manage";
    public static final String FRAGMENT_STATISTIC = "fragment_statistic";
    public static final String FRAGMENT_MY_DOWNLOAD = "my_download";
    public static final String FRAGMENT_MY_WRONG_QUESTION = "my_wrong_question";
    public static final String FRAGMENT_REPORT = "fragment_report";

    public static final String FRAGMENT_NOTICE_LIST = "fragment_notice_list";
    public static final String FRAGMENT_NOTICE_DETAIL = "fragment_notice_detail";

    //是否隐藏状态栏
    public static final String HIDE_STATUS_BAR = "hide_status_bar";

    //批量下载
    public static final String FRAGMENT_BATCH_DOWNLOAD = "fragment_batch_download";
    /**
     * Holds every extra of the launching Intent and is set in onCreate before
     * createFragmentContent runs; most branches there hand it to the new fragment as its
     * arguments, so that order must be kept.
     */
    Bundle bundleParams;
    String paramsInfo;
    /**
     * The fragment shown in the container; onClick reads it later to reach a hosted coupon
     * fragment.
     */
    Fragment fragment = null;
    /**
     * The same tag is used for the lookup in onCreate and for the replace transaction, so after
     * recreation the fragment the system restored is found and reused instead of a second one
     * being built.
     */
    String tag = "fragmentContainer";
    /**
     * Set and shown only in the coupon branch of createFragmentContent; in every other case the
     * field stays null.
     */
    ImageView ivCouponRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated first, because the title lookups below and the title-bar
        // styling inside createFragmentContent all call findViewById on it.
        setContentView(R.layout.activity_fragment_container);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.rlBack).setOnClickListener(this);
        boolean isNoTitlebar = getIntent().getBooleanExtra(EXTRA_NO_TITLE_BAR, false);
        if (isNoTitlebar) {
            findViewById(R.id.ll_title).setVisibility(View.GONE);
        }
        // FLAG_FULLSCREEN is passed as both value and mask, so only that one window flag changes.
        boolean isHideStatusBar = getIntent().getBooleanExtra(HIDE_STATUS_BAR, false);
        if (isHideStatusBar) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        paramsInfo = getIntent().getStringExtra(EXTRA_PARAM_INFO);
        // Read before createFragmentContent is called below, because its branches pass this bundle
        // on to the fragments.
        bundleParams = getIntent().getExtras();
        Class<?extends Fragment > fragmentClass = (Class<? extends Fragment>)getIntent().getSerializableExtra(EXTRA_CONTENT_CLASS);
        // Non-null only when the activity is being recreated and the fragment manager has restored
        // the fragment added under tag.
        fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment class in the extras wins over the string key in EXTRA_CONTENT; the key is
        // only read when no class was passed, and a restored fragment is kept over the new one.
        if(fragmentClass != null){
            try{
                if(fragment == null){
                    // Throws inside the try when the class cannot be created or is not a Fragment;
                    // the exception is printed, fragment stays null and the check below closes the
                    // activity.
                    fragment = fragmentClass.newInstance();
                }
                // Both a new and a restored fragment get the current Intent extras as arguments.
                fragment.setArguments(getIntent().getExtras());
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            // The key is mapped even when a restored fragment exists, so that the title-bar
            // styling and the coupon rule icon set up in some branches reach the newly inflated
            // views; in that case the fragment this returns is discarded.
            Fragment content = createFragmentContent(getIntent().getStringExtra(EXTRA_CONTENT));
            if (fragment == null) {
                fragment = content;
            }
        }
        // Reached for a null or unmatched key, or when the class could not be created; with
        // nothing to show, the activity closes at once.
        if (fragment == null) {
            YXTLog.d(TAG, "onCreate() fragment is null");
            finish();
            return;
        }
        // commit runs asynchronously, so the fragment's views do not exist yet when onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, tag).commit();

        // Runs after the fragment is committed; the body here is empty, so it has an effect only
        // where a subclass overrides it.
        initStyle();
    }

    /**
     * Used only by an object made through build, not by the activity that actually opens.
     */
    Intent intent;
    Context intentContext;
    /**
     * Makes a plain holder object, not a running activity, whose role is to carry the Intent;
     * chain putExtra calls, then call start or startForResult, for example
     * build(ctx).putExtra(EXTRA_CONTENT, FRAGMENT_ABOUT).putExtra(EXTRA_TITLE, "About").start().
     */
    public static fragmentContainer build(Context context){
        fragmentContainer container = new fragmentContainer();
        container.intentContext = context;
        container.intent = new Intent(context,fragmentContainer.class);
        return container;
    }
    /**
     * Each overload writes into the same Intent and returns this, so a later call with the same
     * key replaces the earlier value; this overload also carries the Class for
     * EXTRA_CONTENT_CLASS.
     */
    public fragmentContainer putExtra(String key,java.io.Serializable value){
        intent.putExtra(key,value);
        return this;
    }
    public fragmentContainer putExtra(String key,int value){
        intent.putExtra(key,value);
        return this;
    }
    public fragmentContainer putExtra(String key,String value){
        intent.putExtra(key,value);
        return this;
    }
    public void start(){
        // Opens a new instance of the activity with the collected extras; this builder object
        // itself never becomes that activity.
        intentContext.startActivity(intent);
    }
    /**
     * intentContext must be an Activity here or the cast throws ClassCastException; the result
     * comes back to that activity's onActivityResult with the same requestCode.
     */
    public void startForResult(int requestCode){
        ((Activity)intentContext).startActivityForResult(intent,requestCode);
    }

    /**
     * Each constant's equals is called with the key, so a null key matches nothing and the method
     * returns null. Branches differ in what they pass on: some give the fragment the whole extras
     * bundle, some give no arguments, and choose_class builds its own bundle.
     */
    private Fragment createFragmentContent(String fragmentContent) {
        Fragment fmtContent = null;

             if (FRAGMENT_STUDENT_LIST.equals(fragmentContent)) {
            // Turns the title bar white with dark text and no divider before creating the
            // fragment; unlike the other branches, this one does not return at once but falls
            // through to the final return.
            findViewById(R.id.ll_title).setBackgroundColor(Color.parseColor("#ffffff"));
            (findViewById(R.id.divider)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.title)).setTextColor(Color.parseColor("#2B343B"));
            fmtContent = new AClassOnlyDetailFragment();
            fmtContent.setArguments(getIntent().getExtras());
        } else if (FRAGMENT_STUDENT_LIST.equals(fragmentContent)) {
            //到学生列表
        } else if(FRAGMENT_MODIFY_PWD.equals(fragmentContent)){
                 return new ModifyPasswordFragment();
             } else if(FRAGMENT_MODIFY_EMAIL.equals(fragmentContent)) {
                 return new modifyEmailFragment();
             } else if(FRAGMENT_MODIFY_PHONE.equals(fragmentContent)){
                 return new ModifyPhoneFragment();
             } else if(FRAGMENT_VERIFY_PHONE.equals(fragmentContent)){
                 return new APhoneVerifyPhoneNumberFragment();
             } else if(FRAGMENT_MODIFY_SCHOOL.equals(fragmentContent)){
                 return new modifySchoolFragment();
             } else if(FRAGMENT_PRIVACY.equals(fragmentContent)){
                 return new privacyFragment();
             } else if(FRAGMENT_REG.equals(fragmentContent)){
                 fmtContent = new RegisterFragment();
                 fmtContent.setArguments(getIntent().getExtras());
                 return fmtContent;
            }
        else if(FRAGMENT_UNREGISTER.equals(fragmentContent)){
            fmtContent = new UnregisterFragment();
            fmtContent.setArguments(getIntent().getExtras());
            return fmtContent;
        }else if(FRAGMENT_ABOUT.equals(fragmentContent)){
                 fmtContent = new AboutFragment();
                 fmtContent.setArguments(getIntent().getExtras());
                 return fmtContent;
        }

        else if(FRAGMENT_PAY.equals(fragmentContent)){
                 fmtContent = new payFragment();
                 fmtContent.setArguments(getIntent().getExtras());
                 return fmtContent;
        }
        else if(FRAGMENT_USER_INFO.equals(fragmentContent)){
                return new UserInfoFragment();
        }else if (FRAGMENT_MSG.equals(fragmentContent)){
                return new PhoneMsgMainFragment();
            }else if (FRAGMENT_FORGET.equals(fragmentContent)){
                 fmtContent = new ForgetPwdFragment();
                 fmtContent.setArguments(getIntent().getExtras());
                 return fmtContent;
            }
            else if (FRAGMENT_QA_SEARCH.equals(fragmentContent)){
                 return new QaSearchFragment();
             }
            else if (FRAGMENT_MSG_TEACHER.equals(fragmentContent)){
            // teacher_msg opens the same fragment as msg, and neither passes any arguments.
            return new PhoneMsgMainFragment();
        }else if (FRAGMENT_CREATE_MSG.equals(fragmentContent)){
                 fmtContent=new TCreateMsgFragment();
                 fmtContent.setArguments(getIntent().getExtras());
                 return fmtContent;
            }else if (FRAGMENT_CHOOSE_CLASS.equals(fragmentContent)){
                 fmtContent=new TChooseClassFragment();
                 // Only the class id is passed on, renamed from choose_class_id to classId, and no
                 // other extra is forwarded; if that extra is missing, classId is stored as null.
                 Bundle bundle = new Bundle();
                 String classId = getIntent().getStringExtra("choose_class_id");
                 bundle.putString("classId",classId);
                 fmtContent.setArguments(bundle);
                 return fmtContent;
            }else if (FRAGMENT_MY_WEEK.equals(fragmentContent)){
                 return new WeekPaperFragment();
            }else if (FRAGMENT_MODIFY_USER_INFO.equals(fragmentContent)){
                 fmtContent = new ModifyUserInfoFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
            }else if (FRAGMENT_MODIFY_PWD_STU.equals(fragmentContent)){
                 // modify_pwd_student gives the same fragment as modify_pwd, with no arguments.
                 return new ModifyPasswordFragment();
            }
            else if (FRAGMENT_SETTING_STU.equals(fragmentContent)){
                 return new SSettingFragment();
            }else if (FRAGMENT_MY_SCHEDULE.equals(fragmentContent)){
                 fmtContent=new ScheduleFragment2();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
            }else if (FRAGMENT_MY_ORDER.equals(fragmentContent)){
                return new SMyOrderFragment();
            }else if (FRAGMENT_MY_COLLECTION.equals(fragmentContent)){
                return new MyCollectionFragment();
            }else if (FRAGMENT_MY_FOCUS.equals(fragmentContent)){
                return new FocusFragment();
            }else if (FRAGMENT_RECENT_BROWSE.equals(fragmentContent)){
                return new RecentBrowseFragment();
            }else if (FRAGMENT_ORDER_DETAIL.equals(fragmentContent)){
                 fmtContent=new SOrderDetailFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
            }else if (FRAGMENT_COLLECTION_FOLDER.equals(fragmentContent)){
                 fmtContent=new CollectionFolerFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
            }else if (FRAGMENT_MY_FILE.equals(fragmentContent)){
                 fmtContent=new MyFileFolderFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
            }else if (FRAGMENT_SEARCH_COLLECTION.equals(fragmentContent)){
                 fmtContent = new CollectSearchFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
            }else if (FRAGMENT_MSG_DETAIL.equals(fragmentContent)){
                 fmtContent = new MsgDetailFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
             } else if (FRAGMENT_TEST_REPORTER.equals(fragmentContent)){
                 fmtContent = new ClassReportFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
             } else if (FRAGMENT_TEACHER_SHARE.equals(fragmentContent)){
                 return new STeacherShareFragment();
             } else if (FRAGMENT_USER_SCORERECORD.equals(fragmentContent)){
                 return new SScoreRecordFragment(null);
             } else if (FRAGMENT_FILE_BROWSE.equals(fragmentContent)){
                 fmtContent = new FileBrowseFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
             } else if (FRAGMENT_COUPON.equals(fragmentContent)){
                 fmtContent = new CouponFragment();
                 fmtContent.setArguments(bundleParams);
                 // Only this branch shows the rule icon in the title bar; a tap on it goes to
                 // onClick, which asks the coupon fragment to show its rule dialog.
                 ivCouponRule = (ImageView) findViewById(R.id.ivCouponRule);
                 ivCouponRule.setVisibility(View.VISIBLE);
                 ivCouponRule.setOnClickListener(this);
                 return fmtContent;
             } else if (FRAGMENT_MY_CLASS.equals(fragmentContent)) {
                 fmtContent = new TMyClassFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
             } else if (FRAGMENT_WORK_SET.equals(fragmentContent)) {
                 fmtContent = new TWorkSetFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
             } else if (FRAGMENT_CREATE_GROUP_DATE.equals(fragmentContent)) {
                 fmtContent = new TCreateGroupDateFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
             } else if (FRAGMENT_EYE_PROTECT.equals(fragmentContent)) {
                 fmtContent = new EyeProtectFragment();
                 fmtContent.setArguments(bundleParams);
                 return fmtContent;
             } else if(FRAGMENT_FORGET_PWD.equals(fragmentContent)){
        return new ForgetPasswordFragment();
    } else if(FRAGMENT_RELEATE_PRIVACY.equals(fragmentContent)){
                 return new PrivacyListFragment();
             } else if(CLASS_EXAME.equals(fragmentContent)){
                 return new ExamFragment();
             } else if(FRAGMENT_DEVICES.equals(fragmentContent)){
                 return ADeviceManageFragment.newInstance(null, true);
             } else if(FRAGMENT_STATISTIC.equals(fragmentContent)){
            fmtContent = new StatisticFragment();
            fmtContent.setArguments(bundleParams);
            return fmtContent;
        } else if(FRAGMENT_EVALUATE.equals(fragmentContent)){
            fmtContent = new EvaluateFragment();
            fmtContent.setArguments(bundleParams);
            return fmtContent;
        } else if(FRAGMENT_MY_DOWNLOAD.equals(fragmentContent)){
            fmtContent = new MyDownloadFragment();
            fmtContent.setArguments(bundleParams);
            return fmtContent;
        } else if(FRAGMENT_MY_WRONG_QUESTION.equals(fragmentContent)){
            return new MyWrongQuestionFragment();
        }else if(FRAGMENT_REPORT.equals(fragmentContent)){
            return new ReportFragment();
        } else if (FRAGMENT_NOTICE_LIST.equals(fragmentContent)) {
            fmtContent = new NoticeListFragment();
            fmtContent.setArguments(bundleParams);
            return fmtContent;
        } else if (FRAGMENT_NOTICE_DETAIL.equals(fragmentContent)) {
            fmtContent = new NoticeDetailFragment();
            fmtContent.setArguments(bundleParams);
            return fmtContent;
        } else if (FRAGMENT_BATCH_DOWNLOAD.equals(fragmentContent)) {
            fmtContent = new BatchDownloadFragment();
            fmtContent.setArguments(bundleParams);
            return fmtContent;
        } else if (FRAGMENT_EVALUATE_QA.equals(fragmentContent)) {
            fmtContent = new EvaluateQaFragment();
            fmtContent.setArguments(bundleParams);
            return fmtContent;
        } else if (FRAGMENT_COMMON_WEB.equals(fragmentContent)) {
            fmtContent = new CommonWebFragment();
            fmtContent.setArguments(bundleParams);
            return fmtContent;
        }
        // Null here when no key matched, or the class detail fragment when the student list key
        // took the first branch.
        return fmtContent;
    }



    @Override
    public String getName() {
        return null;
    }
    /**
     * Both back ids close the activity. The coupon rule id acts only when the hosted fragment is a
     * CouponFragment, so for any other fragment the tap is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivCouponRule:
                if(fragment instanceof CouponFragment) {
                    CouponFragment couponFragment = (CouponFragment) fragment;
                    couponFragment.showRuleDialog();
                }
                break;

            default:
                break;
        }
    }
    public void initStyle() {

    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first event of a gesture checks whether to hide the keyboard; move and up
        // events skip that check and go straight to the window's views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            // When it returns true, isShouldHideInput has already cleared the field's focus, so
            // the same tap both hides the keyboard and moves focus off the field.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // Once the keyboard check is done, the down event still goes through the normal
            // activity dispatch, so the tapped view gets it as usual.
            return super.dispatchTouchEvent(ev);
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached only when no view consumed the event, so the activity's own onTouchEvent handles
        // it.
        return onTouchEvent(ev);
    }
    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly outside
     * its window rectangle. For a field at window position (40, 200) that is 300 wide and 80 high,
     * x runs from 40 to 340 and y from 200 to 280: a tap at (100, 250) keeps focus and returns
     * false, a tap at (100, 300) clears focus and returns true, and a tap exactly on an edge
     * counts as outside.
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        // A null focus, or focus on any view that is not an EditText, never hides the keyboard.
        return false;
    }
    /**
     * The listener is called first if one is set; when it returns true the press is consumed,
     * otherwise the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        // The listener is asked only when one is set; the && stops a null listener from being
        // called.
        if(myListener!=null && myListener.onBackPressed()){
            return;
        }
        super.onBackPressed();
    }
    /**
     * Because this is static, one listener is shared by every instance of this activity and stays
     * in place until it is reassigned, including to null.
     */
    public static  BackListener myListener;
    public interface BackListener {
        public boolean onBackPressed();
    }
}
