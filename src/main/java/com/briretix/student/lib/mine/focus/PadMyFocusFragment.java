/*
 * Shows the organization's teachers in a two-column grid for the tablet layout, with no count
 * header. Like FocusFragment, onCreateView binds views and then requests the list, and the result
 * is handled on the main thread under AutoDispose. A non-empty list builds the grid once in
 * initRecycleView. An empty list, a non-zero code or an error goes to noData. Tapping a teacher
 * only broadcasts JUMP_SHOP_DETAIL with the id and leaves the activity open.
 */
package com.briretix.student.lib.mine.focus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.view.decoration.SpacesItemDecoration;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.GetTeacherListReq;
import com.briretix.student.lib.api.response.TeacherInfo;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

public class PadMyFocusFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = PadMyFocusFragment.class.getName();
    Context mContext;
    StateLayout mSlLayout;
    private RecyclerView rvFocus;
    private TeacherInfoAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Same action string as FocusFragment.JUMP_SHOP_DETAIL, so the same broadcast is sent from
     * either layout.
     */
    public static final String JUMP_SHOP_DETAIL = "jump_shop_detail";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pad_my_focus, container, false);
        // Used later by the adapter, the grid manager and the click broadcast, so it is set before
        // the request starts.
        mContext = getActivity();
        initView(view);
        getData();
        return view;
    }

    private void initView(View view) {
        rvFocus = view.findViewById(R.id.rvFocus);
        // Keeps a multi-finger touch from reaching two grid cells at once.
        rvFocus.setMotionEventSplittingEnabled(false);
        mSlLayout = view.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_empty_collect);
    }

    private void getData() {
        GetTeacherListReq req = new GetTeacherListReq();
        // Scopes the request to the organization of the user held by the inherited
        // mainApplication.
        req.orgId = mainApplication.getUser_2().getOrg_id();
        // The network call runs on the IO scheduler and the result is handled on the main thread.
        // The subscription ends with the fragment's lifecycle, so a late result does not touch
        // views that are gone.
        RetrofitHelper.getService().getTeacherList(req)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(getTeacherResp -> {
                    // Code 0 means success. Other codes are logged and treated like an empty list.
                    if (getTeacherResp.getCode() == 0) {
                        List<TeacherInfo> teacherList = getTeacherResp.getList();
                        if (teacherList.size() == 0) {
                            noData();
                        } else {
                            initRecycleView(teacherList);
                        }
                    } else {
                        YXTLog.d(TAG, "数据出错--" + getTeacherResp.getCode());
                        noData();
                    }
                }, error -> {
                    // Failures are logged and end in the same empty state as an empty list.
                    Log.e("信息", "数据出错--" + error.toString());
                    YXTLog.d(TAG, "数据出错--" + error.toString());
                    noData();
                });
    }

    private void initRecycleView(List<TeacherInfo> teacherList) {
        adapter = new TeacherInfoAdapter(mContext);
        // Unlike the phone screen, the host activity is not finished after the broadcast.
        adapter.setClickInterface(teacherId -> mContext.sendBroadcast(new Intent(JUMP_SHOP_DETAIL).putExtra("teacherId", String.valueOf(teacherId))));
        // Two columns. The spacing decoration below gets the same span count so it can place its
        // gaps.
        layoutManager = new GridLayoutManager(mContext, 2);
        rvFocus.setLayoutManager(layoutManager);
        // Uses the shared library decoration, not the nested one in FocusFragment, with 16dp
        // converted to pixels for the current density.
        SpacesItemDecoration decoration = new SpacesItemDecoration(2, ViewUnitConversionUtil.dp2px(mContext, 16));
        rvFocus.addItemDecoration(decoration);
        rvFocus.setAdapter(adapter);
        // The data is set after the adapter is attached, and setData notifies the grid to bind.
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
        // Only the grid is hidden, since this layout has no count header.
        rvFocus.setVisibility(View.GONE);
        mSlLayout.setEmptyImage(R.drawable.bg_empty).showEmpty(getResources().getString(R.string.no_follow_teacher));
    }

}
