/*
 * Shows one fragment in a single container, chosen from the launch intent either by a Fragment
 * class passed as an extra or by a string key mapped to a known fragment. A static builder
 * collects extras into an intent and starts the activity, and onNewIntent reruns the same
 * selection so a reused instance swaps its content. The activity also hides the soft keyboard when
 * a tap lands outside the focused EditText, lets a static listener intercept back presses, shows
 * or clears an overlay view, and forwards activity results to the Tencent SDK while broadcasting
 * "share_picture_success".
 */
package com.briretix.student.lib.studycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.exam.ExamFragment;
import com.briretix.student.lib.clazz.qa.list.TutorFragment;
import com.briretix.student.lib.course.view.LessFragmentNew;
import com.briretix.student.lib.exercise.ExceriseFragmentWeb;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.liveclass.phone.student.LiveAndRecordFragment;
import com.briretix.student.lib.web.CommonWebFragmentPad;
import com.briretix.student.lib.web.SinglePageFragment;
import com.tencent.tauth.Tencent;

import java.io.Serializable;

public class StudyCenterActivity extends BaseActivity {
    /**
     * Holds the fragment picked by the latest renderFragment call; it stays null when nothing
     * could be chosen.
     */
    Fragment fragment = null;
    /**
     * The fixed tag lets renderFragment find the fragment already in the container after
     * recreation or a new intent.
     */
    String tag = "StudyCenter";
    Intent intent;
    Context intentContext;

    /**
     * Holds all extras of the latest intent; only the exam, CLASS_ZYJ and common fragments receive
     * them as arguments.
     */
    Bundle bundleParams;
    //无参时的
    public static final String EXTRA_CONTENT = "fragment_content";
    public static final String FRAGMENT_MY_LSEEON = "fragment_my_lesson";
    public static final String FRAGMENT_MY_HOMEWORK = "fragment_my_homework";
    public static final String FRAGMENT_MY_LIVECLASS = "fragment_my_liveclass";
    public static final String FRAGMENT_MY_TUTOR = "fragment_my_tutor"; //我的答疑
    public static final String FRAGMENT_MY_EXCERISE = "fragment_my_excerise";


    //有参数
    public static final String EXTRA_CONTENT_CLASS = "fragment_content_class";
    /**
     * The field is static, so every renderFragment call overwrites it for all instances, falling
     * back to 0 when CLASS_LABEL is absent.
     */
    public static int label;
    public static final String CLASS_LABEL = "class_label";
    public static final String CLASS_EXAM = "class_exam";
    public static final String CLASS_ZYJ = "CLASS_ZYJ";
    public static final String COMMON_FRAGMENT = "COMMON_FRAGMENT";//通用的fragment，

    public static final String EXTRA_EXAM_PATH = "extra_exam_path";

