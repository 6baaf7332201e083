/*
 * Hosts two child list fragments, live classes and class history, in one container and switches
 * between them with a two-tab header. The tab choice comes from header clicks and from
 * "teacher_class_label" and "build_class_succeed" broadcasts. When org settings disable history
 * for the signed-in teacher or assistant role, the history tab is hidden and the switch to it is
 * blocked. The org flags are read in onCreateView before initView, because initView hides the
 * history tab based on them. The more button opens a popup whose callbacks start class building,
 * the schedule screen or prepare-lesson entry. The live-exit bus listener and the receiver are
 * registered in onCreateView and released in onDestroyView.
 */
package cn.briretix.yxt.live.home.phone.teacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.base.base.BaseFragment;
import cn.briretix.yxt.base.global.FragmentContainerActivity;
import cn.briretix.yxt.base.liveclass.util.BuildClassOperation;
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus;
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager;
import com.briretix.student.lib.model.event.LiveExitEvent;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.live.buildclass.phone.PhoneBuildClassActivity;
import cn.briretix.yxt.live.home.phone.teacher.view.TeacherLiveclassMorePopupWindow;
import cn.briretix.yxt.live.home.popup.PrepareLessonPopWindow;
import cn.briretix.yxt.live.live.phone.teacher.PhoneHistoryClassListFragment;
import cn.briretix.yxt.live.live.phone.teacher.TPhoneLiveClassListFragment;
import cn.briretix.yxt.live.util.LiveCodeHandler;
import cn.briretix.yxt.util.upime.UpimeParamsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAndRecordTeacherFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Live list under the live tab, created by initLive during onCreateView.
     */
    TPhoneLiveClassListFragment liveClassFragment;
    /**
     * Null until history is first selected, when toHistoryClass creates it through initRecord.
     */
    PhoneHistoryClassListFragment recordFragment;

    ImageView ivMore;
    TextView liveclassTv;
    TextView recordTv;
    LinearLayout ll_liveclass,ll_record;
    /**
     * Tab underlines whose visibility also records the selected tab; toLiveClass and
     * toHistoryClass check it before restyling the header.
     */
    View view_liveclass,view_record;
    private View mReaPoint;
    private BroadcastReceiver receiver;
    Context mContext;

    private ImageView ivBack;
    // 教师端、助理端是否禁用回看历史
    boolean mDisableTeacherHistory = false, mDisableAssistantHistory = false;

    private PrepareLessonPopWindow mPopupWindow;

    /**
     * Registered with the default EventBus in place of the fragment; each LiveExitEvent, delivered
     * on the main thread, passes its exit code to LiveCodeHandler and then calls getStyleUpime.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent event) {
            LiveCodeHandler.handleLiveExitCode(mContext, event.getExitCode());
            UpimeParamsUtil.Companion.getInstance().getStyleUpime();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_liverecord_phone, container, false);
        // The receiver is registered and unregistered on this same activity context, so both calls
        // must use this field.
        mContext = getActivity();
        mDisableTeacherHistory = OrgSettingUtil.Companion.getInstance().getDisableRecordT();
        mDisableAssistantHistory = OrgSettingUtil.Companion.getInstance().getDisableAssistantHistory();
        EventBus.getDefault().register(mEventListener);
        initView(view);
        // Must follow initView, because the toLiveClass call below restyles the tab views that
        // initView looks up.
        initLive();
        // Hide a history list kept from an earlier view so the live tab and list match.
        toLiveClass();
        initReceiver();
        return view;
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();

                // A "liveclass" label selects the live tab. Any other label, including a missing
                // one, selects history, but only while history is not disabled for the current role.
                if ("teacher_class_label".equals(action)) {
                    String label = intent.getStringExtra("label");
                    if(TextUtils.equals(label,"liveclass")){
                        toLiveClass();
                    } else {
                        if (!((mDisableTeacherHistory && LoginRespUtil.isTeacher()) ||
                                (mDisableAssistantHistory && LoginRespUtil.isAssistant()))) {
                            toHistoryClass();
                        }
                    }
                } else if ("build_class_succeed".equals(action)) {
                    toLiveClass();//自动进直播列表页面
                    MyLiveDataBus.get().with("refreshList").setValue("xxx");
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("teacher_class_label");
        filter.addAction("build_class_succeed");
        // With a null permission, any sender can deliver these two actions.
        mContext.registerReceiver(receiver, filter, null, null);
    }

    private void initView(View view) {
        ivMore = view.findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);
        liveclassTv = view.findViewById(R.id.tvLiveClass);
        recordTv =  view.findViewById(R.id.tvRecordClass);
        ll_liveclass = view.findViewById(R.id.llLiveClass);
        ll_record = view.findViewById(R.id.llRecordClass);
        view_liveclass = view.findViewById(R.id.liveclass_tab);
        view_record = view.findViewById(R.id.record_tab);
        mReaPoint = view.findViewById(R.id.red_point);
        ll_liveclass.setOnClickListener(this);
        ll_record.setOnClickListener(this);
        // Hides the history tab for a restricted role; the receiver repeats the same test so that
        // a broadcast cannot select the hidden tab.
        if ((mDisableTeacherHistory && LoginRespUtil.isTeacher()) ||
                (mDisableAssistantHistory && LoginRespUtil.isAssistant())) {
            ll_record.setVisibility(View.GONE);
        }
        // Without a true "state_back_button" argument, ivBack stays null and iv_back gets no
        // listener.
        if (getArguments() != null && getArguments().getBoolean("state_back_button", false)) {
            // 是“返回按钮”样式
            ivBack = view.findViewById(R.id.iv_back);
            ivBack.setOnClickListener(this);
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes any child already under recordFragmentTag, such as one restored by the child
     * manager, so the tag maps to one list in the shared container.
     */
    private void initRecord() {
        recordFragment = new PhoneHistoryClassListFragment();
        //隐藏现列表，显示并刷新一个新的
        Fragment fragment = getChildFragmentManager().findFragmentByTag("recordFragmentTag");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // Each step is its own commitAllowingStateLoss transaction, so it still runs after state
        // is saved, but the change may be lost on restore.
        getChildFragmentManager().beginTransaction().add(R.id.rl_container_live, recordFragment, "recordFragmentTag").commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().show(recordFragment).commitAllowingStateLoss();
    }

    /**
     * Same steps as initRecord for the live list; both lists share rl_container_live and are told
     * apart only by tag.
     */
    private void initLive() {
        liveClassFragment = new TPhoneLiveClassListFragment();
        //隐藏现列表，显示并刷新一个新的
        Fragment fragment = getChildFragmentManager().findFragmentByTag("liveClassFragmentTag");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

        getChildFragmentManager().beginTransaction().add(R.id.rl_container_live, liveClassFragment, "liveClassFragmentTag").commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().show(liveClassFragment).commitAllowingStateLoss();
    }

    /**
     * Builds the prepare-lesson popup on the first call and reuses it after that, showing it at
     * the window's top-right corner offset by the dp_2 and dp_70 dimensions.
     */
    private void showTipPrepareLesson() {
        if (mPopupWindow == null) {
            mPopupWindow = new PrepareLessonPopWindow(requireContext());
        }
        int[] points = new int[2];
        ivMore.getLocationOnScreen(points);
        mPopupWindow.showAtLocation(ivMore, Gravity.TOP | Gravity.RIGHT, getResources().getDimensionPixelOffset(R.dimen.dp_2), getResources().getDimensionPixelOffset(R.dimen.dp_70));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llLiveClass) {//直播列表
            toLiveClass();
        } else if (v.getId() == R.id.llRecordClass) {//录课
            toHistoryClass();
        } else if (v.getId() == R.id.ivMore) {
            // A new popup is built on each tap; canBuildClass decides whether it offers the build
            // and prepare-lesson rows.
            TeacherLiveclassMorePopupWindow pop = new TeacherLiveclassMorePopupWindow(mContext, BuildClassOperation.Companion.canBuildClass(), new TeacherLiveclassMorePopupWindow.Operation() {

                @Override
                public void buildClass() {
                    Intent intent = new Intent(getActivity(), PhoneBuildClassActivity.class);
                    startActivity(intent);
                }

                @Override
                public void schedule() {
                    Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                    intent.putExtra("fragment_content", "my_schedule");
                    intent.putExtra("title", getString(R.string.my_course_schedule));
                    intent.putExtra("schedule_type", 1);
                    startActivity(intent);
                }

                @Override
                public void prepareLesson() {
                    // Clears this fragment's red dot; the popup has already hidden its own dot and
                    // stored the seen flag before calling this.
                    if (null != mReaPoint) {
                        mReaPoint.setVisibility(View.GONE);
                    }
                    EnterClassManager.Companion.getInstance().enterClassForPrepareLesson(requireContext(), getString(R.string.prepare_lesson));
                }
            });

            pop.showLocation(ivMore);
        } else if (v.getId() == R.id.iv_back) {
            // The back button closes the whole host activity, not just this fragment.
            requireActivity().finish();
        }
    }


    @Override
    public void onDestroyView() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroyView();
    }


    /**
     * Restyles the header only if the live underline is hidden. The lists are swapped only while a
     * history list exists and is showing. For example, from history: the record underline hides,
     * the live text turns dark #303133, the record text turns 0xcc-alpha grey, and the record list
     * is hidden while the live list is shown.
     */
    private void toLiveClass() {
        if (liveClassFragment == null) {
            initLive();
        }
        if (view_liveclass.getVisibility() != View.VISIBLE) {
            view_record.setVisibility(View.INVISIBLE);
            view_liveclass.setVisibility(View.VISIBLE);
            liveclassTv.setTextColor(Color.parseColor("#303133"));
            recordTv.setTextColor(Color.parseColor("#cc909399"));
        }
        if (recordFragment != null && !recordFragment.isHidden()) {
            getChildFragmentManager().beginTransaction().hide(recordFragment).commitAllowingStateLoss();
            getChildFragmentManager().beginTransaction().show(liveClassFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Hides the live list first, then creates history on first use. initRecord already shows the
     * new list, so the later isHidden check only re-shows an instance that toLiveClass hid.
     */
    private void toHistoryClass() {
        if (view_record.getVisibility() != View.VISIBLE) {
            view_record.setVisibility(View.VISIBLE);
            view_liveclass.setVisibility(View.INVISIBLE);
            recordTv.setTextColor(Color.parseColor("#303133"));
            liveclassTv.setTextColor(Color.parseColor("#cc909399"));
        }
        if (liveClassFragment != null && !liveClassFragment.isHidden()) {
            getChildFragmentManager().beginTransaction().hide(liveClassFragment).commitAllowingStateLoss();
        }
        if (recordFragment == null) {
            initRecord();
        }
        if (recordFragment.isHidden()) {
            getChildFragmentManager().beginTransaction().show(recordFragment).commitAllowingStateLoss();
        }
    }


}
