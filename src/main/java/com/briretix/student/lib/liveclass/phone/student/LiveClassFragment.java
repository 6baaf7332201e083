/*
 * Shows the student's live classes as a paged list that loads more at the bottom and refreshes on
 * a pull. getData makes two chained requests: a timetable page of task ids, then the live info for
 * those ids. It merges them on the main thread into the page fields list and map. setData then
 * appends that page to the accumulated liveclassList and liveClassMap that the adapter shows. The
 * paging state is currentPage, isLoading, total and requestSeq; requestSeq makes late replies from
 * older requests drop out. Tapping a row checks whether the class may be entered, then opens
 * either a web page or the native classroom. A LiveExitEvent with exit code 1 or 3 removes that
 * class from the list.
 */
package com.briretix.student.lib.liveclass.phone.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.TextStyleUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.bak.LiveInfoEntityUtil;
import com.briretix.student.lib.api.request.LiveClassReq;
import cn.briretix.yxt.http.api.request.LiveInfoReq;
import cn.briretix.yxt.http.api.response.TimeTable;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.liveclass.EnterClassManager;
import com.briretix.student.lib.liveclass.fastlive.FastLiveActivity;
import com.briretix.student.lib.liveclass.phone.adapter.LiveClassAdapter;
import com.briretix.student.lib.liveclass.universal.JoinExperiencedClassDialog;
import cn.briretix.yxt.http.model.LiveClassEntity;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import com.briretix.student.lib.model.event.LiveExitEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveClassFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = LiveClassFragment.class.getName();

    /**
     * Ids from every page loaded since the last page-0 load, in display order; the adapter reads
     * rows by index here.
     */
    private List<Integer> liveclassList = new ArrayList<>();
    /**
     * Entities of all loaded pages keyed by live id, looked up with the ids in liveclassList.
     */
    private HashMap<Integer, LiveInfoEntity> liveClassMap = new HashMap<>();

    RecyclerView recycleView;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout rlNoMessage;
    Context mContext;
    Runnable runnable;
    public Handler handler = new Handler();
    BroadcastReceiver receiver;
    private LiveClassAdapter liveClassAdapter;
    TextView totalNumTV;
    /**
     * Page index sent with the next request; setData advances it only after a non-empty page.
     */
    int currentPage = 0;
    /**
     * Ids of the most recent page, set inside flatMap on the io thread; null when that page was
     * empty or a request failed.
     */
    List<Integer> list = new ArrayList<>();
    /**
     * Entities of the most recent page only; the success callback rebuilds it before setData
     * copies it into liveClassMap.
     */
    private HashMap<Integer, LiveInfoEntity> map = new HashMap<>();
    StateLayout mSlLayout;
    private TextView mJoinClass;
    /**
     * Class count reported by the server for the latest response; the exit-event handler lowers it
     * by one per removed class.
     */
    int total = 0;
    /**
     * Set by the scroll listener when it starts a load and cleared in setData, so one reach of the
     * bottom asks for only one page.
     */
    boolean isLoading = false;
    // Sequence of the latest request; responses of earlier requests are ignored.
    private int requestSeq = 0;

    private LiveInfoEntity selectedLiveInfoEntity;

    private JoinExperiencedClassDialog mJoinClassDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liveclass_layout, container, false);
        mContext = getActivity();
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(mEventListener);
        initView(view);
        // Must run before getData, because setData uses liveClassAdapter and the views wired here.
        initRecycleView();
        currentPage = 0;
        getData();
        // Only builds the runnable; onResume posts it, so it must already exist by the time the
        // fragment resumes.
        refreshDataContinue();
        return view;
    }

    private void initView(View view) {
        recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        rlNoMessage = (RelativeLayout) view.findViewById(R.id.rl_no_message);
        totalNumTV = (TextView) view.findViewById(R.id.header_total_count);
        mSlLayout = (StateLayout) view.findViewById(R.id.sl_error);
        mJoinClass = (TextView) view.findViewById(R.id.join_class);
        mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor("#f2f2f2"));
        mJoinClass.setOnClickListener(this);
    }


    /**
     * The runnable is created once and kept, so removeCallbacks in onPause and onDestroyView
     * removes the same instance that was posted. Each run rebinds all rows and reposts itself 3000
     * ms later.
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
        // Local to this request and read by both stages: flatMap fills it on the io thread, and
        // the success callback reads it on the main thread.
        Map<Integer, LiveClassEntity> classMap = new HashMap<>();
        long modifyTime = System.currentTimeMillis();
        // Each call bumps requestSeq. For example, a scroll load takes seq 1, then a
        // pull-to-refresh takes seq 2; when reply 1 arrives, 1 != 2, so it is dropped.
        final int seq = ++requestSeq;
        RetrofitHelper.getService().getTimeTable(new LiveClassReq(modifyTime, currentPage))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<TimeTable, ObservableSource<List<LiveInfoEntity>>>() {
                    @Override
                    public ObservableSource<List<LiveInfoEntity>> apply(TimeTable entity) throws Exception {
                        //保存课程总数
                        total = entity.total;
                        //保存课程id
                        List<Integer> ids = new ArrayList<>();
                        for (LiveClassEntity classEntity : entity.list) {
                            ids.add(classEntity.getTaskId());
                            // For a duplicate task id, ids keeps both entries while classMap keeps
                            // the last entity.
                            classMap.put(classEntity.getTaskId(), classEntity);
                        }
                        // An empty page goes down the error path, so setData shows the empty state
                        // on page 0 or a toast on later pages.
                        if (ids.isEmpty()) {
                            list = null;
                            return Observable.create(emitter -> emitter.onError(new Throwable("no live class")));
                        } else {
                            list = ids;
                            LiveInfoReq infoReq = new LiveInfoReq();
                            infoReq.ids = ids;
                            return RetrofitHelper.getService().getLiveInfo(infoReq);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(liveInfoEntities -> {
                    if (seq != requestSeq) {
                        return;
                    }
                    // Cleared so that map holds only this page before setData adds it to
                    // liveClassMap.
                    map.clear();
                    for (LiveInfoEntity liveInfoEntity : liveInfoEntities) {
                        //获取之前保存的LiveClassEntity
                        LiveClassEntity liveClassEntity = classMap.get(liveInfoEntity.getId());
                        if (liveClassEntity != null) {
                            liveInfoEntity.setTaskGen(liveClassEntity.getTaskGen());
                            liveInfoEntity.setTaskType(liveClassEntity.getTaskType());
                            liveInfoEntity.roleType = liveClassEntity.roleType;
                            liveInfoEntity.setOmo(liveClassEntity.getOmo());
                        }
                        map.put(liveInfoEntity.getId(), liveInfoEntity);
                    }
                    setData();

                }, throwable -> {
                    if (seq != requestSeq) {
                        return;
                    }
                    // A network failure is handled the same as an empty page.
                    list = null;
                    setData();
                });
    }

    private void setData() {
        if (refreshLayout.isRefreshing()) {
            // Stops the pull-to-refresh spinner, which also lets touches reach the list again (see
            // forbiddenScroll).
            refreshLayout.setRefreshing(false);
        }
        isLoading = false;
        mSlLayout.showContent();
        if (list != null && list.size() > 0) {
            showCount(total);
            // Page 0 means a first load or a refresh, so the accumulated rows are replaced rather
            // than appended to.
            if (currentPage == 0) {
                liveclassList.clear();
                liveClassMap.clear();
                if (recycleView.getVisibility() != View.VISIBLE) {
                    recycleView.setVisibility(View.VISIBLE);
                }
            }
            liveclassList.addAll(list);
            liveClassMap.putAll(map);
            if (rlNoMessage.getVisibility() == View.VISIBLE) {
                rlNoMessage.setVisibility(View.GONE);
            }
            liveClassAdapter.configData(liveclassList, liveClassMap);
            // Advanced only here, so an empty or failed page is asked for again on the next load.
            // For example, after pages 0 and 1 currentPage is 2; if page 2 comes back empty, a
            // toast shows and the index stays 2.
            currentPage += 1;
        } else {
            if (currentPage == 0) {
                showCount(0);
                mSlLayout.showEmpty(mContext.getResources().getString(R.string.empty_liveclass_list));
                recycleView.setVisibility(View.GONE);
            } else {
                ToastUtil.showShort(mContext, R.string.load_data_over);
            }
        }

    }

    /**
     * 根据课程总数量更新标题头
     */
    private void showCount(int total) {
        String ss = String.format(getString(R.string.total_lessons), total);
        totalNumTV.setText(TextStyleUtils.setRichText(mContext, ss, R.color.class_number_color));
    }

    private void initRecycleView() {
        liveClassAdapter = new LiveClassAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Keeps up to 10 detached rows of view type 0 in the pool for reuse.
        if (recycleView.getRecycledViewPool() != null)
            recycleView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(liveClassAdapter);
        forbiddenScroll();

        liveClassAdapter.setListener(new LiveClassAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int pos, long id) {
                // Ignores clicks on positions past the current id list.
                if (pos >= liveclassList.size()) return;
                Integer liveInfoEntityId = liveclassList.get(pos);
                LiveInfoEntity liveInfoEntity = liveClassMap.get(liveInfoEntityId);
                if (liveInfoEntity == null) {
                    YXTLog.d(TAG, "点击实时课堂item，LiveInfoEntity为null");
                    return;
                }

                LiveInfoEntity.EnterCheckResult checkResult = LiveInfoEntityUtil.INSTANCE.checkStudentEnter(liveInfoEntity);
                if (!checkResult.canEnter) {
                    ToastUtil.showShort(mContext, checkResult.errorMsg);
                    return;
                }

                // 关闭画中画
                EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);

                // enterWeb chooses the web page, which gets the id and org id as strings; every
                // other allowed class goes through startPlay.
                if (checkResult.enterWeb) {
                    FastLiveActivity.Companion.toFastLiveActivity(mContext, mainApplication.getOem(),
                            String.valueOf(liveInfoEntity.getId()), String.valueOf(liveInfoEntity.getOrgId()), false);
                } else {
                    selectedLiveInfoEntity = liveInfoEntity;
                    startPlay(liveInfoEntity);
                }

                // Only reached after an entry was started; the early returns above skip it.
                ViewUtil.disallowClick(view);
            }

        });
        refreshLayout.setOnRefreshListener(() -> {
                    // Resetting to page 0 makes setData replace the list; the new request sequence
                    // also voids any load still in flight.
                    currentPage = 0;
                    getData();
                }
        );

        recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastCompletelyVisibleItemPosition;
                    int totalItemCount;
                    totalItemCount = layoutManager.getItemCount();
                    // Together with the bottom check below, a partly visible last row only
                    // triggers a load once its bottom edge is inside the list. For example, with
                    // 10 items, last position 9 equals 10 - 1, and a bottom of 1200 against a
                    // height of 1280 starts a load.
                    lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    View lastVisibleItemView = layoutManager.findViewByPosition(lastCompletelyVisibleItemPosition);
                    // With no children both positions are -1, and findViewByPosition returns null,
                    // so an empty list never triggers a load here.
                    if (lastVisibleItemView != null) {
                        if (lastCompletelyVisibleItemPosition == totalItemCount - 1) {
                            int itemRecyclerViewBottom = lastVisibleItemView.getBottom();
                            int listBottom = recyclerView.getHeight();
                            if (!isLoading && itemRecyclerViewBottom <= listBottom) {
                                getData();
                                isLoading = true;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 禁止上下滑动
     */
    private void forbiddenScroll() {
        recycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当前状态如果是正在刷新的状态，则禁止RecyclerView滚动
                return refreshLayout.isRefreshing();
            }
        });
    }

    private void startPlay(LiveInfoEntity liveInfoEntity) {
        // The org id is cast to int for ClassParams; the assistant flag comes from
        // LiveInfoEntityUtil, and the last three flags are passed as false.
        EnterClassManager.ClassParams classParams = new EnterClassManager.ClassParams(
                (int) liveInfoEntity.getOrgId(), liveInfoEntity.getId(), liveInfoEntity.getTopic(),
                liveInfoEntity.getTaskGen(), LiveInfoEntityUtil.INSTANCE.isAssistant(liveInfoEntity),
                false, false, false);
        EnterClassManager.Companion.getInstance().enterClass(getActivity(), classParams);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // First rebind 2 s after resuming, then every 3 s until onPause removes the runnable.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(runnable);
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(mEventListener);
        super.onDestroyView();
    }

    /**
     * 去上课
     */
    private void joinClass() {
        // The dialog is created lazily once and reused; it is shown only when not already visible,
        // so repeated taps don't stack copies.
        if (mJoinClassDialog == null) {
            mJoinClassDialog = new JoinExperiencedClassDialog(mContext);
        }
        if (!mJoinClassDialog.isShowing()) {
            mJoinClassDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.join_class) {
            joinClass();
        }
    }

    @Override
    public String getName() {
        return "学生实时课堂";
    }

    private Object mEventListener = new Object() {
        // 接收直播退出事件
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent event) {
            if (event == null) return;
            // Only exit codes 1 and 3 remove a class; all other codes are ignored.
            if (1 != event.getExitCode() && 3 != event.getExitCode()) return;
            Integer taskId;
            if (TextUtils.isEmpty(event.getMeetingId())) {
                taskId = 0;
            } else {
                // Integer.valueOf throws NumberFormatException for a meeting id that isn't a
                // decimal integer.
                taskId = Integer.valueOf(event.getMeetingId());
            }
            boolean removed = false;
            if (!ObjectUtils.isEmpty(liveclassList)) {
                // taskId is an Integer, so List.remove(Object) removes the first equal id rather
                // than the element at that index.
                removed = liveclassList.remove(taskId);
            }
            if (!ObjectUtils.isEmpty(liveClassMap)) {
                liveClassMap.remove(taskId);
            }
            if (liveClassAdapter != null) {
                liveClassAdapter.notifyDataSetChanged();
            }
            // Decremented only when the id was in the list.
            if (removed) {
                total -= 1;
            }
            // The header is rewritten even when no id was removed, using the current total.
            showCount(total);
        }
    };
}
