/*
 * Shows the teacher-share list on a pad screen in a swipe-to-refresh RecyclerView, with a
 * StateLayout for the empty state. onCreateView builds the view model, the views and the adapter,
 * then starts the spinner and requests data. The view model's list LiveData replaces the adapter
 * contents, and its handler LiveData drives the spinner and the empty view. Tapping a row reads
 * the item's first FileCommon and then either shows a blocking dialog, plays a mini book through
 * the view model, or starts the web player with extras from the item. While a refresh runs, taps
 * are ignored and touches on the list itself are consumed.
 */
package com.briretix.student.lib.mine.teachershare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.briretix.yxt.util.ObjectUtils;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.TeacherShareResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.base.ContentHandle;
import com.briretix.student.lib.base.DefalutHandle;
import com.briretix.student.lib.base.EmptyHandle;
import com.briretix.student.lib.base.ErrorHandle;
import com.briretix.student.lib.base.LoadingHandle;
import com.briretix.student.lib.base.NetWorkErrorHandle;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class PadTeacherShareFragment extends BaseFragment {
    StateLayout mSlLayout;
    Context mContext;
    private RecyclerView recycleViewCollection;
    private SwipeRefreshLayout refreshCollectionLayout;
    public LinearLayoutManager layoutManager;
    private TeacherShareAdapter adapter;
    TeacherShareViewModel viewModel;
    private SimplealertDialog mSimplealertDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pad_teachershare, container, false);
        mContext = getActivity();
        // The observers registered here use views and the adapter that the next two calls create.
        // LiveData only dispatches once the view lifecycle is started, which is after this method
        // returns.
        initViewModel();
        initView(v);
        initRecycleView();
        // The spinner is shown before the request, so the list observer's setRefreshing(false) is
        // what closes it on the first load.
        refreshCollectionLayout.setRefreshing(true);
        getData();
        return v;
    }

    private void initViewModel() {
        viewModel = new TeacherShareViewModel();
        viewModel.getList().observe(getViewLifecycleOwner(), (list) -> {
            refreshCollectionLayout.setRefreshing(false);
            // An empty result shows the empty view only when the adapter holds nothing. If earlier
            // rows exist, they stay on screen and the StateLayout is left as it was.
            if (list.size() == 0) {
                //数据全部没有
                if (adapter.getData().size() == 0) {
                    mSlLayout.showEmpty(R.string.share_empty);
                    mSlLayout.getmEmptyView().setBackgroundColor(getResources().getColor(R.color.bdefault));
                }
            } else {
                mSlLayout.showContent();
                // setData appends, so the list must be cleared first. With 3 rows shown, a refresh
                // returning 3 items would otherwise leave 6.
                adapter.clearData();
                adapter.setData(list);
            }
        });
        viewModel.getMErrorHandler().observe(getViewLifecycleOwner(), (messageHandle -> {
            // The spinner is stopped for every handle and restarted only for LoadingHandle. The
            // remaining handle types cause no other change here.
            refreshCollectionLayout.setRefreshing(false);
            if (messageHandle instanceof LoadingHandle) {
                refreshCollectionLayout.setRefreshing(true);
            } else if (messageHandle instanceof EmptyHandle) {
                mSlLayout.showEmpty(((EmptyHandle) messageHandle).getMsg());
                mSlLayout.getmEmptyView().setBackgroundColor(getResources().getColor(R.color.bdefault));
            } else if (messageHandle instanceof DefalutHandle) {
            } else if (messageHandle instanceof ContentHandle) {
            } else if (messageHandle instanceof NetWorkErrorHandle) {
            } else if (messageHandle instanceof ErrorHandle) {
            }
        }));
    }

    private void initView(View v) {
        recycleViewCollection = (RecyclerView) v.findViewById(R.id.recycleView_collection);
        // Turning off motion-event splitting keeps a multi-finger touch from reaching two rows at
        // once, so two taps cannot open two players together.
        recycleViewCollection.setMotionEventSplittingEnabled(false);
        refreshCollectionLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh_collection);
        mSlLayout = (StateLayout) v.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_empty_collect);
    }

    private void initRecycleView() {
        adapter = new TeacherShareAdapter(mContext);
        adapter.setOnClickListener(position -> {
            // Taps during a refresh are dropped because the adapter contents are about to be
            // replaced.
            if (refreshCollectionLayout.isRefreshing()) {
                return;
            }
            // The position was captured when the row was bound, so it can fall outside a list that
            // has since shrunk.
            if (position >= adapter.getData().size()) {
                return;
            }
            TeacherShareResp current = adapter.getData().get(position);
            List<TeacherShareResp.FileCommon> fileCommonList = new ArrayList<>();
            // A null item leaves fileCommonList empty, and the handler then returns at the null
            // check below.
            if (current != null) {
                fileCommonList.addAll(current.fileCommon);
            }
            TeacherShareResp.FileCommon currentFileCommon = null;
            if (!ObjectUtils.isEmpty(fileCommonList)) {
                currentFileCommon = fileCommonList.get(0);
            }
            if (currentFileCommon == null) {
                return;
            }
            // Mini and mini-book content is blocked for normal students. The dialog is built once,
            // reused, and not shown again while it is already visible.
            boolean isTrunk = currentFileCommon.isMini() || currentFileCommon.isMiniBook();
            if (MainApplication.getApplication().user.isNormalStudent() && isTrunk) {
                if(mSimplealertDialog == null){
                    mSimplealertDialog = new SimplealertDialog(getContext(), R.string.dialog_default_title,
                            R.string.tips_normal_stu_no_tlm, R.string.commonui_ok);
                }

                if(!mSimplealertDialog.isShowing()) {
                    mSimplealertDialog.show();
                }

                return;
            }
            if (currentFileCommon.isMiniBook()) {
                // Progress is set on the view model before playback starts for the same file id.
                viewModel.setProgress(currentFileCommon._id);
                viewModel.playMiniBook(getContext(), currentFileCommon._id, currentFileCommon.name);
            } else {
                Intent intent = new Intent();
                intent.putExtra("P403_COMMON_FILE_ID", current.fileId);
                intent.putExtra("home_work_id", current.homeworkId);
                intent.putExtra("p403title", current.title);

                intent.putExtra("p403type", "1");
                intent.putExtra("zuo_yes_Id", current.zuoyesId);
                // This reads the same first element as currentFileCommon; type 5 adds the homework
                // flag for the player.
                if (current.fileCommon.get(0).type == 5) {
                    intent.putExtra("homework_type", true);
                }
                WebWrapper.startP403Player(mContext, intent);
            }
        });
        // The custom manager catches layout exceptions, so the list survives data changes that
        // race with a layout pass.
        layoutManager = new SelfDefined_Manager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewCollection.setAdapter(adapter);
        recycleViewCollection.setLayoutManager(layoutManager);
        // A pull installs the touch blocker and then requests data. The blocker stays installed
        // afterwards but lets touches through once refreshing stops.
        refreshCollectionLayout.setOnRefreshListener(() -> {
            forbiddenScroll();
            getData();
        });
        recycleViewCollection.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (adapter.getItemCount() == 0) {
                    } else {
                    }
                }
            }
        });
    }

    /**
     * 获取老师分享的数据
     */
    private void getData() {
        // Results arrive asynchronously through the LiveData observed in initViewModel, not as a
        // return value.
        viewModel.getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 刷新时拦截列表的触摸事件
     */
    private void forbiddenScroll() {
        // Returning true consumes the event on the list itself, which stops scrolling while the
        // spinner is showing.
        recycleViewCollection.setOnTouchListener((v, event) -> {
            if (refreshCollectionLayout.isRefreshing()) {
                return true;
            }
            return false;
        });
    }

    /**
     * 自定义manager类
     */
    class SelfDefined_Manager extends LinearLayoutManager {
        public SelfDefined_Manager(Context context) {
            super(context);
        }

        /**
         * Any IndexOutOfBoundsException from the layout pass is caught and its trace printed
         * instead of crashing, leaving that pass incomplete.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
