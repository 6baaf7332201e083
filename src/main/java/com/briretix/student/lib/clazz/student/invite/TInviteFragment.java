/*
 * Invites students by showing a class invite code loaded from the server for the group id in the
 * fragment arguments. The save button screenshots the page and stores it in the gallery under the
 * group name. onAttach and onCreate set the context that onCreateView uses for the app-name text.
 * onCreateView then starts a code request that is bound to the fragment lifecycle.
 */
package com.briretix.student.lib.clazz.student.invite;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.InviteCodeReq;
import cn.briretix.yxt.http.api.response.GroupInviteCodeResp;
import com.briretix.student.lib.app.util.AppUtil;
import com.briretix.student.lib.base.BaseFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import net.evtatec.image.picturelib.utils.Utils;

public class TInviteFragment extends BaseFragment implements View.OnClickListener {
    View view;
    TextView inviteTv;
    private TextView mTvInviteCode;
    int mGroupId; // 班级 id
    String groupName;
    Context context;
    private static final String TAG = TInviteFragment.class.getName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the Context from onAttach with the host activity; both come before
        // onCreateView, so setInviteOem has a non-null context.
        context = getActivity();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        YXTLog.d(TAG, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        YXTLog.d(TAG, "onCreateView");
        view = inflater.inflate(R.layout.fragment_invite, container, false);
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.save).setOnClickListener(this);
        inviteTv = view.findViewById(R.id.tv_invite_student);
        // Called before the arguments are read, since it uses only the context and the app name.
        setInviteOem();
        mTvInviteCode = view.findViewById(R.id.group_code);
        // Needs arguments with group_id; a missing key gives 0, and that 0 is sent in the request.
        mGroupId = getArguments().getInt("group_id");
        groupName = getArguments().getString("group_name");
        loadData();
        return view;
    }

    /**
     * 加载邀请码
     */
    private void loadData() {
        // The request runs on the IO scheduler and results arrive on the main thread. AutoDispose
        // ties the subscription to this fragment's lifecycle so its callbacks stop once the
        // matching lifecycle end is reached.
        RetrofitHelper.getService()
                .acquireInviteCode(new InviteCodeReq(mGroupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<GroupInviteCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupInviteCodeResp groupInviteCodeResp) {
                        String groupCode = groupInviteCodeResp.getGroupCode();
                        // An empty or null code leaves the code view as it was, with no error
                        // shown.
                        if (!TextUtils.isEmpty(groupCode)) {
                            mTvInviteCode.setText(groupCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastDialog(getActivity(), R.string.dialog_content_network_err);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setInviteOem() {
        String appName = AppUtil.getAppName(context, context.getPackageName());
        inviteTv.setText(context.getResources().getString(R.string.invite_student, appName));
        // On pad, the invite text is centred in its LinearLayout parent; the cast needs that
        // parent type.
        if (mainApplication.isPad()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inviteTv.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            inviteTv.setLayoutParams(params);
        }
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        this.context = c;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static Bitmap getScreenShot(View view) {
        // Captures the whole root view of the given view, not only the view itself.
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        // Copies the drawing cache before disabling it, since turning the cache off can release
        // the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            getActivity().finish();
        } else if (id == R.id.save) {
            // Hides the save button so it does not appear in the screenshot, and shows it again
            // after the gallery save finishes.
            view.findViewById(R.id.save).setVisibility(View.GONE);
            Bitmap mBitmap = getScreenShot(getActivity().getWindow().getDecorView().findViewById(android.R.id.content));

            // The file name is the group name from the arguments plus .png, so saving the same
            // class again reuses that name.
            if (Utils.saveToGallery(context, mBitmap, groupName + ".png")) {
                ToastUtil.showToastDialog(getActivity(), R.string.group_invite_save_succ);
            } else {
                ToastUtil.showToastDialog(getActivity(), R.string.group_invite_save_fail);
            }
            view.findViewById(R.id.save).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public String getName() {
        return "邀请学生";
    }
}
