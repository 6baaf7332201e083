/*
 * Loads the teachers for the signed-in user's organization and shows them in a vertical list under
 * a count header. If the list is empty or the request fails, it shows an empty-state view instead.
 * onCreateView binds the views and then starts the request, whose result is delivered on the main
 * thread. On success, initRecycleView builds the list once; otherwise noData hides the list.
 * Tapping a teacher broadcasts JUMP_SHOP_DETAIL with the teacher id and then finishes the host
 * activity. Two nested helpers set the item spacing and absorb index errors during layout.
 */
package com.briretix.student.lib.mine.focus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.GetTeacherListReq;
import com.briretix.student.lib.api.response.TeacherInfo;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

public class FocusFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = FocusFragment.class.getName();
    Context mContext;
    StateLayout mSlLayout;
    private RecyclerView rvFocus;
    private TeacherInfoAdapter adapter;
    private TextView tvTeacherCount;
    public LinearLayoutManager layoutManager;
    /**
     * Action of the broadcast sent when a teacher row is tapped. PadMyFocusFragment declares the
     * same value, so both screens send the same action.
     */
    public static final String JUMP_SHOP_DETAIL = "jump_shop_detail";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_focus, container, false);
        // Held for the adapter, the layout manager and the broadcast in the click callback, so it
        // must be set before getData can deliver a result.
        mContext = getActivity();
        initView(view);
        // Runs after initView because every result path touches tvTeacherCount, rvFocus or
        // mSlLayout.
        getData();
        return view;
    }

    private void initView(View view) {
        tvTeacherCount = view.findViewById(R.id.tvTeacherCount);
        rvFocus = view.findViewById(R.id.rvFocus);
        // Stops a multi-finger touch from being split across rows, so two teachers cannot be
        // tapped at the same time.
        rvFocus.setMotionEventSplittingEnabled(false);
        mSlLayout = view.findViewById(R.id.sl_error);
        // Initial empty image. noData swaps in bg_empty before it shows the empty state.
        mSlLayout.setEmptyImage(R.drawable.bg_empty_collect);
    }

    private void getData() {
        GetTeacherListReq req = new GetTeacherListReq();
        // The organization id comes from the user held by the inherited mainApplication.
        req.orgId = mainApplication.getUser_2().getOrg_id();
        // The request runs on the IO scheduler and the result is handled on the main thread,
        // because the callbacks change views. AutoDispose ends the subscription when the
        // fragment's lifecycle reaches the matching end event, so late results are dropped.
        RetrofitHelper.getService().getTeacherList(req)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(getTeacherResp -> {
                    // Only code 0 counts as success. Any other code is logged and shown as the
                    // empty state, just like an empty list.
                    if (getTeacherResp.getCode() == 0) {
                        List<TeacherInfo> teacherList = getTeacherResp.getList();
                        if (teacherList.size() == 0) {
                            noData();
                        } else {
                            // The teacher_count resource is filled with the list size, for example
                            // 3 when three teachers came back.
                            String courseCountShow = String.format(getString(R.string.teacher_count), teacherList.size());
                            tvTeacherCount.setText(courseCountShow);
                            initRecycleView(teacherList);
                        }
                    } else {
                        YXTLog.d(TAG, "数据出错--" + getTeacherResp.getCode());
                        noData();
                    }
                }, error -> {
                    // A network or parsing failure is logged twice and then shown as the same
                    // empty state, not as a separate error view.
                    Log.e("信息", "数据出错--" + error.toString());
                    YXTLog.d(TAG, "数据出错--" + error.toString());
                    noData();
                });
    }

    private void initRecycleView(List<TeacherInfo> teacherList) {
        // A fresh adapter is made on each successful load. getData runs once per onCreateView, so
        // each view gets one adapter.
        adapter = new TeacherInfoAdapter(mContext);
        adapter.setClickInterface(teacherId -> {
            // The int id is sent as a string extra named teacherId. The activity is then finished,
            // so this screen closes after a tap.
            mContext.sendBroadcast(new Intent(JUMP_SHOP_DETAIL).putExtra("teacherId", String.valueOf(teacherId)));
            getActivity().finish();
        });
        layoutManager = new SelfDefined_Manager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFocus.setLayoutManager(layoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(ViewUnitConversionUtil.dp2px(mContext, 24));
        // Decorations stack on each call, so this setup must run at most once per RecyclerView or
        // the spacing would be added twice.
        rvFocus.addItemDecoration(decoration);
        rvFocus.setAdapter(adapter);
        // Called after setAdapter. setData copies the list into the adapter and notifies it, which
        // triggers the first bind.
        adapter.setData(teacherList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void noData() {
        // The count header and list are hidden, and StateLayout shows the no_follow_teacher text
        // with the bg_empty image.
        tvTeacherCount.setVisibility(View.GONE);
        rvFocus.setVisibility(View.GONE);
        mSlLayout.setEmptyImage(R.drawable.bg_empty).showEmpty(getResources().getString(R.string.no_follow_teacher));
    }

    /**
     * Adds a bottom gap under every item and a top gap only above the first item. With 24dp, that
     * gives 24dp above the first row, 24dp between rows (from the upper row's bottom gap) and 24dp
     * below the last.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = space;

            // Only the first item gets a top offset
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * Catches an IndexOutOfBoundsException thrown during a layout pass and prints it, so that pass
     * ends without laying out the rest instead of crashing the app.
     */
    class SelfDefined_Manager extends LinearLayoutManager {

        public SelfDefined_Manager(Context context) {
            super(context);
        }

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
