/*
 * Shows a teacher the paged, searchable grid of students in one class, with an invite entry and
 * per-student menu actions. Resume, pull-to-refresh, reaching the last item, each search-text
 * change and some broadcasts all call loadDataWithPage, whose accepted reply goes through
 * updateStudentsList into the adapter and the state layout. ClassGroupViewModel supplies group
 * info, which replaces entity and refreshes the invite widget, and a state handle that
 * updateStateView turns into grid and state-layout visibility. currentPage, hasMore and mSearchKey
 * are shared by every load path. onCreateView sets entity, groupId, the adapter and the views that
 * the receiver registered in onCreate and the loads in onResume use.
 */
package com.briretix.student.lib.clazz.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GroupListPageReq;
import cn.briretix.yxt.http.api.request.InviteCodeReq;
import cn.briretix.yxt.http.api.response.GroupInviteCodeResp;
import cn.briretix.yxt.http.api.response.GroupListResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.base.ContentHandle;
import com.briretix.student.lib.base.DefalutHandle;
import com.briretix.student.lib.base.EmptyHandle;
import com.briretix.student.lib.base.LoadingHandle;
import com.briretix.student.lib.clazz.list.viewmodel.ClassGroupViewModel;
import com.briretix.student.lib.clazz.student.invite.ClassNotStartDialog;
import com.briretix.student.lib.clazz.student.invite.InviteStudentDialog;
import com.briretix.student.lib.clazz.util.ClassUtil;
import com.briretix.student.lib.clazz.util.TeacherGroupEntityUtil;
import com.briretix.student.lib.clazz.view.RemoveStudentDialog;
import com.briretix.student.lib.clazz.view.TJoinCodeDialog;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import cn.briretix.yxt.http.model.Student;
import com.briretix.student.lib.model.TeacherGroupEntity;
import cn.briretix.yxt.http.service.HttpResp;
import com.briretix.student.lib.view.dialog.EasyDialog;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师空间-班级详情-学生列表
 */
