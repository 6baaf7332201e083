/*
 * Shows two homework switches, score and revise, loads their values from the server, and saves
 * every user toggle at once. The last server-confirmed values are kept in scoreInit and
 * reviseInit. When a save fails, the switches are reset to those values. applyingInit is raised
 * whenever code sets the switches, so the change listeners do not send another request. The back
 * row only calls the BackInter passed to the constructor.
 */
package com.briretix.student.lib.mine.settings.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.errorcode.ErrorHandler;
import com.briretix.student.lib.api.request.BasicReq;
import cn.briretix.yxt.http.api.request.TeacherSetReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.mine.BackInter;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PadTeacherWorkSetFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Last values confirmed by the server, from the initial load or a successful save; a failed
     * save reverts the switches to them.
     */
    private boolean scoreInit;
    private boolean reviseInit;
    /**
     * True only while code is setting the switches, so the change listeners ignore those changes.
     */
    private boolean applyingInit;
    private Switch switchScore;
    private Switch switchRevision;
    private RelativeLayout rlBack;
    /**
     * Null when the no-argument constructor is used; in that case tapping back does nothing.
     */
    private BackInter backInter;
    private RelativeLayout rlRevise;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pad_workset, container, false);
        mContext = getActivity();
        initView(view);
        getTeacherSet();
        return view;
    }

    private void initView(View view){
        rlRevise = view.findViewById(R.id.rlRevise);
        rlBack = view.findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.headerTitle)).setText(R.string.work_set);
        switchScore = view.findViewById(R.id.switchScore);
        switchRevision = view.findViewById(R.id.switchRevision);
        // When the org setting disables revise, the revise row is hidden, but the revise switch's
        // value is still sent with every save.
        if (!OrgSettingUtil.Companion.getInstance().getEnableZuoyeRevise()){
            rlRevise.setVisibility(View.GONE);
        }
        // Each user toggle sends both current values together. For example, with score=true and
        // revise=true, turning score off sends (false, true).
        switchScore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!applyingInit) setDefaultValue(switchScore.isChecked(),switchRevision.isChecked());
        });
        switchRevision.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!applyingInit) setDefaultValue(switchScore.isChecked(),switchRevision.isChecked());
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlBack) {
            if (backInter != null) {
                backInter.back();
            }
        }
    }

    public PadTeacherWorkSetFragment(){
    }

    public PadTeacherWorkSetFragment(BackInter backInter){
        this.backInter = backInter;
    }

    private void getTeacherSet() {
        RetrofitHelper.getService().getHomeworkSet(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    scoreInit = resp.score;
                    reviseInit = resp.revise;
                    // The guard wraps both setChecked calls so that loading the server values does
                    // not send them straight back.
                    applyingInit = true;
                    switchScore.setChecked(scoreInit);
                    switchRevision.setChecked(reviseInit);
                    applyingInit = false;
                }, e -> {
                    // Only ErrorResp failures are passed to ErrorHandler with their code; any
                    // other error is dropped here.
                    if (e instanceof ErrorResp) {
                        int code = ((ErrorResp) e).getCode();
                        ErrorHandler.dealError(mContext, code);
                    }
                });
    }

    /**
     * On success, records the sent pair as confirmed. On failure, it reports ErrorResp codes and
     * sets the switches back to the confirmed values under the guard. For example, if (false,
     * true) fails after (true, true) was loaded, score returns to on and no further request is
     * made.
     */
    private void setDefaultValue(boolean score, boolean revise) {
        RetrofitHelper.getService().homeworkSetting(new TeacherSetReq(score, revise))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(o -> {
                    scoreInit = score;
                    reviseInit = revise;
                }, e -> {
                    if (e instanceof ErrorResp) {
                        int code = ((ErrorResp) e).getCode();
                        ErrorHandler.dealError(mContext, code);
                    }
                    applyingInit = true;
                    switchScore.setChecked(scoreInit);
                    switchRevision.setChecked(reviseInit);
                    applyingInit = false;
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
