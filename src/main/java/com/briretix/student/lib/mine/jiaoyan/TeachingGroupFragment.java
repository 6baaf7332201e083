/*
 * Loads the user's teaching groups into a two-column grid with pull-to-refresh and an empty state,
 * and opens a TeacherGroupDetailFragment when a group is tapped. onCreateView builds the views,
 * then requests data. Each request runs on an IO thread, delivers on the main thread, and adds its
 * subscription to a shared CompositeDisposable that onDestroyView clears. One detail fragment is
 * tracked at a time: opening a new one first removes the previous one, and the detail's back
 * callback removes it.
 */
package com.briretix.student.lib.mine.jiaoyan;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.response.TeacherGroupResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class TeachingGroupFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private StateLayout stateLayout;
    private RecyclerView recyclerView;
    private TeachingGroupAdapter adapter;
    private TeacherGroupDetailFragment teacherGroupDetailFragment;
    /**
     * Collects the subscription of every request, including pull-to-refresh ones, so all can be
     * cancelled together. clear() disposes them but leaves the container usable for a recreated
     * view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("zh", "onCreateView: before LiveClassFragment");
        View view = inflater.inflate(R.layout.fragment_my_teachinggroup, container, false);
        mContext = getActivity();
        initView(view);
        // Runs after initView, because the observer uses swipeRefreshLayout, adapter and
        // stateLayout.
        getData();
        return view;
    }

    private void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.refresh_history_layout);
        // Each pull starts a new request; one still running is not cancelled, and both may
        // deliver.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getData();
        });
        stateLayout = view.findViewById(R.id.stateLayout);
        recyclerView = view.findViewById(R.id.rvGroup);

        adapter = new TeachingGroupAdapter(mContext, teacherGroupResp -> {
            if(teacherGroupDetailFragment != null){
                // Removes the previously opened detail first, so tapping another group does not
                // stack two detail fragments in the container.
                getParentFragmentManager().beginTransaction().remove(teacherGroupDetailFragment).commitAllowingStateLoss();
            }
            teacherGroupDetailFragment = new TeacherGroupDetailFragment();
            teacherGroupDetailFragment.setGroupBack(()->{
                // Back removes this detail fragment through the parent fragment manager.
                getParentFragmentManager().beginTransaction().remove(teacherGroupDetailFragment).commitAllowingStateLoss();
            });
            Bundle bundle = new Bundle();
            // The key must match the one TeacherGroupDetailFragment reads in onCreateView;
            // otherwise it receives null and shows no group data.
            bundle.putSerializable("teacherGroupResp", teacherGroupResp);
            teacherGroupDetailFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the transaction run even after the host's state is
            // saved. The trade-off is that this change can be lost if the activity is restored.
            getParentFragmentManager().beginTransaction().add(R.id.rl_teachinggroup_container, teacherGroupDetailFragment).commitAllowingStateLoss();
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    private void getData() {
        RetrofitHelper.getService()
                .getTeacherGroup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TeacherGroupResp>>(){

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<TeacherGroupResp> data) {
                        // The refresh spinner is stopped in onNext, onError and onComplete, so a
                        // failed request does not leave it spinning.
                        if(swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (data.size() != 0) {
                            adapter.updateData(data);
                            stateLayout.showContent();
                        }else {
                            // An empty reply shows the empty-state message and leaves the
                            // adapter's items unchanged.
                            stateLayout.showEmpty(R.string.teachinggroup_empty);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels any request still running, so no callback reaches views that are being
        // destroyed.
        disposables.clear();
        super.onDestroyView();
    }

}
