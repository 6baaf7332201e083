/*
 * Shows one teaching group's name, remarks, teacher count, leader and a grid of its teachers. The
 * group arrives as a serialized TeacherGroupResp under the "teacherGroupResp" argument key.
 * onCreateView reads it before initView, which fills the header and, when a group is present,
 * calls getData with the group id. getData fetches the teachers on an IO thread and applies them
 * on the main thread, keeping the subscription so onDestroyView can cancel it. The back button
 * delegates to a GroupBack callback that the host sets with setGroupBack.
 */
package com.briretix.student.lib.mine.jiaoyan;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.http.bean.clazz.GetTeacherByGroupIdReq;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.response.TeacherGroupResp;
import com.briretix.student.lib.api.response.TeacherInfo;
import com.briretix.student.lib.base.BaseFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class TeacherGroupDetailFragment extends BaseFragment {

    private RelativeLayout rlBack;
    private TextView tvGroupName;
    private TextView tvDetail;
    private TextView tvLeaderName;
    private TextView tvCount;
    private RecyclerView recyclerView;
    private TeacherGroupDetailAdapter adapter;
    /**
     * Null when the arguments bundle holds nothing under "teacherGroupResp"; then no header text
     * is set and no request is made.
     */
    private TeacherGroupResp teacherGroupResp;
    private GroupBack groupBack;
    /**
     * Holds the subscription of the single request made per view creation.
     */
    private Disposable disposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("zh", "onCreateView: before LiveClassFragment");
        View view = inflater.inflate(R.layout.fragment_teachergroup_detail, container, false);
        mContext = getActivity();
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // bundle, as TeachingGroupFragment does.
        teacherGroupResp = (TeacherGroupResp) getArguments().getSerializable("teacherGroupResp");
        initView(view);
        return view;
    }

    private void initView(View view) {
        rlBack = view.findViewById(R.id.rlBack);
        // Without a callback from setGroupBack, tapping back does nothing.
        rlBack.setOnClickListener(v -> {
            if(groupBack != null){
                groupBack.back();
            }
        });
        tvGroupName = view.findViewById(R.id.tvGroupName);
        tvDetail = view.findViewById(R.id.tvDetail);
        tvLeaderName = view.findViewById(R.id.tvLeaderName);
        tvCount = view.findViewById(R.id.tvCount);
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new TeacherGroupDetailAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // Four teachers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        if(teacherGroupResp != null) {
            tvGroupName.setText(teacherGroupResp.getGroupName());
            tvDetail.setText(teacherGroupResp.getRemarks());
            // The teacher count and leader name are filled only after this request returns.
            getData(teacherGroupResp.getGroupId());
        }
    }

    private void getData(long id) {
        RetrofitHelper.getService()
                .getTeachers(new GetTeacherByGroupIdReq(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TeacherInfo>>(){

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so onDestroyView can cancel a request that is still running when
                        // the view goes away, before its callbacks reach the views.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull List<TeacherInfo> data) {
                        // An empty list leaves the grid, count and leader label as the layout set
                        // them.
                        if (data.size() != 0) {
                            adapter.updateData(data);
                            // The count comes from the size of the returned list, not from the
                            // group's own teacher number; for example, 7 returned teachers put 7
                            // into the group_teacher_count template.
                            tvCount.setText(String.format(mContext.getString(R.string.group_teacher_count), data.size()));
                            for(TeacherInfo teacherInfo:data){
                                // Only the first leader id is matched, and an empty leader list
                                // matches no one. The loop stops at the first match. If no
                                // teacher matches, the leader label stays unset.
                                if(!teacherGroupResp.getLeaderIds().isEmpty()
                                        && teacherInfo.id == teacherGroupResp.getLeaderIds().get(0)){
                                    tvLeaderName.setText(String.format(mContext.getString(R.string.group_leader), teacherInfo.name));
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing stops onNext from running against views that are gone. Setting the field to
        // null lets the next view creation store a fresh subscription.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Must be set before the user taps back; the callback is kept until it is replaced.
     */
    public void setGroupBack(GroupBack groupBack){
        this.groupBack = groupBack;
    }

    public interface GroupBack{
        void back();
    }
}
