/*
 * Student screen that places either a live-class list or a recorded-class list in one container,
 * with two tab indicator views marking which one is current. onCreateView reads an organisation
 * setting that can disable recordings, wires the views, picks the starting tab from
 * StudyCenterUtil's label and registers an EventBus listener. Tab taps and sync events both go
 * through switchTab, which creates a child fragment when it is missing, then hides one child and
 * shows the other. The listener is unregistered in onDestroy.
 */
package cn.briretix.yxt.live.home.phone.student;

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

import cn.briretix.yxt.base.base.BaseFragment;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.global.FragmentContainerActivity;
import cn.briretix.yxt.base.studycenter.StudyCenterUtil;
import com.briretix.student.lib.model.event.LiveExitEvent;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.live.live.phone.student.SPhoneLiveClassFragment;
import cn.briretix.yxt.live.record.phone.student.RecordFragment;
import cn.briretix.yxt.live.util.LiveCodeHandler;
import cn.briretix.yxt.util.upime.UpimeParamsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生版课表列表类
 */

public class LiveAndRecordFragment extends BaseFragment implements View.OnClickListener{
    Context mContext;
    ImageView live_calendar;
    ImageView live_back;
    View view_liveclass,view_record;
    TextView liveclassTv,recordTv;
    LinearLayout ll_liveclass,ll_record;
    /**
     * This field has the same name as its class. In expressions such as null checks and isHidden()
     * calls, the simple name means this field, while new SPhoneLiveClassFragment() still names the
     * type.
     */
    SPhoneLiveClassFragment SPhoneLiveClassFragment; //学生版直播课程
    RecordFragment recordFragment; //学生版回放课程

