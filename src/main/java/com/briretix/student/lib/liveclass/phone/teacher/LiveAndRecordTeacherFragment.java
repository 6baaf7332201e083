/*
 * Runs a teacher's phone screen with two tabs, a live class list and a history class list, hosted
 * as child fragments in one container and switched by hiding one and showing the other. Tab taps,
 * a broadcast carrying a label, and a build-succeeded broadcast all go through toLiveClass and
 * toHistoryClass, which keep the tab underline, tab text colors and visible child in step. Org
 * settings read in onCreateView decide whether the history tab can be reached by teachers or
 * assistants. An EventBus listener and a broadcast receiver are registered when the view is
 * created and unregistered in onDestroyView. The more button opens a popup for building a class,
 * opening the schedule or entering lesson preparation.
 */
package com.briretix.student.lib.liveclass.phone.teacher;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.liveclass.EnterClassManager;
import cn.briretix.yxt.base.liveclass.util.MyLiveDataBus;
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation;
import com.briretix.student.lib.liveclass.phone.teacher.view.TeacherLiveclassMorePopupWindow;
import com.briretix.student.lib.liveclass.universal.PrepareLessonPopWindow;
import com.briretix.student.lib.liveclass.util.LiveCodeHandler;
import com.briretix.student.lib.model.event.LiveExitEvent;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAndRecordTeacherFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set by initLive; toLiveClass calls initLive again if this is still null.
     */
    PhoneLiveClassListFragment liveClassFragment;
    /**
     * Created lazily on the first switch to history, so the history list is not built unless that
     * tab is opened.
     */
    PhoneHistoryClassListFragment recordFragment;


    ImageView ivMore;
    LinearLayout ll_liveclass, ll_record;
    TextView liveclassTv, recordTv;
    View view_liveclass, view_record;
    Context mContext;
    private ImageView ivBack;
    public final static String TEACHER_CLASS_LABEL = "teacher_class_label";
    public final static String BUILD_CLASS_SUCCEED = "build_class_succeed";
    private BroadcastReceiver receiver;

    /**
     * Read on every view creation; when true for the current role, the record tab is hidden and
     * label broadcasts cannot open history.
     */
    boolean mDisableTeacherHistory = false;

    boolean mDisableAssistantHistory = false;

    private PrepareLessonPopWindow mPopupWindow;

    /**
     * Red dot next to the more button; hidden once lesson preparation is chosen from the more
     * popup.
     */
    private View mReaPoint;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_liverecord_phone, container, false);
        // The host activity is kept so the receiver is registered and unregistered on the same
        // context.
        mContext = getActivity();

        // Settings must be read before initView, which uses them to hide the record tab.
        mDisableTeacherHistory = OrgSettingUtil.Companion.getInstance().getDisableRecordT();
        mDisableAssistantHistory =  OrgSettingUtil.Companion.getInstance().getDisableAssistantHistory();
        EventBus.getDefault().register(mEventListener);
        initView(view);
        // Builds the live list child before toLiveClass runs, since toLiveClass only shows or
        // hides existing children.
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
                // Only the two actions added to the filter below reach this receiver.
                if(TEACHER_CLASS_LABEL.equals(action)){
                    String label = intent.getStringExtra("label");
                    // Any label other than "liveclass", null included, means history, unless
                    // history is disabled for the current role.
                    if(TextUtils.equals(label, "liveclass")){
                        toLiveClass();
                    }else{
                        // Example: a teacher with disableRecordT true makes the first group true,
                        // the negation false, so the label is ignored and the live tab stays.
                        if (!((mDisableTeacherHistory && mainApplication.isTeacher()) || (mDisableAssistantHistory && mainApplication.isAssistant()))) {
                            toHistoryClass();
                        }
                    }
                } else if (BUILD_CLASS_SUCCEED.equals(action)) {
                    toLiveClass();
                    // The live tab is selected first so the list being refreshed on the
                    // refreshList channel is the visible one.
                    MyLiveDataBus.get().with("refreshList").setValue("xxx");
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(TEACHER_CLASS_LABEL);
        filter.addAction(BUILD_CLASS_SUCCEED);
// Registered with a broadcast permission, so only senders holding it are delivered here;
// onDestroyView unregisters it.
mContext.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    private void initView(View view) {
        ivMore = view.findViewById(R.id.ivMore);
        liveclassTv = view.findViewById(R.id.tvLiveClass);
        recordTv = view.findViewById(R.id.tvRecordClass);
        ll_liveclass = view.findViewById(R.id.llLiveClass);
        ll_record = view.findViewById(R.id.llRecordClass);
        view_liveclass = view.findViewById(R.id.liveclass_tab);
        view_record = view.findViewById(R.id.record_tab);
        mReaPoint = view.findViewById(R.id.red_point);

        ivMore.setOnClickListener(this);
        ll_liveclass.setOnClickListener(this);
        ll_record.setOnClickListener(this);
        // Same role check as the receiver; hiding the record tab removes the only tap path to
        // history.
        if ((mDisableTeacherHistory && mainApplication.isTeacher()) || (mDisableAssistantHistory && mainApplication.isAssistant())) {
            ll_record.setVisibility(View.GONE);
        }

        Bundle arguments = getArguments();
        // The back button appears only when the caller passes state_back_button true; otherwise
        // ivBack stays null and iv_back gets no listener.
        if (arguments != null && arguments.getBoolean("state_back_button", false)) {
            ivBack = view.findViewById(R.id.iv_back);
            ivBack.setOnClickListener(this);
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any child already tagged recordFragmentTag is removed before the new one is added, so a
     * recreated view does not stack two history lists; each step commits allowing state loss, so
     * it does not throw after state is saved.
     */
    private void initRecord() {
        recordFragment = new PhoneHistoryClassListFragment();
        Fragment oldFragment = getChildFragmentManager().findFragmentByTag("recordFragmentTag");
        if (oldFragment != null) {
            getChildFragmentManager().beginTransaction().remove(oldFragment).commitAllowingStateLoss();
        }
        getChildFragmentManager().beginTransaction().add(R.id.rl_container_live, recordFragment, "recordFragmentTag").commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().show(recordFragment).commitAllowingStateLoss();

    }

    /**
     * Same pattern as initRecord for the live list, under its own tag in the same container.
     */
    private void initLive() {
        liveClassFragment = new PhoneLiveClassListFragment();
        Fragment oldFragment = getChildFragmentManager().findFragmentByTag("liveClassFragmentTag");
        if (oldFragment != null) {
            getChildFragmentManager().beginTransaction().remove(oldFragment).commitAllowingStateLoss();
        }
        getChildFragmentManager().beginTransaction().add(R.id.rl_container_live, liveClassFragment, "liveClassFragmentTag").commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().show(liveClassFragment).commitAllowingStateLoss();

    }



    /**
     * The popup is built once and reused, shown at the window's top-right corner offset by the
     * dp_2 and dp_70 dimensions.
     */
    private void showTipPrepareLesson() {
        if (mPopupWindow == null) {
            mPopupWindow = new PrepareLessonPopWindow(requireContext());
        }

        int[] location = new int[2];
        ivMore.getLocationOnScreen(location);

        mPopupWindow.showAtLocation(ivMore, Gravity.TOP | Gravity.RIGHT,
                requireContext().getResources().getDimensionPixelOffset(R.dimen.dp_2), requireContext().getResources().getDimensionPixelOffset(R.dimen.dp_70));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llLiveClass:
                toLiveClass();
                break;
            case R.id.llRecordClass:
                toHistoryClass();
                break;
            case R.id.iv_back:
                requireActivity().finish();
                break;
            case R.id.ivMore:
                // The popup receives the canBuildClass flag; its callbacks start activities from
                // this fragment.
                TeacherLiveclassMorePopupWindow morePopupWindow = new TeacherLiveclassMorePopupWindow(mContext, BuildClassOperation.Companion.canBuildClass(), new TeacherLiveclassMorePopupWindow.Operation() {
                    @Override
                    public void buildClass() {
                        Intent intent = new Intent(LiveAndRecordTeacherFragment.this.getActivity(), PhoneBuildClassActivity.class);
                        LiveAndRecordTeacherFragment.this.startActivity(intent);
                    }

                    @Override
                    public void schedule() {
                        Intent intent = new Intent(LiveAndRecordTeacherFragment.this.getActivity(), fragmentContainer.class);
                        intent.putExtra("fragment_content", "my_schedule");
                        intent.putExtra("title", getString(R.string.my_course_schedule));
                        intent.putExtra("schedule_type", 1);
                        LiveAndRecordTeacherFragment.this.startActivity(intent);
                    }

                    @Override
                    public void prepareLesson() {
                        // Tapping lesson preparation clears the red dot before entering the class.
                        if (mReaPoint != null) {
                            mReaPoint.setVisibility(View.GONE);

                        }

                        //从【更多】-【备课】进入课堂
                        EnterClassManager.Companion.getInstance().enterClassForPrepareLesson(requireContext(), getString(R.string.prepare_lesson));
                    }
                });
                morePopupWindow.showLocation(ivMore);
                break;
        }
    }

    /**
     * A separate subscriber object registers on EventBus instead of the fragment; its handler runs
     * on the main thread, passes the exit code to LiveCodeHandler, then calls getStyleUpime.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent liveExitEvent) {
            LiveCodeHandler.handleLiveExitCode(mContext, liveExitEvent.getExitCode());
            mainApplication.getStyleUpime();
        }
    };

    @Override
    public void onDestroyView() {
        // receiver is set only in initReceiver, so the null check covers a view torn down before
        // it ran.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroyView();
    }

    /**
     * Tab styles change only when the live underline is not already visible; the child swap
     * happens only when a history list exists and is showing. On the call from onCreateView
     * recordFragment is null, so only styles are set.
     */
    private void toLiveClass() {
        if(liveClassFragment==null){
            initLive();
        }
        if(view_liveclass.getVisibility()!=View.VISIBLE) {
            view_liveclass.setVisibility(View.VISIBLE);
            view_record.setVisibility(View.INVISIBLE);
            liveclassTv.setTextColor(Color.parseColor("#303133"));
            recordTv.setTextColor(Color.parseColor("#cc909399"));
        }
        if(recordFragment!=null){
            if(!recordFragment.isHidden()){
                getChildFragmentManager().beginTransaction().hide(recordFragment).commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction().show(liveClassFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Hides the live child if shown, then creates the history list on first use, since initRecord
     * both adds and shows it, or shows an existing one if hidden. Example: first tap creates it,
     * so isHidden is false and no second show runs.
     */
    private void toHistoryClass() {
        if(view_record.getVisibility()!=View.VISIBLE) {
            view_record.setVisibility(View.VISIBLE);
            view_liveclass.setVisibility(View.INVISIBLE);
            recordTv.setTextColor(Color.parseColor("#303133"));
            liveclassTv.setTextColor(Color.parseColor("#cc909399"));
        }
        if(liveClassFragment!=null){
            if(!liveClassFragment.isHidden()){
                getChildFragmentManager().beginTransaction().hide(liveClassFragment).commitAllowingStateLoss();
            }
        }
        if(recordFragment==null){
            initRecord();
        }
        if(recordFragment.isHidden()){
            getChildFragmentManager().beginTransaction().show(recordFragment).commitAllowingStateLoss();
        }
    }


}
