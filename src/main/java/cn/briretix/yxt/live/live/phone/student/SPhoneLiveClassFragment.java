/*
 * Shows a student's live classes as a paged list and opens the class the student taps. Each load
 * fetches one timetable page and then the live info for that page's task ids. It copies timetable
 * fields onto each info object and appends the results to the shared id list and id-to-entity map,
 * except that page 0 replaces them. Pull-to-refresh restarts at page 0, reaching the list bottom
 * loads the next page, and while resumed a handler rebinds the list every 3 seconds. A request
 * sequence number drops stale responses, and an EventBus listener removes a class when its live
 * session exits with code 1 or 3.
 */
package cn.briretix.yxt.live.live.phone.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.base.base.BaseFragment;
import cn.briretix.yxt.base.dialog.liveclass.joinexp.JoinExperiencedClassDialog;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.liveclass.fastlive.util.EnterFastLiveManager;
import cn.briretix.yxt.base.liveclass.util.LiveInfoEntityUtil;
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.LiveClassReq;
import cn.briretix.yxt.http.api.request.LiveInfoReq;
import cn.briretix.yxt.http.model.LiveClassEntity;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import com.briretix.student.lib.model.event.LiveExitEvent;
import cn.briretix.yxt.http.util.orgsetting.SdkOrgConfigUtil;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.live.live.phone.student.adapter.LiveClassAdapter;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.TextStyleUtils;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SPhoneLiveClassFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = SPhoneLiveClassFragment.class.getName();

    RecyclerView recycleView;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout rlNoMessage;
    TextView totalNumTV;
    Context mContext;
    BroadcastReceiver receiver;
    private LiveClassAdapter liveClassAdapter;
    /**
     * Ids of every loaded class in display order; the click listener maps an adapter position to
     * an id through this list, so its order must match what the adapter shows.
     */
    private List<Integer> liveclassList = new ArrayList<>();
    /**
     * Entities for every loaded class keyed by id, accumulated across pages and cleared only when
     * page 0 arrives.
     */
    private HashMap<Integer, LiveInfoEntity> liveClassMap = new HashMap<>();
    private StateLayout mSlLayout;
    private TextView mJoinClass;
    private LiveInfoEntity selectedLiveInfoEntity;
    //定时刷新的核心代码
    public Handler handler = new Handler();
    Runnable runnable;
    int currentPage = 0;
    //记录每次网络请求的数据
    List<Integer> list = new ArrayList<>();
    /**
     * Holds only the latest page's entities; cleared on each response and then merged into
     * liveClassMap by setData.
     */
    private HashMap<Integer, LiveInfoEntity> map = new HashMap<>();
    //课表课程总数量
    int total = 0;
    /**
     * Set after a scroll-triggered getData and cleared in setData, so only one bottom-of-list load
     * runs at a time.
     */
    boolean isLoading = false;
    // Sequence of the latest request; responses of earlier requests are ignored.
    private int requestSeq = 0;
    private JoinExperiencedClassDialog mJoinClassDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liveclass_layout, container, false);
        mContext = getActivity();
        // Registration is tied to the view and undone in onDestroyView.
        EventBus.getDefault().register(mEventListener);
        initView(view);
        initRecycleView();
        currentPage = 0;
        getData();
        // Only builds the polling runnable; onResume is what posts it.
        refreshDataContinue();
        return view;
    }

    private void initView(View view) {
        recycleView = view.findViewById(R.id.recycleView);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        rlNoMessage = view.findViewById(R.id.rl_no_message);
        totalNumTV = view.findViewById(R.id.header_total_count);
        mSlLayout = view.findViewById(R.id.sl_error);
        mJoinClass = view.findViewById(R.id.join_class);
        mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor("#f2f2f2"));
        mJoinClass.setOnClickListener(this);
    }

    /**
     * Creates the runnable once, so calling this again does not start a second loop. Each run
     * rebinds the adapter and reposts itself 3000 ms later until onPause or onDestroyView removes
     * it.
     */
    public void refreshDataContinue() {
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    YXTLog.d(TAG, "refreshDataContinue");
                    liveClassAdapter.notifyDataSetChanged();
                    handler.postDelayed(this, 3000);
                }
            };
        }
    }

    private void getData() {
        // This local map shadows the field of the same name. It keeps each timetable entity by
        // task id so the main-thread callback can copy its fields onto the matching live info.
        Map<Integer, LiveClassEntity> map = new HashMap<>();
        long time = System.currentTimeMillis();
        LiveClassReq timeTableReq = new LiveClassReq(time, currentPage);
        // Captured per call; a response is applied only if no newer getData call has started
        // since.
        final int seq = ++requestSeq;
        RetrofitHelper.getService().getTimeTable(timeTableReq)
                .subscribeOn(Schedulers.io())
                .flatMap(table -> {
                    total = table.total;
                    List<Integer> list = new ArrayList<>();
                    for (LiveClassEntity entity : table.list) {
                        list.add(entity.getTaskId());
                        map.put(entity.getTaskId(), entity);
                    }

                    // An empty page emits an error so the error callback runs, and both paths end
                    // in setData with list null.
                    if (list.isEmpty()) {
                        this.list = null;
                        return Observable.create(emitter -> {
                            emitter.onError(new Throwable("no live class"));
                        });
                    }
                    this.list = list;
                    LiveInfoReq liveInfoReq = new LiveInfoReq();
                    liveInfoReq.ids = list;
                    return RetrofitHelper.getService().getLiveInfo(liveInfoReq);
                }).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(list -> {
                    // Example: page 2 is in flight as seq 3 when the user pulls to refresh,
                    // starting seq 4; the seq 3 response then returns here and leaves the list
                    // untouched.
                    if (seq != requestSeq) {
                        return;
                    }
                    this.map.clear();
                    for (LiveInfoEntity l : list) {
                        LiveClassEntity liveClassEntity = map.get(l.getId());
                        // Info objects with no matching timetable entry are still shown, just
                        // without the copied task fields.
                        if (liveClassEntity != null) {
                            l.setTaskGen(liveClassEntity.getTaskGen());
                            l.setTaskType(liveClassEntity.getTaskType());
                            l.roleType = liveClassEntity.roleType;
                            l.setOmo(liveClassEntity.getOmo());
                        }
                        this.map.put(l.getId(), l);
                    }
                    setData();
                }, e -> {
                    if (seq != requestSeq) {
                        return;
                    }
                    // A failed request is handled like an empty page.
                    this.list = null;
                    setData();
                });
    }

    private void setData() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        isLoading = false;
        // Content is shown first; the empty branch below may switch to the empty view.
        mSlLayout.showContent();
        if (list != null && !list.isEmpty()) {

            showCount(total);
            // Page 0 replaces the accumulated list and map; later pages are appended.
            if (currentPage == 0) {
                liveclassList.clear();
                liveClassMap.clear();
                if (recycleView.getVisibility() != View.VISIBLE)
                    recycleView.setVisibility(View.VISIBLE);
            }
            liveclassList.addAll(list);
            liveClassMap.putAll(map);

            if (rlNoMessage.getVisibility() == View.VISIBLE)
                rlNoMessage.setVisibility(View.GONE);
            liveClassAdapter.configData(liveclassList, liveClassMap);
            // Advances only after a non-empty page, so an empty or failed later page requests the
            // same page again on the next bottom scroll.
            currentPage++;
        } else {
            // On page 0 nothing exists to show, so the count is 0 and the empty view replaces the
            // list; later pages keep what is already loaded.
            if (currentPage == 0) {
                showCount(0);
                mSlLayout.showEmpty(mContext.getResources().getString(R.string.empty_liveclass_list));
                recycleView.setVisibility(View.GONE);
            } else if (SdkOrgConfigUtil.isEnableNoLiveClassTip()) {
                ToastUtil.showShort(mContext, R.string.load_data_over);
            }
        }
    }

    private void showCount(int count) {
        // The count is formatted into the localized total string and then styled with the class
        // number color.
        String str = String.format(getString(R.string.total_lessons), count);
        totalNumTV.setText(TextStyleUtils.setRichText(mContext, str, R.color.class_number_color));
    }

    private void initRecycleView() {
        liveClassAdapter = new LiveClassAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        // Lets the pool keep up to 10 spare views of view type 0.
        recycleView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(liveClassAdapter);
        //下拉刷新的时候禁止recycleView滑动
        forbiddenScroll();
        liveClassAdapter.setListener(new LiveClassAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position, long entityId) {
                // Guards against positions left over after an exit event has shortened the list.
                if (position >= liveclassList.size()) {
                    return;
                }
                Integer liveClassId = liveclassList.get(position);
                LiveInfoEntity liveInfoEntity = liveClassMap.get(liveClassId);
                if (liveInfoEntity == null) {
                    YXTLog.d(TAG, "点击实时课堂item，LiveInfoEntity为null");
                    return;
                }
                LiveInfoEntity.EnterCheckResult checkResult = LiveInfoEntityUtil.INSTANCE.checkStudentEnter(liveInfoEntity, mContext);
                // The check decides both whether the student may enter and which path to take.
                if (!checkResult.canEnter) {
                    ToastUtil.showShort(mContext, checkResult.errorMsg);
                    return;
                }

                // Asks any picture-in-picture window to close before opening a class.
                EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
                // Web entry opens the fast-live screen; otherwise the class is entered through
                // EnterClassManager.
                if (checkResult.enterWeb) {
                    YXTLog.i(TAG, "enterFastLive.");
                    EnterFastLiveManager.toFastLiveActivity(mContext, YxtAppUtil.getOem(),
                            String.valueOf(liveInfoEntity.getId()), String.valueOf(liveInfoEntity.getOrgId()), false);
                } else {
                    selectedLiveInfoEntity = liveInfoEntity;
                    startPlay(liveInfoEntity);
                }
                // Briefly blocks further clicks on the tapped view.
                ViewUtil.disallowClick(view);
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            // A refresh does not check isLoading; any page load already in flight is then dropped
            // by the request sequence check.
            currentPage = 0;
            //下拉刷新直接获取所有的接口
            getData();
        });
        recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // 获取总item数量
                    int totalItemCount = layoutManager.getItemCount();
                    // 获取最后一个可见 item 的位置
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    // 确保布局已完成
                    View lastVisibleView = layoutManager.findViewByPosition(lastVisiblePosition);
                    // The view is null until layout has placed it, so no load is triggered
                    // mid-layout.
                    if (lastVisibleView != null) {
                        // 判断是否滑动到底部
                        if (lastVisiblePosition == totalItemCount - 1) {
                            int itemBottom = lastVisibleView.getBottom();
                            int listBottom = recyclerView.getHeight();
                            // Example: with a list height of 1000, a last item ending at 980
                            // triggers a load, but one ending at 1040 is still cut off and does
                            // not.
                            if (!isLoading && itemBottom <= listBottom) {
                                getData();
                                isLoading = true;
                            }
                        }
                    }
                }
            }
        });
    }

    //下拉刷新的时候禁止recycleView滑动
    private void forbiddenScroll() {
        // Returning true consumes touch events, so the list cannot scroll while a refresh is
        // running.
        recycleView.setOnTouchListener((v, event) -> refreshLayout.isRefreshing());
    }


    private void startPlay(LiveInfoEntity liveInfoEntity) {
        // The org id is narrowed to int here.
        EnterClassManager.ClassParams classParams = new EnterClassManager.ClassParams((int) liveInfoEntity.getOrgId(),
                liveInfoEntity.getId(),
                liveInfoEntity.getTopic(),
                liveInfoEntity.getTaskGen(),
                LiveInfoEntityUtil.INSTANCE.isAssistant(liveInfoEntity),
                false,
                false,
                false
        );
        YXTLog.i(TAG, "enterClass: params=" + classParams);
        EnterClassManager.Companion.getInstance().enterClass(getActivity(), classParams);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first rebind comes 2 s after resume, and the runnable then repeats every 3 s.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is not in the foreground.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(runnable);
        // The receiver is unregistered only if one was set.
        if (receiver != null)
            mContext.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroyView();
    }

    private void joinClass() {
        // The dialog is created on first use and reused after that, and it is not shown twice if
        // already open.
        if (mJoinClassDialog == null) {
            mJoinClassDialog = new JoinExperiencedClassDialog(mContext);
        }
        if (!mJoinClassDialog.isShowing()) {
            mJoinClassDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.join_class) {
            joinClass();
        }
    }

    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent event) {
            if (event == null) {
                return;
            }
            // Only exit codes 1 and 3 remove a class; other codes leave the list unchanged.
            if (!(1 == event.getExitCode() || 3 == event.getExitCode())) {
                return;
            }

            // boxed so that the list removes by value, not by index
            Integer id = TextUtils.isEmpty(event.getMeetingId()) ? 0 : Integer.valueOf(event.getMeetingId());
            boolean removed = false;
            if (!ObjectUtils.isEmpty(liveclassList)) {
                // Removal is by Integer value, and its result decides whether the total is
                // decremented.
                removed = liveclassList.remove(id);
            }
            if (!ObjectUtils.isEmpty(liveClassMap)) {
                liveClassMap.remove(id);
            }
            if (liveClassAdapter != null) {
                // The adapter is notified right away rather than waiting for the next polling
                // tick.
                liveClassAdapter.notifyDataSetChanged();
            }
            // Decremented only when the id was in the list.
            if (removed) {
                total--;
            }
            // The count is refreshed even when nothing was removed.
            showCount(total);
        }
    };

    @Override
    public String getName() {
        // Returns a fixed name for this fragment to BaseFragment.
        return "学生实时课堂";
    }
}
