/*
 * A phone fragment with two tabs, live classes and recordings, each backed by a child fragment
 * added to the same container and switched by hiding one and showing the other. The tab opened
 * first depends on the static StudyCenterActivity.label, and the recordings tab is removed from
 * view and refused when the organisation setting disables history. Tab changes come from taps on
 * the tab views or from SyncEvent posts received through EventBus, and both paths end in
 * switchTab. The header also holds a back button and a button that opens the course schedule.
 */
package com.briretix.student.lib.liveclass.phone.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.liveclass.util.LiveCodeHandler;
import com.briretix.student.lib.model.event.LiveExitEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAndRecordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until the live tab is first needed; initLive replaces it with a new instance each time
     * it runs.
     */
    LiveClassFragment liveClassFragment;
    RecordFragment recordFragment;

    TextView liveclassTv, recordTv;
    LinearLayout ll_liveclass, ll_record;
    View view_liveclass, view_record;

    Context mContext;
    RelativeLayout selectRl;
    ImageView live_back;
    ImageView live_calendar;
    //是否禁止回放
    boolean isDisableHistory;

    /**
     * Subscriber registered in onCreateView and unregistered in onDestroy. Its handlers run on the
     * main thread because they touch views and fragment transactions.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent syncEvent) {
            if (SyncEvent.TAB_PHONE_STUDENT_CLASS == syncEvent) {
                switchTab(true);
            } else if (SyncEvent.TAB_PHONE_STUDENT_HISTORY == syncEvent) {
                // Ignores requests for the history tab while history is disabled, so the hidden
                // tab cannot be opened by an event.
                if (isDisableHistory) {
                    return;
                }
                switchTab(false);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent event) {
            // Passes the exit code to LiveCodeHandler with the activity as context.
            LiveCodeHandler.handleLiveExitCode(mContext, event.getExitCode());
            mainApplication.getStyleUpime();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.live_and_record_layout, container, false);
        mContext = getActivity();
        //是否禁止回放
        isDisableHistory = OrgSettingUtil.Companion.getInstance().getDisableRecordS();
        initView(v);
        // Label 0 or 1 opens live classes and 2 opens recordings unless history is disabled. Any
        // other value adds neither child until a tab is switched.
        if (StudyCenterActivity.label == 0 || StudyCenterActivity.label == 1) {
            initLive();
        } else if (StudyCenterActivity.label == 2) {
            if (!isDisableHistory) {
                // The tab indicators are swapped here because initRecord does not touch them.
                view_record.setVisibility(View.VISIBLE);
                view_liveclass.setVisibility(View.INVISIBLE);
                initRecord();
            } else {
                initLive();
            }
        }

        // Registered after the views are bound, so event handlers find the view fields set.
        EventBus.getDefault().register(mEventListener);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mEventListener);
        mEventListener = null;
    }

    private void initView(View view) {
        liveclassTv = view.findViewById(R.id.liveclass_tv);
        recordTv = view.findViewById(R.id.record_tv);
        ll_liveclass = view.findViewById(R.id.ll_liveclass);
        ll_record = view.findViewById(R.id.ll_record);
        view_liveclass = view.findViewById(R.id.liveclass_tab);
        view_record = view.findViewById(R.id.record_tab);
        selectRl = view.findViewById(R.id.rl_select);
        ll_liveclass.setOnClickListener(this);
        ll_record.setOnClickListener(this);

        if (isDisableHistory) {
            ll_record.setVisibility(View.GONE);
        }

        live_calendar = view.findViewById(R.id.live_calendar);
        live_back = view.findViewById(R.id.live_back);
        live_calendar.setOnClickListener(this);
        live_back.setOnClickListener(this);


    }

    private void initRecord() {
        // Always builds a new instance, and any child already under this tag is removed first, so
        // the container holds one record fragment.
        recordFragment = new RecordFragment();
        Fragment recordFragmentFind = getChildFragmentManager().findFragmentByTag("recordFragmentTag");
        if (recordFragmentFind != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(recordFragmentFind)
                    .commitAllowingStateLoss();
        }

        // Remove, add and show are separate commits; commitAllowingStateLoss lets them run even
        // after state is saved, at the cost of not being kept in that saved state.
        getChildFragmentManager().beginTransaction()
                .add(R.id.rl_container_live, recordFragment, "recordFragmentTag")
                .commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction()
                .show(recordFragment)
                .commitAllowingStateLoss();
    }

    private void initLive() {
        // Same remove, add and show sequence as initRecord, under the live tag.
        liveClassFragment = new LiveClassFragment();
        Fragment liveClassFragmentFind = getChildFragmentManager().findFragmentByTag("liveClassFragmentTag");
        if (liveClassFragmentFind != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(liveClassFragmentFind)
                    .commitAllowingStateLoss();
        }

        getChildFragmentManager().beginTransaction().add(R.id.rl_container_live, liveClassFragment, "liveClassFragmentTag").commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().show(liveClassFragment).commitAllowingStateLoss();
    }

    /**
     * isLive true selects live classes and false selects recordings. Each child is created on
     * first need, and the other child is hidden, not removed, so it keeps its state.
     */
    private void switchTab(boolean isLive) {
        if (isLive) {
            if (liveClassFragment == null) {
                initLive();
            }
            if (view_liveclass.getVisibility() != View.VISIBLE) {
                view_record.setVisibility(View.INVISIBLE);
                view_liveclass.setVisibility(View.VISIBLE);
            }
            // Show is only issued when the record fragment was visible; a live fragment just
            // created by initLive is already shown.
            if (recordFragment != null && !recordFragment.isHidden()) {
                getChildFragmentManager().beginTransaction().hide(recordFragment).commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction().show(liveClassFragment).commitAllowingStateLoss();
            }
        } else {
            if (view_record.getVisibility() != View.VISIBLE) {
                view_record.setVisibility(View.VISIBLE);
                view_liveclass.setVisibility(View.INVISIBLE);
            }
            if (liveClassFragment != null && !liveClassFragment.isHidden()) {
                getChildFragmentManager().beginTransaction().hide(liveClassFragment).commitAllowingStateLoss();
            }
            // After initRecord the field holds an instance, so the isHidden check below always has
            // one to test.
            if (recordFragment == null) {
                initRecord();
            }
            if (recordFragment.isHidden()) {
                getChildFragmentManager().beginTransaction().show(recordFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_liveclass:
                switchTab(true);
                break;
            case R.id.ll_record:
                switchTab(false);
                break;
            //回退,日历
            case R.id.live_back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.live_calendar:
                // Opens fragmentContainer with extras naming the content my_schedule, a title
                // string and schedule_type 1.
                Intent intent2 = new Intent(getActivity(), fragmentContainer.class);
                intent2.putExtra("fragment_content", "my_schedule");
                intent2.putExtra("title", getString(R.string.my_course_schedule));
                intent2.putExtra("schedule_type", 1);
                startActivity(intent2);
                break;
            default:
                break;

        }
    }
}