    RelativeLayout selectRl;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_and_record_layout, container, false);
        mContext = getActivity();
        // Must be read before initView, which hides the recordings tab when this flag is set.
        isDisableHistory = OrgSettingUtil.Companion.getInstance().getDisableRecordS();
        initView(view);

        // Labels 0 and 1 start on live classes. Label 2 starts on recordings unless they are
        // disabled. Any other label adds no child fragment until a tab is tapped or a sync event
        // arrives.
        if (StudyCenterUtil.getLabel() == 0
                || StudyCenterUtil.getLabel() == 1) {
            initLive();
        } else if (StudyCenterUtil.getLabel() == 2) {
            //直接显示回放内容，回放被禁用时显示直播内容
            if (!isDisableHistory) {
                view_record.setVisibility(View.VISIBLE);
                view_liveclass.setVisibility(View.INVISIBLE);
                initRecord();
            }else {
                initLive();
            }

        }

        EventBus.getDefault().register(mEventListener);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreateView so the listener stops receiving events
        // when the fragment is destroyed.
        EventBus.getDefault().unregister(mEventListener);
        // Dropped after unregistering because the anonymous listener holds a reference back to
        // this fragment.
        mEventListener = null;
    }

    private void initView(View v) {
        liveclassTv = (TextView) v.findViewById(R.id.liveclass_tv);
        recordTv = (TextView) v.findViewById(R.id.record_tv);
        ll_liveclass = (LinearLayout) v.findViewById(R.id.ll_liveclass);
        ll_record = (LinearLayout) v.findViewById(R.id.ll_record);
        view_liveclass = v.findViewById(R.id.liveclass_tab);
        view_record = v.findViewById(R.id.record_tab);
        selectRl = v.findViewById(R.id.rl_select);
        ll_liveclass.setOnClickListener(this);
        ll_record.setOnClickListener(this);
        // With recordings disabled, the tab leaves the layout. Only a sync event could then
        // request recordings, and the listener ignores that request.
        if (isDisableHistory){
            ll_record.setVisibility(View.GONE);
        }

        live_calendar = (ImageView) v.findViewById(R.id.live_calendar);
        live_back = (ImageView)v.findViewById(R.id.live_back);
        live_calendar.setOnClickListener(this);
        live_back.setOnClickListener(this);

        // The back button stays visible unless the caller passes state_back_button as false. A
        // missing key counts as true.
        if (getArguments() != null) {
            if (!getArguments().getBoolean("state_back_button", true)) {
                live_back.setVisibility(View.GONE);
            }
        }
    }

    private void initRecord() {
        // Always creates a new instance. Any fragment already under the tag is removed first, so
        // only one recordings fragment sits in the container.
        recordFragment = new RecordFragment();
        Fragment fragment = getChildFragmentManager().findFragmentByTag("recordFragmentTag");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // Add and show are separate transactions. commitAllowingStateLoss lets them commit even
        // after state has been saved, in which case they are not restored with that state.
        getChildFragmentManager().beginTransaction().add(R.id.rl_container_live, recordFragment, "recordFragmentTag").commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().show(recordFragment).commitAllowingStateLoss();

    }
    private void initLive() {
        SPhoneLiveClassFragment = new SPhoneLiveClassFragment();
        Fragment fragment = getChildFragmentManager().findFragmentByTag("liveClassFragmentTag");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // Same tag-based replace as initRecord, using the live fragment's own tag.
        getChildFragmentManager().beginTransaction().add(R.id.rl_container_live, SPhoneLiveClassFragment, "liveClassFragmentTag").commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().show(SPhoneLiveClassFragment).commitAllowingStateLoss();
    }

    private void switchTab(boolean isLiveClass) {
        if (isLiveClass) {

            // Created when missing; initLive also adds and shows it.
            if (SPhoneLiveClassFragment == null) {
                initLive();
            }
            // Moves the indicator only when it is not already on the live tab, so repeated taps
            // leave the views untouched.
            if (view_liveclass.getVisibility() != View.VISIBLE) {
                view_record.setVisibility(View.INVISIBLE);
                view_liveclass.setVisibility(View.VISIBLE);
            }

            // The swap runs only when a visible recordings fragment exists. If there is none, or
            // it is already hidden, the live fragment's visibility is left unchanged.
            if (recordFragment != null && !recordFragment.isHidden()) {
                getChildFragmentManager().beginTransaction().hide(recordFragment).commitAllowingStateLoss();
                getChildFragmentManager().beginTransaction().show(SPhoneLiveClassFragment).commitAllowingStateLoss();
            }
        } else {
            if (view_record.getVisibility() != View.VISIBLE) {
                view_record.setVisibility(View.VISIBLE);
                view_liveclass.setVisibility(View.INVISIBLE);
            }

            // The live fragment is hidden before the recordings fragment is created or shown, so
            // the two never show together.
            if (SPhoneLiveClassFragment != null && !SPhoneLiveClassFragment.isHidden()) {
                getChildFragmentManager().beginTransaction().hide(SPhoneLiveClassFragment).commitAllowingStateLoss();
            }

            // After this step recordFragment is non-null, so the isHidden call below has an
            // instance to query.
            if (recordFragment == null) {
                initRecord();
            }
            // A fragment just added by initRecord is not hidden, so this only re-shows one that an
            // earlier switch hid.
            if (recordFragment.isHidden()) {
                getChildFragmentManager().beginTransaction().show(recordFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_liveclass) {
            switchTab(true);
        } else if (id == R.id.ll_record) {
            switchTab(false);
        } else if (id == R.id.live_calendar) {
            //我的课表
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            // These extras tell FragmentContainerActivity which content to open and what title to
            // use.
            intent.putExtra("fragment_content", "my_schedule");
            intent.putExtra("title", getString(R.string.my_course_schedule));

            intent.putExtra("schedule_type", 1);
            startActivity(intent);
        } else if (id == R.id.live_back) {
            // Finishes the hosting activity, not just this fragment. getActivity() returns null
            // once the fragment is detached.
            if(getActivity()!=null) getActivity().finish();
        }
    }

    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            //切换到对应的标签页
            if (SyncEvent.TAB_PHONE_STUDENT_CLASS == event) {
                switchTab(true);
            } else if (SyncEvent.TAB_PHONE_STUDENT_HISTORY == event) {
                // A request for the recordings tab is dropped while recordings are disabled, so
                // the current tab stays as it is.
                if (isDisableHistory) {
                    return;
                }
                switchTab(false);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent event) {
            // Passes the event's exit code to LiveCodeHandler along with the activity context
            // captured in onCreateView.
            LiveCodeHandler.handleLiveExitCode(mContext, event.getExitCode());
            UpimeParamsUtil.Companion.getInstance().getStyleUpime();
        }
    };
    /**
     * Defaults to false until onCreateView sets it. initView and the event listener both read it
     * after that.
     */
    boolean isDisableHistory;
}