    public static final String EXTRA_EXAM_DETAIL = "EXTRA_EXAM_DETAIL"; //考试详情,传递的数据
    public static final String EXTRA_EXAM_OP = "EXTRA_EXAM_OP"; //考试Op

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_studycenteract);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  // 让屏幕不灭屏
        renderFragment(getIntent());
        initStyle();

    }

    private void renderFragment(Intent intent) {
       label = intent.getIntExtra(CLASS_LABEL, 0);
        bundleParams = intent.getExtras();
        Class clazz = (Class) intent.getSerializableExtra(EXTRA_CONTENT_CLASS);
        // An existing tagged fragment is reused only in the class branch; the string branch always
        // builds a new one.
        fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (clazz != null) {
            try {
                if (fragment == null) {
                    // newInstance needs a public no-argument constructor. On failure the exception
                    // is printed, and the fragment stays whatever was found, possibly null, in
                    // which case no transaction is committed.
                    fragment = (Fragment) clazz.newInstance();
                }
                fragment.setArguments(intent.getExtras());

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // A missing or unrecognised key returns null, which leaves the container unchanged.
            fragment = createFragmentContent(intent.getStringExtra(EXTRA_CONTENT));
        }
        if (fragment != null) {
            // Replacing with the same tag keeps the fragment findable for the next renderFragment
            // call.
            getSupportFragmentManager().beginTransaction().replace(R.id.study_container, fragment, tag).commit();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        renderFragment(intent);
    }

    /**
     * The returned object only carries the caller's context and the intent; start launches a
     * separate instance through the system. For example, build(ctx).putExtra(EXTRA_CONTENT,
     * FRAGMENT_MY_TUTOR).start() shows TutorFragment.
     */
    public static StudyCenterActivity build(Context context) {
        StudyCenterActivity studyCenterActivity = new StudyCenterActivity();
        studyCenterActivity.intentContext = context;
        studyCenterActivity.intent = new Intent(context, StudyCenterActivity.class);
        return studyCenterActivity;
    }

    public StudyCenterActivity putExtra(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public StudyCenterActivity putExtra(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public StudyCenterActivity putExtra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * This works only on an object made by build, since intent and intentContext are set nowhere
     * else.
     */
    public void start() {
        intentContext.startActivity(intent);
    }

    @Override
    public String getName() {
        return null;
    }

    private Fragment createFragmentContent(String content) {
        BaseFragment innerFragment = null;
        if (FRAGMENT_MY_LSEEON.equals(content)) {
            innerFragment = new LessFragmentNew();
            if (innerFragment.getClass().equals(LessFragmentNew.class)) {
                ((LessFragmentNew) innerFragment).inFirstPage = false;
            }
        } else if (FRAGMENT_MY_HOMEWORK.equals(content)) {
            innerFragment = new ZyFragmentNew();
            if (innerFragment.getClass().equals(ZyFragmentNew.class))
                ((ZyFragmentNew) innerFragment).inFirstPage = false;
        } else if (FRAGMENT_MY_LIVECLASS.equals(content)) {
            innerFragment = new LiveAndRecordFragment();
        } else if (FRAGMENT_MY_TUTOR.equals(content)) {
            innerFragment = new TutorFragment();
        } else if (FRAGMENT_MY_EXCERISE.equals(content)) {
            innerFragment = new ExceriseFragmentWeb();
        } else if (CLASS_EXAM.equals(content)) {
            innerFragment = new ExamFragment();
            innerFragment.setArguments(bundleParams);
        } else if (CLASS_ZYJ.equals(content)) {
            // This creates the same fragment type as FRAGMENT_MY_HOMEWORK, but with the intent
            // extras as arguments and without clearing inFirstPage.
            innerFragment = new ZyFragmentNew();
            innerFragment.setArguments(bundleParams);
        } else if (COMMON_FRAGMENT.equals(content)) {
            innerFragment = new CommonWebFragmentPad();
            innerFragment.setArguments(bundleParams);
        }
        return innerFragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, the keyboard check runs first and then normal dispatch continues, so the tap
        // still reaches the view under it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // The EditText's window position is compared with the tap using strict bounds. For an
            // EditText at left 100, top 200, size 300x50, a tap at (250,220) returns false, while
            // a tap at (100,220) on the edge returns true.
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

                // Clearing focus is a side effect, so a true result also drops the EditText's
                // focus.
                v.clearFocus();
                return true;
            }

        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The listener goes first; when it returns true the press is consumed, otherwise the
        // default back handling runs and the activity finishes.
        if (myListener != null) {
            if (myListener.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
        finish();

    }

    public static interface MyListener {
        boolean onBackPressed();
    }

    /**
     * The field is static, so one listener is shared by every instance of this activity.
     */
    public static MyListener myListener;

    @Override
    protected void onResume() {
        super.onResume();
        // Whenever SinglePageFragment reports type 0 or 1 with non-empty image data, each resume
        // sends the broadcast. Nothing here resets that state, so repeated resumes send it again.
        if ((SinglePageFragment.type == 0
                || SinglePageFragment.type == 1)
                && !SinglePageFragment.imageData.equals("")) {

            sendBroadcast(new Intent("share_picture_success"));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The broadcast goes out for every result, whatever its request or result code.
        sendBroadcast(new Intent("share_picture_success"));
        //QQ的
        Tencent.onActivityResultData(requestCode
                , resultCode
                , data
                , null);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                // Only the listed request and result code combinations are passed on a second time
                // to handleResultData.
                Tencent.handleResultData(data, null);
            }
        }
    }

    public void showView(View view) {
        if (view == null) {
            return;
        }
        // Any earlier overlay content is removed first, so the overlay holds at most one added
        // view. A null view returns early and leaves the overlay unchanged.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.addView);
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.removeAllViews();
        relativeLayout.addView(view);
    }

    public void hideView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.addView);
        relativeLayout.removeAllViews();
        relativeLayout.setVisibility(View.GONE);
    }

    public void initStyle() {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying any instance clears the shared listener, even one registered for another
        // instance that is still live.
        myListener = null;
    }





}
