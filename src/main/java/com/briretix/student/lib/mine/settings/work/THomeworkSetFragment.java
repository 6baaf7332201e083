/*
 * Shows two homework options, score and revise, as switches: on view creation it fetches the
 * current values from the server, keeps them as a baseline and sets the switches to match. Leaving
 * through the layout's back button or onBackPressed calls setDefaultValue, which finishes the host
 * activity at once if nothing changed, or sends the switch states first. The host's static
 * listener points here only while the fragment is resumed and visible.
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

import cn.briretix.yxt.base.base.BaseWebViewFragment;
import cn.briretix.yxt.base.global.FragmentContainerActivity;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.BasicReq;
import cn.briretix.yxt.http.api.request.TeacherSetReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.base.ErrorHandler;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;

import com.briretix.student.lib.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class THomeworkSetFragment extends BaseWebViewFragment implements FragmentContainerActivity.BackListener {
    View view;
    Switch switchScore;
    Switch switchRevision;
    /**
     * Baseline values from the server; they stay false until the load succeeds.
     */
    private boolean scoreInit;
    private boolean reviseInit;
    /**
     * Set when the load fails, so leaving the screen saves even unchanged switches instead of
     * trusting a false baseline.
     */
    private boolean isFailed;
    ProgressBar progressBar;
    RelativeLayout rlRevise;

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
        view = inflater.inflate(R.layout.fragment_homeworkset, container, false);

        // The lambda reads progressBar and the switches at click time, after this method has
        // assigned them, so binding it before those lookups is harmless.
        view.findViewById(R.id.btBack).setOnClickListener(e->{
            progressBar.setVisibility(View.VISIBLE);
            setDefaultValue(switchScore.isChecked(),switchRevision.isChecked());
        });

        progressBar = view.findViewById(R.id.progressBar);

        rlRevise = view.findViewById(R.id.rlRevise);
        switchScore = view.findViewById(R.id.switchScore);
        // When revision is disabled the row is hidden, but switchRevision is still bound and its
        // state is still sent on save.
        if(!OrgSettingUtil.Companion.getInstance().getEnableZuoyeRevise()) {
            rlRevise.setVisibility(View.GONE);
        }
        switchRevision = view.findViewById(R.id.switchRevision);
        getTeacherSet();

        return view;
    }

    private void getTeacherSet() {
        RetrofitHelper.getService().getHomeworkSet(
                new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(homeworkSetResp -> {
                    // setChecked makes the switches equal the baseline, so untouched switches
                    // compare equal in setDefaultValue; a toggle made before the response arrives
                    // is overwritten.
                    scoreInit = homeworkSetResp.score;
                    reviseInit = homeworkSetResp.revise;
                    switchScore.setChecked(scoreInit);
                    switchRevision.setChecked(reviseInit);
                }, throwable -> {
                    isFailed = true;
                    if (throwable instanceof ErrorResp) {
                        int stateCode = ((ErrorResp) throwable).getCode();
                        ErrorHandler errorHandler = new ErrorHandler();
                        errorHandler.dealError(stateCode);
                    }
                });
    }

    /**
     * Example: loaded score true and revise false; the user turns revise on, so revise differs and
     * TeacherSetReq(true, true) is sent. With no change and a successful load, the activity closes
     * without a request.
     */
    private void setDefaultValue(boolean score, boolean revise) {
        // Nothing changed and the initial load succeeded: close without saving
        if (!isFailed && scoreInit == score && reviseInit == revise) {
            getActivity().finish();
            return;
        }

        RetrofitHelper.getService().homeworkSetting(
                new TeacherSetReq(score, revise))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(aBoolean -> {
                    progressBar.setVisibility(View.GONE);
                    getActivity().finish();
                }, throwable -> {
                    // The activity finishes even when the save fails; only ErrorResp failures are
                    // passed to ErrorHandler.
                    if (throwable instanceof ErrorResp) {
                        int stateCode = ((ErrorResp) throwable).getCode();
                        ErrorHandler errorHandler = new ErrorHandler();
                        errorHandler.dealError(stateCode);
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
        FragmentContainerActivity.myListener = this;
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause so back presses during and after pausing are no longer
        // routed here.
        FragmentContainerActivity.myListener = null;
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment releases the listener and a re-shown one reclaims it, so back presses
        // go only to the visible fragment.
        FragmentContainerActivity.myListener = hidden ? null : this;
    }
}
