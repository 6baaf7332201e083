/*
 * Shows the class's speakers and assistants in a grid and refreshes it each time the shared user
 * subject emits. onCreateView inflates and binds the layout and decides whether the invite button
 * shows. onActivityCreated then calls initView, which sets up the grid, header text and adapter
 * before subscribing. Each refresh rebuilds the list from DataManager, so the grid mirrors
 * whatever DataManager holds when the emission arrives. Tapping invite opens a fixed-width
 * InviteCodeDialog only when a speaker is present, and onDestroyView releases the view bindings.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.group.adapter.TeacherAdapter;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.InviteCodeDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpeakerListFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "SpeakerListFragment";

    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.rvSpeakerList)
    RecyclerView rvSpeakerList;
    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    private View view;

    /**
     * Set in onCreateView and released in onDestroyView; it stays null if the view was never
     * created.
     */
    private Unbinder mUnbinder;
    private TeacherAdapter adapter;
    /**
     * Captured in onCreateView and used later by initView and getLayoutManager, so neither may run
     * before onCreateView.
     */
    private Context context;

    public static Fragment newInstance() {
        return new SpeakerListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_speaker_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        context = getContext();
        // Because && binds tighter than ||, the button hides when the current user exists and is a
        // listener, or whenever no invite code is set, no matter who the user is.
        if (DataManager.getInstance().getMe() != null && DataManager.getInstance().getMe().isListener() || Globals.INSTANCE.getInviteCode() == null) {
            tvInvite.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Needs the bound views and context, so it runs from onActivityCreated, after onCreateView.
     */
    protected void initView() {
        rvSpeakerList.setLayoutManager(getLayoutManager());
        // A mode value of exactly 1 picks the single-mode header; every other value, including 0,
        // picks the many-mode header.
        if (Globals.INSTANCE.getOnlineMode() == 1) {
            tvCount.setText(R.string.general_onlinemode_one);
        } else {
            tvCount.setText(R.string.general_onlinemode_many);
        }

        adapter = new TeacherAdapter(context);
        rvSpeakerList.setAdapter(adapter);
        // The adapter must be assigned above because updateSpeakerList dereferences it; this first
        // call fills the grid before any emission arrives.
        updateSpeakerList();
        // The subscription is disposed when the fragment's view is destroyed. Updates only touch
        // the adapter.
        SubjectManager.getInstance().subjectUsers().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(l -> {
                    // The emitted value is ignored; the whole list is rebuilt from DataManager on
                    // every emission.
                    updateSpeakerList();
                });

    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // Pads get one column and other devices two.
        return new GridLayoutManager(context, Globals.INSTANCE.isPad(context) ? 1 : 2);
    }

    /**
     * Speakers come before assistants in the combined list, and the two lists are concatenated
     * with no merging of entries.
     */
    private void updateSpeakerList() {
        List<User> userList = new ArrayList<>();
        userList.addAll(DataManager.getInstance().getSpeakers());
        userList.addAll(DataManager.getInstance().getAssistants());
        adapter.setData(userList);
    }

    @OnClick({R.id.tvInvite})
    @Override
    public void onClick(View v) {
        // Reached through the ButterKnife binding for tvInvite; the id check keeps any other view
        // passed in from opening the dialog.
        int id = v.getId();
        if (R.id.tvInvite == id) {
            // With no speaker present the tap does nothing.
            if (DataManager.getInstance().getSpeaker() != null) {
                InviteCodeDialog inviteCodeDialog = new InviteCodeDialog(getContext(), R.style.toastTip);
                inviteCodeDialog.show();
                // Window attributes are changed after show(), and the width is 390 dp converted to
                // pixels for the current screen density.
                inviteCodeDialog.setCanceledOnTouchOutside(false);
                Window editWindow = inviteCodeDialog.getWindow();
                WindowManager.LayoutParams params = editWindow.getAttributes();
                params.width = Res.dp2px(getContext(), 390.0F);
                editWindow.setAttributes(params);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the bound views and context are ready
        // here.
        initView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Nulls the bound view fields. The user subscription is disposed separately by
            // AutoDispose when the view lifecycle reaches ON_DESTROY.
            mUnbinder.unbind();
        }
    }

}