public class TStudentInClassListFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = TStudentInClassListFragment.class.getName();
    /**
     * Page size sent with every list request; a page that returns no students ends paging through
     * hasMore.
     */
    private static final int PAGE_SIZE_DEFAULT = 50;
    View view;
    TstudentAdapter adatper;
    PullToRefreshGridView gridView;
    Context context;
    /**
     * Empty-state text; onCreateView swaps it for another string when the current user created the
     * class and may create classes.
     */
    int mEmptyRes = R.string.empty_class_student2;
    /**
     * Copied from entity in onCreateView and sent with the list, invite-code and removal requests
     * and with the student detail screens.
     */
    int groupId;
    List<String> op;
    BroadcastReceiver recv;
    int createrId;//创建者id
    /**
     * Page index of the last reply accepted by loadDataWithPage; scrolling to the last item asks
     * for currentPage + 1.
     */
    int currentPage = 0;
    /**
     * Cleared when a page comes back null or empty, so scrolling to the end stops sending requests
     * until a page with students arrives.
     */
    boolean hasMore = true;

    private InviteWidget mInviteWidget;

    private ConstraintLayout mSearchRoot;
    private EditText mSearchText;
    private ImageView mSearchClear;

    /**
     * Starts as the "class_message" argument and is replaced by each group info the view model
     * publishes.
     */
    private TeacherGroupEntity entity;
    private StateLayout mSlLayout;
    /**
     * Current search text, "" when the field is empty; each request captures it so replies for an
     * older key can be dropped.
     */
    private String mSearchKey = "";
    ClassGroupViewModel mClassModel;

    EasyDialog mDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The receiver is registered here and unregistered in onDestroy, so it lives for the whole
        // fragment rather than only while the view exists.
        super.onCreate(savedInstanceState);
        context = getActivity();
        mClassModel = new ClassGroupViewModel();
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A code of 0 in the "data" extra means the reset worked; any other code shows the
                // failure toast.
                if ("reset pwd student".equals(action)) {//重置密码成功
                    HttpResp resp = (HttpResp) intent.getSerializableExtra("data");
                    if (resp.getCode() == 0) {
                        ToastUtil.showToastDialog(getActivity(), R.string.group_resetpwd_succ);
                    } else {
                        ToastUtil.showToastDialog(getActivity(), R.string.group_resetpwd_fail);
                    }
                } else if ("reset pwd student fail".equals(action)) {//重置密码失败
                    ToastUtil.showToastDialog(getActivity(), R.string.group_resetpwd_fail);
                } else if ("remove student".equals(action)) {//删除学生成功
                    // After a successful removal the result dialog is shown and the list restarts
                    // at page 0, so the removed student leaves the grid.
                    removeResult(true);
                    mSlLayout.showLoading();
                    currentPage = 0;
                    loadDataWithPage(0);
                } else if ("remove student fail".equals(action)) {//删除失败
                    removeResult(false);
                } else if ("group code".equals(action)) {//获取邀请码
                    // A code of 0 opens the join-code dialog with the returned code and the class
                    // name from entity; any other code shows the network error toast.
                    HttpResp data = (HttpResp) intent.getSerializableExtra("data");
                    if (data.getCode() == 0) {
                        new TJoinCodeDialog(context, data.getGroupCode(), entity.getGroupName()).show();
                    } else {
                        ToastUtil.showToastDialog(getActivity(), R.string.dialog_content_network_err);
                    }
                } else if ("group code fail".equals(action)) {//获取邀请码失败
                    ToastUtil.showToastDialog(getActivity(), R.string.dialog_content_network_err);

                } else if ("group get student fail".equals(action)) {
                    ToastUtil.showToastDialog(getActivity(), "获取学生人数失败");
                } else if ("group update new".equals(action)) {//班级信息发生变更
                    // Refetches group info; the observer set in onCreateView then replaces entity
                    // and redraws the invite state.
                    mClassModel.getGroupInfo(entity.getId());
                } else if ("set student bz".equals(action)) {
                    // Reloads from page 0 behind the loading state so the changed student data is
                    // shown.
                    mSlLayout.showLoading();
                    currentPage = 0;
                    loadDataWithPage(0);
                }
            }
        };


        // Each action listed here is passed to onReceive; an action with no matching branch there
        // has no effect.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("group code");
        mFilter.addAction("remove student");
        mFilter.addAction("reset pwd student");
        mFilter.addAction("reset pwd student fail");
        mFilter.addAction("remove student fail");
        mFilter.addAction("group get student");
        mFilter.addAction("group get student fail");
        mFilter.addAction("group code fail");
        mFilter.addAction("group update new");
        mFilter.addAction("set student bz");
        // Only broadcasts from senders holding the com.briretix.P_yxt permission are delivered to
        // this receiver.
        getActivity().registerReceiver(recv, mFilter, "com.briretix.P_yxt", null);
    }


    private void updateStudentsList(List<Student> students, int page) {
        // hasMore depends only on whether this page had students, e.g. page 3 returning 0 students
        // sets it false and stops further next-page loads.
        if (students == null || students.size() == 0)
            hasMore = false;
        else
            hasMore = true;

        // A null list leaves the adapter and state layout untouched.
        if (students == null) return;
        try {
            YXTLog.i(TAG, entity.getEndTime() + "  " + entity.getActiveEndMs());
            //过期时间
            long endTime = entity.getEndTime();
            if (endTime == 0)
                endTime = entity.getActiveEndMs();
            if (entity != null && endTime < System.currentTimeMillis()) {
                adatper.setExpired(true);
            }
            // page > 0 tells the adapter whether this is a first page or a later one of the same
            // list.
            adatper.setData(students, page > 0);
            // The empty state depends on the adapter's total count, not on this page alone; on
            // phones the empty view also gets a light gray background.
            if (adatper.getCount() == 0) {
                if (mainApplication.isPad()) {
                    mSlLayout.showEmpty(mEmptyRes);
                } else {
                    mSlLayout.showEmpty(mEmptyRes);
                    mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor("#F9FAFB"));
                }
            } else {
                mSlLayout.showContent();
            }
        } catch (Exception e) {
            // Any exception while applying the page is printed and swallowed, so the fragment
            // keeps running with the previous list.
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate on the same activity.
        if (recv != null)
            getActivity().unregisterReceiver(recv);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 0, so coming back from the detail or reset-password
        // screens shows fresh data.
        mSlLayout.showLoading();
        currentPage = 0;
        loadDataWithPage(0);
    }

    /**
     * Requests one page for groupId and the current search key on the IO thread and handles the
     * reply on the main thread; AutoDispose ends the subscription with the fragment lifecycle.
     */
    private void loadDataWithPage(final int page) {
        GroupListPageReq req = new GroupListPageReq(groupId, page, PAGE_SIZE_DEFAULT);
        // The key is captured when the request is sent, so callbacks can compare it with the key
        // the field holds when the reply arrives.
        final String searchKey = mSearchKey;
        req.setXx(searchKey);
        RetrofitHelper.getService().acquireGroupListByPage(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<GroupListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupListResp resp) {
                        // A reply for a search key the field no longer holds is dropped, so an
                        // older search answered last does not replace the list.
                        if (!searchKey.equals(mSearchKey)) return;
                        // currentPage moves only for an accepted reply, so a dropped or failed
                        // page leaves the next-page index unchanged.
                        currentPage = page;
                        // Stops the pull-to-refresh indicator for any accepted reply, including a
                        // null one.
                        gridView.onRefreshComplete();
                        if (resp == null) return;
                        mClassModel.showContent("");
                        updateStudentsList(resp.getStudents(), page);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator is stopped before the stale-key check, so a failed
                        // old request still ends a pull gesture.
                        gridView.onRefreshComplete();
                        // Only a failed first page of the current key shows the empty state. A
                        // failed later page keeps the students already loaded.
                        if (page == 0 && searchKey.equals(mSearchKey)) {
                            mClassModel.showEmpty(getString(mEmptyRes));
                        }
                        // Every failure shows the toast, whatever page or key it was for.
                        ToastUtil.showToastDialog(getActivity(), "获取学生人数失败");
                    }

                    @Override
                    public void onComplete() {
                        // Also stops the indicator after a completed stream, covering replies that
                        // were dropped as stale.
                        gridView.onRefreshComplete();
                    }
                });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tablets use the pad layout; both layouts must hold every view id looked up below.
        int layoutId = R.layout.fragment_studentlist_class;
        if (mainApplication.isPad()) {
            layoutId = R.layout.fragment_studentlist_class_pad;
        }
        view = inflater.inflate(layoutId, container, false);
        // The "class_message" argument must be present; entity is used right away by the invite
        // widget, the adapter and groupId.
        entity = (TeacherGroupEntity) getArguments().getSerializable("class_message");
        gridView = view.findViewById(R.id.gv_student);
        mSlLayout = view.findViewById(R.id.sl_error);
        mSearchRoot = view.findViewById(R.id.search_root);
        mSearchText = view.findViewById(R.id.search_text);
        mSearchClear = view.findViewById(R.id.search_clear);
        mSearchText.setHint(R.string.hint_search_class_student);
        initInviteWidget(view);
        // The adapter is told once whether the class teacher may remove students, from the
        // argument entity.
        adatper = new TstudentAdapter(context, TeacherGroupEntityUtil.enableClassTeacherRemoveStudent(entity));
        // One listener handles the three row controls by view id: the more button opens the action
        // menu, delete asks to remove, reset opens the password screen.
        adatper.setOnMoreClickListener((v, position) -> {
            if (v.getId() == R.id.rlMore) {
                showPopupWindow(v, adatper.getItem(position));
            } else if (v.getId() == R.id.tvDelete) {
                removeStudent(adatper.getId(position), adatper.getItem(position));
            } else if (v.getId() == R.id.tvReset) {
                TResetStudentPwdActivity.show(getActivity(), adatper.getItem(position));
            }
        });
        groupId = entity.getId();
        createrId = entity.getCreaterId();
        adatper.setCreaterId(createrId);
        op = new ArrayList<>();
        //当前用户为该班级的创建者并且未被禁止创建班级时，使用另一种空页面提示
        if (createrId == mainApplication.getBriretixUserId() && !mainApplication.isDisableTeacherCreateClass()) {
            mEmptyRes = R.string.empty_class_student;
        }
        // Users who are neither teacher nor assistant never see the grid or the state layout.
        if (!mainApplication.isTeacherOrAssistant()) {
            gridView.setVisibility(View.GONE);
            mSlLayout.setVisibility(View.GONE);
        }
        // Starts a group info fetch; the observer below receives it and later updates, tied to the
        // view lifecycle so it stops when the view is destroyed.
        mClassModel.getGroupInfo(entity.getId());
        mClassModel.getGroupInfo().observe(getViewLifecycleOwner(), info -> {
            entity = info;
            showInviteState();
        });
        // State handles from the view model drive the grid and state-layout visibility through
        // updateStateView.
        mClassModel.getMErrorHandler().observe(getViewLifecycleOwner(), handle -> updateStateView(handle));

        gridView.setAdapter(adatper);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tablets open the detail activity with a slide-in animation; phones open the
                // student info fragment in a container with no title bar.
                if (mainApplication.isPad()) {
                    Intent intent = new Intent(mContext, TStudentDetailActivity.class);
                    intent.putExtra("studentId", adatper.getItem(i).getId());
                    intent.putExtra("groupId", groupId);
                    mContext.startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                fragmentContainer.build(context)
                        .putExtra("fragment_content_class", TStudentInfoFragment.class)
                        .putExtra("studentId", adatper.getItem(i).getId())
                        .putExtra("groupId", groupId)
                        .putExtra("no_title_bar", true)
                        .start();
            }
        });
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-to-refresh restarts at page 0 without the loading state; the pull indicator
                // covers the wait.
                currentPage = 0;
                loadDataWithPage(0);
            }
        });
        gridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // After page 0 is accepted this asks for page 1, after page 1 for page 2, and so
                // on while hasMore holds.
                if (hasMore)
                    loadDataWithPage(currentPage + 1);

            }
        });
        mSearchText.setOnClickListener(this);
        mSearchClear.setOnClickListener(this);
        mSearchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search root's selected state mirrors the field's focus, and the keyboard is
                // shown or hidden to match.
                mSearchRoot.setSelected(hasFocus);
                if (hasFocus) {
                    ViewUtil.focusShowKeyboard(mContext);
                } else {
                    ViewUtil.hideKeyboard(getActivity());
                }
            }
        });
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field holds text.
                mSearchClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                // Every text change restarts at page 0 with the new key, so each keystroke sends
                // one request. Only the replies for the newest key are shown.
                mSearchKey = TextUtils.isEmpty(s) ? "" : s.toString();
                currentPage = 0;
                mSlLayout.showLoading();
                loadDataWithPage(currentPage);
            }
        });
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search key only closes the keyboard and is consumed; the search itself
                // already ran from the text change.
                if (EditorInfo.IME_ACTION_SEARCH == i) {
                    SoftKeyboardUtil.closeSoftKeyboard(mContext);
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public String getName() {
        return "班级学生";
    }

    private void initInviteWidget(View view) {
        mInviteWidget = view.findViewById(R.id.invite_widget);
        mInviteWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ended class shows the overdue dialog instead of fetching an invite code.
                if (ClassUtil.isEnd(entity)) {
                    new ClassNotStartDialog(context, "", getString(R.string.dialog_class_overdue_invite)).show();
                } else {
                    getGroupCode();
                }
            }
        });
        // The widget is made visible only when the class can invite; otherwise its visibility
        // comes from the layout.
        if (ClassUtil.canInvite(entity)) {
            mInviteWidget.setVisibility(View.VISIBLE);
        }
        // Applies the invite state from the argument entity now; the group info observer reapplies
        // it when fresher data arrives.
        showInviteState();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing the text fires afterTextChanged, which resets the key to "" and reloads page 0;
        // focus is then disabled until the field is tapped again.
        if (id == R.id.search_clear) {
            mSearchRoot.setSelected(false);
            mSearchText.setText("");
            mSearchText.setFocusable(false);
            ViewUtil.hideKeyboard(getActivity());
        } else if (id == R.id.search_text) {
            // Re-enables focus turned off by the clear button so the focus listener can show the
            // keyboard.
            mSearchText.setFocusable(true);
            mSearchText.setFocusableInTouchMode(true);
            mSearchText.requestFocus();
            mSearchText.findFocus();
        }
    }

    private void removeStudent(final int id, final Student student) {
        // The dialog's confirm callback sends the removal with the token, groupId and student id;
        // this method does not read a result, and the fragment reacts to removal outcomes only
        // through the "remove student" broadcasts handled in onCreate.
        RemoveStudentDialog removeStudentDialog = new RemoveStudentDialog(context, student, () -> {
            DataService.getService().removeStudnet(mainApplication.getToken(), groupId, id);
        });
        removeStudentDialog.show();
    }

    private void removeResult(final boolean ok) {
        // Skips the result dialog when context was never set.
        if (context == null)
            return;
        FunctionUtil.showMiniBookDialog(context, ok, ok ? R.string.remove_succeed : R.string.remove_failed, () -> {
        });
    }

    /**
     * 显示邀请状态
     */
    private void showInviteState() {
        // Nothing is drawn until an entity exists.
        if (entity == null) {
            return;
        }

        // Only a visible widget is updated; an ended class is dimmed to 60% opacity, and the
        // opacity is not restored here.
        if (mInviteWidget.getVisibility() == View.VISIBLE) {
            if (ClassUtil.isEnd(entity)) {
                mInviteWidget.setAlpha(0.60f);
            }

            // getIsCanJoin() == 1 means new students may join; any other value shows the widget as
            // closed.
            boolean isJoin = entity.getIsCanJoin() == 1;
            mInviteWidget.changeInviteStatus(isJoin);
        }
    }

    /**
     * 获取邀请码并显示邀请弹窗
     */
    private void getGroupCode() {
        // Fetches the class invite code; a non-empty code opens the invite dialog anchored to the
        // widget, and an empty code does nothing.
        RetrofitHelper.getService().acquireInviteCode(new InviteCodeReq(groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<GroupInviteCodeResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GroupInviteCodeResp resp) {
                        if (!TextUtils.isEmpty(resp.getGroupCode())) {
                            InviteStudentDialog inviteDialog = new InviteStudentDialog(context,
                                    resp.getGroupCode(), entity.getGroupName(), entity.getIsCanJoin() == 1, enable -> {
                                if (entity == null) {
                                    return;
                                }
                                mClassModel.setEnableJoinNew(entity.getId(), enable ? 1 : 0);
                            });
                            inviteDialog.showLocation(mInviteWidget);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure shows the network error toast and no dialog.
                        ToastUtil.showToastDialog(getActivity(), R.string.dialog_content_network_err);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 弹出更多操作
     */
    private void showPopupWindow(View parent, Student student) {
        // Builds and places a bubble menu of actions for one student beside its more button.
        if (mContext == null)
            return;
        PopupWindow popup = new PopupWindow(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_student_function, null);
        // The menu starts at 112 by 96 dp; showing the remove item grows it to 144 dp high.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewUnitConversionUtil.dp2px(getContext(), 112), ViewUnitConversionUtil.dp2px(getContext(), 96));
        // 是班主任 或者 创建者显示移除功能
        if (TeacherGroupEntityUtil.enableClassTeacherRemoveStudent(entity) || (createrId == mainApplication.getBriretixUserId() &&
                !mainApplication.isDisableTeacherCreateClass() && student.getGroupType() == 2)) {
            params.height = ViewUnitConversionUtil.dp2px(getContext(), 144);
            view.findViewById(R.id.tv_remove).setVisibility(View.VISIBLE);
        }
        view.setLayoutParams(params);
        // Each menu item dismisses the popup before running its action.
        view.findViewById(R.id.tv_remove).setOnClickListener(v -> {
            if (popup != null) {
                popup.dismiss();
            }
            removeStudent(student.getId(), student);
        });
        view.findViewById(R.id.tv_reset_pwd).setOnClickListener(v -> {
            if (popup != null) {
                popup.dismiss();
            }
            TResetStudentPwdActivity.show(getActivity(), student);
        });
        view.findViewById(R.id.tv_student_detail).setOnClickListener(v -> {
            if (popup != null) {
                popup.dismiss();
            }
            if (mainApplication.isPad()) {
                if (student == null)
                    return;
                Intent intent = new Intent(mContext, TStudentDetailActivity.class);
                intent.putExtra("studentId", student.getId());
                intent.putExtra("groupId", groupId);
                mContext.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            fragmentContainer.build(mContext)
                    .putExtra("fragment_content_class", TStudentInfoFragment.class)
                    .putExtra("studentId", student.getId())
                    .putExtra("groupId", groupId)
                    .putExtra("no_title_bar", true)
                    .start();
        });

        // Redraws the grid when the menu closes so the row's more button returns to its normal
        // look.
        popup.setOnDismissListener(() -> {
            adatper.notifyDataSetChanged();
        });
        popup.setContentView(view);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setWidth(ViewUnitConversionUtil.dp2px(getActivity(), 112));
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measuring with unspecified sizes gives the menu's measured width and height before it is
        // shown, which the placement below needs.
        view.measure(0, 0);
        //获取父控件在窗口中的位置
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        // With the anchor at y 1800 on a 1920 px screen and a 300 px menu, 120 < 300, so the menu
        // opens above the anchor, with its arrow turned to point down.
        if (screenHeight - location[1] > view.getMeasuredHeight()) {//直接显示在更多下面
            // Below: x is the anchor's left minus half the menu width minus 8 dp, and y is the
            // anchor's bottom minus 10 dp so the arrow overlaps the button.
            popup.showAtLocation(parent, Gravity.TOP | Gravity.START,
                    location[0] - view.getMeasuredWidth() / 2 - ViewUnitConversionUtil.dp2px(context, 8),
                    location[1] + parent.getHeight() - ViewUnitConversionUtil.dp2px(context, 10));
        } else {//显示在更多的上方
            // Above: same x, and y is the anchor's top minus the menu height plus 10 dp.
            popup.showAtLocation(parent, Gravity.TOP | Gravity.START,
                    location[0] - view.getMeasuredWidth() / 2 - ViewUnitConversionUtil.dp2px(context, 8),
                    location[1] - view.getMeasuredHeight() + ViewUnitConversionUtil.dp2px(context, 10));

            BubbleLayout bubbleLayout = view.findViewById(R.id.bubbleLayout);
            bubbleLayout.setArrowDirection(ArrowDirection.BOTTOM);
        }
    }

    /**
     * 更新状态页面
     */
    private void updateStateView(DefalutHandle handle) {
        // A null handle, or a handle of any other type than the three below, leaves the views as
        // they are; loading and empty hide the grid, content shows it.
        if (handle == null) {
            return;
        }
        if (handle instanceof LoadingHandle) {
            gridView.setVisibility(View.GONE);
            mSlLayout.showLoading();
        } else if (handle instanceof EmptyHandle) {
            gridView.setVisibility(View.GONE);
            mSlLayout.showEmpty(((EmptyHandle) handle).getMsg());
        } else if (handle instanceof ContentHandle) {
            gridView.setVisibility(View.VISIBLE);
            mSlLayout.showContent();
        }
    }
}
