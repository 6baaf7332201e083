/*
 * Hosts the teacher's bottom navigation bar and swaps the child fragment shown in R.id.fl_main as
 * the user moves between five tabs: class groups, homework, live class, teaching and "mine". Each
 * tab's fragment is created lazily on first selection and added under a fixed tag. Later
 * selections only hide and show fragments, so each tab keeps its state. onCreateView wires the
 * buttons, re-attaches fragments the manager already holds and hides them, selects the class-group
 * tab and registers a broadcast receiver. That receiver can raise badges or switch tabs from
 * outside. Badge flags are read from SpUtil at start and cleared through mainApplication when a
 * tab is opened.
 */
package com.briretix.student.lib.app.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.MenuUtil;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.list.view.TClassListFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.liveclass.phone.teacher.LiveAndRecordTeacherFragment;
import com.briretix.student.lib.mine.main.TMineFragmentHT;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.student.lib.web.TeachingFragment;

import org.greenrobot.eventbus.EventBus;

public class NavigationT extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "com.briretix.student.lib.app.phone.NavigationT";

    /**
     * The TAG_* values are fragment-manager tags used to find each tab's fragment again. TAG_ZYJ
     * tags the live-class fragment. TAG_S is also the SpUtil badge key for the teaching button.
     */
    public static final String TAG_Z = "tag_z";//作业
    public static final String TAG_ZYJ = "tag_zyj";
    public static final String TAG_S = "tag_s";
    public static final String TAG_C = "tag_c";
    public static final String TAG_Q = "tag_q";
    public static final String TAG_USER = "tag_user"; //个人设置

    /**
     * 班级相关消息
     */
    public static final String ACTION_SHOW_CLASS = "teacher_class";
    /**
     * The ACTION_SHOW_TEA_* strings serve as both broadcast actions and badge keys for SpUtil and
     * mainApplication.setShowNews.
     */
    public static final String ACTION_SHOW_TEA_ZY = "teacher_new_zy";
    public static final String ACTION_SHOW_TEA_ZYJ = "teacher_new_zyj";
    public static final String ACTION_SHOW_TEA_NEWS_MSG = "teacher_msg";
    public static final String ACTION_SHOW_TEA_NEWS_USER = "teacher_user";

    /**
     * Created in initBroadCast and unregistered in onDestroyView. The null check there covers a
     * view torn down before registration.
     */
    BroadcastReceiver recv;

    /**
     * 班级分组
     */
    public NavigButton nb_group_class;
    /**
     * 作业
     */
    NavigButton nb_zy;
    /**
     * 直播课
     */
    NavigButton nb_liveclass;
    /**
     * 教学
     */
    public NavigButton nb_student;
    /**
     * 我的
     */
    public NavigButton nb_user;

    View view;

    /**
     * Each field is null until the tab is first opened or initFragment finds an instance by tag.
     * unCheckAll and the show methods rely on this.
     */
    Fragment qaFragment;
    Fragment teachingFragment;
    Fragment f_zy;
    Fragment f_liveclass;
    Fragment appFragment;
    Fragment userFragment;
    Fragment classListFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: the buttons must exist before configThemeUI relabels them and before
        // showClassGroup selects the default tab. The receiver is registered last, so a broadcast
        // can't reach unset buttons.
        view = inflater.inflate(R.layout.fragment_navigation_t, container, false);
        initViews(view);
        configThemeUI();
        initFragment();
        showClassGroup(nb_group_class);
        initBroadCast();
        return view;
    }

    @Override
    public void initViews(View view) {
        nb_group_class = view.findViewById(R.id.nb_class_group);
        nb_zy = view.findViewById(R.id.nb_zy);
        nb_liveclass = view.findViewById(R.id.nb_liveclass);
        nb_student = view.findViewById(R.id.nb_student);
        nb_user = view.findViewById(R.id.nb_user);
        viewHide = view.findViewById(R.id.viewHide);

        nb_group_class.setOnClickListener(this);
        nb_zy.setOnClickListener(this);
        nb_liveclass.setOnClickListener(this);
        nb_student.setOnClickListener(this);
        nb_user.setOnClickListener(this);

        // Badges start from the persisted flags, so an unread marker survives a restart until its
        // tab is opened.
        nb_zy.showNews(SpUtil.INSTANCE.getShowNews(ACTION_SHOW_TEA_ZY));
        nb_student.showNews(SpUtil.INSTANCE.getShowNews(TAG_S));
        nb_user.showNews(SpUtil.INSTANCE.getShowNews(ACTION_SHOW_TEA_NEWS_USER));

        // Tabs the organisation settings disable are hidden. Their fragments are never created
        // unless something calls the show path directly.
        if (!OrgSettingUtil.Companion.getInstance().getShowZY()) {
            nb_zy.setVisibility(View.GONE);
        }

        if (!OrgSettingUtil.Companion.getInstance().getTeaching()) {
            nb_student.setVisibility(View.GONE);
        }
        if (OrgSettingUtil.Companion.getInstance().isDisableLiveclass()
                || !OrgSettingUtil.Companion.getInstance().enableAppshouke()) {
            nb_liveclass.setVisibility(View.GONE);
        }

        // onCreateView calls initFragment again after this. Both runs only look up and hide
        // fragments, so the second run finds the same instances.
        initFragment();
    }


    @Override
    public void configThemeUI() {
        // Button labels come from MenuUtil by menu key and current language. nb_user keeps its
        // layout label.
        final String currLang = LanguageUtil.getCurrentLanguage(mContext);
        MenuUtil.INSTANCE.configNavMenuText(nb_group_class, "group", currLang);
        MenuUtil.INSTANCE.configNavMenuText(nb_zy, "homework", currLang);
        MenuUtil.INSTANCE.configNavMenuText(nb_liveclass, "liveclass", currLang);
        MenuUtil.INSTANCE.configNavMenuText(nb_student, "teachergroup", currLang);
    }

    private void initFragment() {
        // After the activity is recreated, the fragment manager restores the tab fragments.
        // Looking them up by tag points the fields at those instances instead of creating
        // duplicates. Hiding each one leaves only the tab chosen afterwards visible.
        qaFragment = getFragmentManager().findFragmentByTag(TAG_Q);
        teachingFragment = getFragmentManager().findFragmentByTag(TAG_S);
        f_zy = getFragmentManager().findFragmentByTag(TAG_Z);
        f_liveclass = getFragmentManager().findFragmentByTag(TAG_ZYJ);
        userFragment = getFragmentManager().findFragmentByTag(TAG_USER);
        classListFragment = getFragmentManager().findFragmentByTag(TAG_C);

        if (qaFragment != null) {
            getFragmentManager().beginTransaction().hide(qaFragment).commit();
        }
        if (teachingFragment != null) {
            getFragmentManager().beginTransaction().hide(teachingFragment).commit();
        }
        if (f_zy != null) {
            getFragmentManager().beginTransaction().hide(f_zy).commit();
        }
        if (f_liveclass != null) {
            getFragmentManager().beginTransaction().hide(f_liveclass).commit();
        }

        if (userFragment != null) {
            getFragmentManager().beginTransaction().hide(userFragment).commit();
        }

        if (classListFragment != null) {
            getFragmentManager().beginTransaction().hide(classListFragment).commit();
        }
    }

    private void initBroadCast() {
        // Each action maps to one effect. ACTION_SHOW_TEA_ZY sets the homework badge, then calls
        // onClick(nb_zy), which clears that badge and switches to homework. ACTION_SHOW_CLASS and
        // "action show activity" switch to the class or teaching tab. The others only raise a
        // badge.
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ACTION_SHOW_TEA_NEWS_USER.equals(action)) {
                    nb_user.showNews(true);
                } else if (NavigationT.ACTION_SHOW_TEA_ZY.equals(action)) {
                    nb_zy.showNews(true);
                    onClick(nb_zy);
                } else if ("action show news zyj".equals(action)) {
                    // intentionally ignored
                } else if (ACTION_SHOW_CLASS.equals(action)) {
                    showClassGroup(nb_group_class);
                } else if ("class_label_show_tip".equals(action)) {
                    nb_group_class.showNews(true);
                } else if ("action show activity".equals(action)) {
                    showTeaching(nb_student);
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action show news tutor");
        intentFilter.addAction("action show news ZY");
        intentFilter.addAction(ACTION_SHOW_TEA_NEWS_USER);
        intentFilter.addAction(ACTION_SHOW_CLASS);
        intentFilter.addAction(ACTION_SHOW_TEA_ZY);
        intentFilter.addAction("class_label_show_tip");
        intentFilter.addAction("action show activity");
        // Only senders holding the "com.briretix.P_yxt" permission can deliver these actions. The
        // receiver is registered here and unregistered in onDestroyView, so it lives as long as
        // the view.
        getActivity().registerReceiver(recv, intentFilter, "com.briretix.P_yxt", null);
    }

    /**
     * Hides the fragment of whichever button is currently checked, before any check state changes.
     * A checked button implies its fragment field was set by its show path. It then checks only
     * the button whose id equals checkId. For checkId == R.id.nb_user, nb_user becomes checked and
     * the other four unchecked.
     */
    private void unCheckAll(int checkId) {
        if (nb_zy.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_zy).commitAllowingStateLoss();
        }
        if (nb_liveclass.getChecked()) {
            getFragmentManager().beginTransaction().hide(f_liveclass).commitAllowingStateLoss();
        }

        if (nb_student.getChecked()) {
            getFragmentManager().beginTransaction().hide(teachingFragment).commitAllowingStateLoss();
        }

        if (nb_user.getChecked()) {
            getFragmentManager().beginTransaction().hide(userFragment).commitAllowingStateLoss();
        }

        if (nb_group_class.getChecked()) {
            getFragmentManager().beginTransaction().hide(classListFragment).commitAllowingStateLoss();
        }

        // Drops the class list's visibility callback so a hidden class list can no longer toggle
        // viewHide. showClassGroup installs it again.
        if (classListFragment!=null){
            ((TClassListFragment)classListFragment).setInter(null);
        }

        nb_zy.setChecked(checkId == R.id.nb_zy ? true : false);
        nb_liveclass.setChecked(checkId == R.id.nb_liveclass ? true : false);
        nb_student.setChecked(checkId == R.id.nb_student ? true : false);
        nb_user.setChecked(checkId == R.id.nb_user ? true : false);
        nb_group_class.setChecked(checkId == R.id.nb_class_group ? true : false);
    }

    @Override
    public void onClick(View view) {

        // Posted on every tab press, including the onClick(nb_zy) the receiver makes.
        EventBus.getDefault().post(SyncEvent.CLOSE_CLASS_SEARCH_PAGE);

        switch (view.getId()) {
            case R.id.nb_class_group:
                showClassGroup(view);
                break;
            case R.id.nb_zy:
                // The badge is cleared and the homework timestamp stored, keyed by
                // "zyStampTeacher" plus the login name, even when homework is already selected and
                // the method returns below.
                nb_zy.showNews(false);
                mainApplication.setShowNews(ACTION_SHOW_TEA_ZY, false);
                SpUtil.INSTANCE.setZyStamp("zyStampTeacher" + SpUtil.INSTANCE.getLoginName(), System.currentTimeMillis());
                if (nb_zy.getChecked()) {
                    return;
                }
                unCheckAll(R.id.nb_zy);
                if (f_zy == null) {
                    // The broadcast path can reach this even when the homework button is hidden.
                    // When the setting is off, TnoPowerFragment is shown instead of the homework
                    // list.
                    if (OrgSettingUtil.Companion.getInstance().getShowZY()) {
                        f_zy = new ZyFragmentNew();
                    }else{
                        f_zy = new TnoPowerFragment();
                    }
                    // Add and show are separate transactions, so a new fragment is added and then
                    // made visible. An existing one is only shown.
                    getFragmentManager().beginTransaction().add(R.id.fl_main, f_zy, NavigationT.TAG_Z).commitAllowingStateLoss();
                }
                getFragmentManager().beginTransaction().show(f_zy).commitAllowingStateLoss();
                break;
            case R.id.nb_liveclass:
                nb_liveclass.showNews(false);
                // Clears the stored flag under "action show news zyj", the key for the live-class
                // badge.
                mainApplication.setShowNews("action show news zyj", false);
                if (nb_liveclass.getChecked()) {
                    return;
                }
                unCheckAll(R.id.nb_liveclass);
                if (f_liveclass == null) {
                    f_liveclass = new LiveAndRecordTeacherFragment();

                    Bundle bundle = new Bundle();

                    f_liveclass.setArguments(bundle);
                    getFragmentManager().beginTransaction().add(R.id.fl_main, f_liveclass, NavigationT.TAG_ZYJ).commit();
                }
                getFragmentManager().beginTransaction().show(f_liveclass).commit();
                break;

            case R.id.nb_student:
                showTeaching(view);
                break;

            case R.id.nb_user:
                showUser(view);
                break;

        }

    }

    /**
     * 由班级列表控制显示或隐藏
     */
    View viewHide;

    /**
     * A repeat call while the tab is already checked only clears the badge and returns. Otherwise
     * the other tabs are hidden, the list is created or shown, and its callback is reattached.
     */
    public void showClassGroup(View v) {
        nb_group_class.showNews(false);
        if (nb_group_class.getChecked()) {
            return;
        }
        unCheckAll(v.getId());
        if (classListFragment == null) {
            classListFragment = new TClassListFragment();
            getFragmentManager().beginTransaction().add(R.id.fl_main, classListFragment, TAG_C).commitAllowingStateLoss();
        }
        getFragmentManager().beginTransaction().show(classListFragment).commitAllowingStateLoss();
        if (classListFragment != null) {
            ((TClassListFragment)classListFragment).setInter(visible->{
                if (viewHide != null) {
                    viewHide.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unlike the other tabs, opening teaching does not clear the teaching badge.
     */
    public void showTeaching(View view) {
        if (nb_student.getChecked ()) {
            return;
        }
        unCheckAll (view.getId ());
        if (teachingFragment == null) {
            teachingFragment = new TeachingFragment();
            getFragmentManager().beginTransaction().add(R.id.fl_main, teachingFragment, NavigationT.TAG_S).commitAllowingStateLoss();
        }
        getFragmentManager().beginTransaction().show(teachingFragment).commitAllowingStateLoss();
    }

    /**
     * Clears the in-memory badge and the stored flag before the early return, so a press on the
     * selected tab still clears it.
     */
    public void showUser(View view) {
        nb_user.showNews(false);
        mainApplication.setShowNews(ACTION_SHOW_TEA_NEWS_USER, false);
        if (nb_user.getChecked ()) {
            return;
        }
        unCheckAll (view.getId ());
        if (userFragment == null) {
            userFragment = new TMineFragmentHT();
            getFragmentManager ().beginTransaction ().add (R.id.fl_main, userFragment, NavigationT.TAG_USER).commit ();
        }
        getFragmentManager ().beginTransaction ().show (userFragment).commit ();
    }

    /**
     * Opens the "my_class" page in the generic fragmentContainer activity, titled with
     * nb_student_new. Any exception while starting it is printed rather than thrown.
     */
    private void showMyClass() {
        try {
            Intent intent = new Intent(mContext, fragmentContainer.class);
            intent.putExtra("fragment_content", "my_class");
            intent.putExtra("title", getString(R.string.nb_student_new));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView, while getActivity() is still the activity that
        // registered the receiver.
        if (recv != null) {
            getActivity().unregisterReceiver(recv);
        }
        super.onDestroyView();
    }
}
