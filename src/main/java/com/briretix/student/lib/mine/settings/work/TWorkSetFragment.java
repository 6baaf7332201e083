/*
 * Loads the score and revise homework settings into two switches, and saves them only when the
 * user leaves. Leaving happens through the back button or a back press routed by
 * fragmentContainer. This fragment registers itself as fragmentContainer's static myListener while
 * resumed and visible. setDefaultValue finishes the activity straight away when nothing changed.
 * Otherwise it sends both values and finishes the activity whether the request succeeds or fails,
 * hiding the progress bar first.
 */
package com.briretix.student.lib.mine.settings.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.errorcode.ErrorHandler;
import com.briretix.student.lib.api.request.BasicReq;
import cn.briretix.yxt.http.api.request.TeacherSetReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TWorkSetFragment extends BaseFragment implements fragmentContainer.BackListener {

    View view;
    ProgressBar progressBar;
    /**
     * Values from the initial load; they stay false if the load fails.
     */
    private boolean scoreInit;
    private boolean reviseInit;
    /**
     * Set when loading fails, so leaving always sends the switch values instead of comparing them
     * with the unloaded defaults.
     */
    private boolean isFailed;//网络请求状态
    RelativeLayout rlRevise;
    Switch switchScore;
    Switch switchRevision;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_workset, container, false);
        // The click handler reads progressBar and the switches only when tapped, so assigning them
        // below is enough.
        view.findViewById(R.id.btBack).setOnClickListener(v->{
            progressBar.setVisibility(View.VISIBLE);
            setDefaultValue(switchScore.isChecked(),switchRevision.isChecked());
        });
        progressBar = view.findViewById(R.id.progressBar);
        rlRevise = view.findViewById(R.id.rlRevise);
        switchScore = view.findViewById(R.id.switchScore);
        // Hides the revise row when the org setting disables revise; the switch is still read and
        // its value sent on leave.
        if (!OrgSettingUtil.Companion.getInstance().getEnableZuoyeRevise()){
            rlRevise.setVisibility(View.GONE);
        }
        switchRevision = view.findViewById(R.id.switchRevision);
        getTeacherSet();
        return view;
    }

    private void getTeacherSet() {
        RetrofitHelper.getService().getHomeworkSet(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    scoreInit = resp.score;
                    reviseInit = resp.revise;
                    switchScore.setChecked(scoreInit);
                    switchRevision.setChecked(reviseInit);
                }, e -> {
                    // Marks the load as failed before reporting it, so setDefaultValue cannot skip
                    // the save.
                    isFailed = true;
                    if (e instanceof ErrorResp) {
                        int code = ((ErrorResp) e).getCode();
                        ErrorHandler.dealError(mContext, code);
                    }
                });
    }

    private void setDefaultValue(boolean score, boolean revise) {
        // Skips the request only after a successful load with no change. For example, if (true,
        // false) was loaded and the switches still read (true, false), the activity simply
        // finishes.
        if (!isFailed && scoreInit == score && reviseInit == revise) {
            getActivity().finish();
            return;
        }
        RetrofitHelper.getService().homeworkSetting(new TeacherSetReq(score, revise))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    progressBar.setVisibility(View.GONE);
                    getActivity().finish();
                }, e -> {
                    if (e instanceof ErrorResp) {
                        int code = ((ErrorResp) e).getCode();
                        ErrorHandler.dealError(mContext, code);
                    }
                    progressBar.setVisibility(View.GONE);
                    getActivity().finish();
                });
    }

    @Override
    public boolean onBackPressed() {
        progressBar.setVisibility(View.VISIBLE);
        setDefaultValue(switchScore.isChecked(), switchRevision.isChecked());
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is static, so it is set in onResume and cleared in onPause or when hidden.
        // This way only the visible, resumed fragment receives back presses.
        fragmentContainer.myListener = this;
    }

    @Override
    public void onPause() {
        fragmentContainer.myListener = null;
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            fragmentContainer.myListener = null;
        } else {
            fragmentContainer.myListener = this;
        }
    }
}
