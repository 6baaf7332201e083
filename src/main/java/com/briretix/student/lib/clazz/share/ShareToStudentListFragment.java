/*
 * Shows the user's classes or their members in an expandable list so the user can choose who
 * receives shared content or a message, then submits that choice. On creation it registers an
 * EventBus listener and loads data through chained RetrofitHelper calls, picking the share flow or
 * the message flow by receive type. The loaded Student objects are kept in mStudents, and the same
 * objects are placed into the adapter's ShareToStudentBean sections, so ticking a row changes
 * mStudents directly. The tab type decides whether sections are classes (updateClassInfo) or
 * pinyin initials (updateStudentInfo), and it must be set before the view is created. Ticks arrive
 * from the adapter callback or a ShareStudentEvent; clickToShare or clickToReceiver then sends the
 * result.
 */
package com.briretix.student.lib.clazz.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GroupReq;
import com.briretix.student.lib.api.request.GroupUsersRequest;
import com.briretix.student.lib.api.request.QueryUserInfoRequest;
import com.briretix.student.lib.api.request.ShareStudentRequest;
import com.briretix.student.lib.api.request.ShareUsersRequest;
import cn.briretix.yxt.http.api.response.GroupUsersResponse;
import com.briretix.student.lib.api.response.LoginResp;
import cn.briretix.yxt.http.api.response.SharedUsersResponse;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.model.ShareToStudentBean;
import cn.briretix.yxt.http.model.Student;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.model.event.MessageReceiverEvent;
import com.briretix.student.lib.model.event.ShareStudentEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.yokeyword.indexablerv.PinyinUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareToStudentListFragment extends BaseFragment {
    private static final String TAG = "ShareToStudentListFragment";

    /**
     * Prefix that marks a student entry in a group's member strings; queryShareMembers strips it
     * and parses the rest as the user id.
     */
    private static final String PREFIX_STUDENT_ID = Student.TYPE_ID + "_";

    /**
     * 接收类型
     */
    public interface ReceiveType {
        /**
         * 无
         */
        int BASE = 0;
        /**
         * 接收消息
         */
        int RECEIVER_MESSAGE = 1;
        /**
         * 分享
         */
        int RECEIVER_SHARE = 0;
    }

    /**
     * 分享类型
     */
    public interface Type {
        /**
         * 无
         */
        int BASE = 0;
        /**
         * 班级
         */
        int GRADE = 1;
        /**
         * 学生列表
         */
        int STUDENT = 2;
    }

    /**
     * Callbacks to the host. onShare reports the outcome of the share request. onCheck receives
     * the adapter's sections after loading finishes and after each tap.
     */
    public interface Listener {
        void onShare(boolean success);
        void onCheck(List<ShareToStudentBean> beanList);
    }

    /**
     * Logged-in user. Its getMyid value selects the groups to load, and its getId value is dropped
     * from message recipients. It stays null with the no-argument constructor, so no query runs.
     */
    private LoginResp mLoginResp;
    /**
     * Type.GRADE or Type.STUDENT. With any other value every switch on it skips, and the list
     * stays empty.
     */
    private int mTabType;
    /**
     * Passed unchanged as the content type of the share request; 0 until setContentType is called.
     */
    private int mContentType;
    /**
     * Id of the content being shared. When it is empty, queryShareMembers loads nothing and
     * shareToStudent sends nothing.
     */
    private String myId;
    private Listener mListener;
    /**
     * updateClassInfo builds at most one section per entry, in this order.
     */
    private List<TeacherGroupEntity> mClassInfo; // 班级信息
    /**
     * Every loaded user. These objects are shared with the adapter sections, and their selected
     * flags are what clickToShare and clickToReceiver send.
     */
    private List<Student> mStudents;
    /**
     * Users the content is already shared with. initStudents preticks their ids, and unticking one
     * records it in mDelUserIds.
     */
    private SharedUsersResponse mSelectedUsers;
    /**
     * Member id lists per group, matched to mClassInfo by group id.
     */
    private List<GroupUsersResponse> mGroupUsers;
    /**
     * Ids of already shared users that are now unticked; they are sent as the users to remove from
     * the share. Being a set, it stores a repeated untick once.
     */
    private Set<Long> mDelUserIds;

    private MainApplication mMainApplication;

    private LinearLayout mEmptyRoot;
    private LinearLayout mExpandableRoot;
    private ExpandableListView mExpandableListView;
    private ShareToStudentListAdapter mListAdapter;
    /**
     * Only RECEIVER_MESSAGE selects the message flow; any other value, including 0, uses the share
     * flow.
     */
    private int mReceiveType;
    private String mTitle;

    public ShareToStudentListFragment() {}

    /**
     * Reads the logged-in user from the application and creates the empty collections that the
     * queries and the event listener fill. The no-argument constructor skips this, leaving them
     * null.
     */
    public ShareToStudentListFragment(int receiveType, int tabType, String title, Listener listener) {
        mMainApplication = MainApplication.getApplication();
        if (mMainApplication != null) {
            mLoginResp = mMainApplication.getUser_2();
        }
        mReceiveType = receiveType;
        mTabType = tabType;
        mTitle = title;
        mListener = listener;
        mStudents = new ArrayList<>();
        mDelUserIds = new HashSet<>();
    }

    /**
     * Adds the content id, which queryShareMembers requires before it loads anything.
     */
    public ShareToStudentListFragment(int receiveType, int tabType, String id, String title, Listener listener) {
        this(receiveType, tabType, title, listener);
        myId = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the event listener and starts the queries. The listener is unregistered in
        // onDestroy.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_student_list,
                container, false);
        initView(view);
        // initView always makes a new adapter, so when the view is recreated after data has
        // loaded, the sections are rebuilt here from mStudents.
        if (mStudents != null && !mStudents.isEmpty()) {
            setStudents(mStudents);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, which runs from onCreate.
        EventBus.getDefault().unregister(mEventListener);

        mMainApplication = null;
        mLoginResp = null;
        mSelectedUsers = null;
        mListener = null;

        // The lists are emptied, not replaced; the Student objects in mStudents are the same ones
        // the adapter sections hold.
        if (mClassInfo != null) {
            mClassInfo.clear();
        }
        if (mGroupUsers != null) {
            mGroupUsers.clear();
        }
        if (mStudents != null) {
            mStudents.clear();
        }
        if (mDelUserIds != null) {
            mDelUserIds.clear();
        }
    }

    private void initView(View view) {
        mEmptyRoot = view.findViewById(R.id.empty_root);
        mExpandableRoot = view.findViewById(R.id.expandable_root);
        mExpandableListView = view.findViewById(R.id.course_list);
        // The adapter reports taps through mShareListener. mTabType must already hold its final
        // value here, because a later setType call does not reach this adapter.
        mListAdapter = new ShareToStudentListAdapter(getContext(), mTabType, mShareListener);
        mExpandableListView.setAdapter(mListAdapter);
        switch (mTabType) {
            case Type.GRADE:
                // Class sections sit on a rounded white card; the letter list has no background.
                mExpandableRoot.setBackground(getResources().getDrawable(R.drawable.bg_radius_4dp_ffffff, null));
                break;
            case Type.STUDENT:
                mExpandableRoot.setBackground(null);
                // Returning true consumes header taps. Letter sections, which updateStudentInfo
                // expands all at once, therefore can't be collapsed by tapping.
                mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        return true;
                    }
                });
                break;
        }
    }

    private void initData() {
        EventBus.getDefault().register(mEventListener);

        if(ReceiveType.RECEIVER_MESSAGE == mReceiveType){
            queryMessageMembers();
        }else {
            queryShareMembers();
        }
    }

    /**
     * Share flow. It loads the user's groups and the users the content is already shared with in
     * parallel. It then loads the members of those groups, and finally the details of the student
     * members. The first step stores mClassInfo and mSelectedUsers for later use.
     */
    private void queryShareMembers(){
        // Without a user or a content id nothing is loaded and the list stays empty.
        if (mLoginResp == null || TextUtils.isEmpty(myId)) return;

        // 班级信息
        Observable<List<TeacherGroupEntity>> mObsGroups = RetrofitHelper.getService()
                .getGroups(new GroupReq(mLoginResp.getMyid()));
        // 已分享学生信息
        Observable<SharedUsersResponse> mObsShareUsers = RetrofitHelper.getService()
                .getShareUsers(new ShareUsersRequest(myId));
        // 组合
        Observable<long[]> mObsCombine = Observable.zip(mObsGroups, mObsShareUsers, new BiFunction<List<TeacherGroupEntity>, SharedUsersResponse, long[]>() {
            @Override
            public long[] apply(List<TeacherGroupEntity> classInfo,
                                SharedUsersResponse selectedUsers) throws Throwable {

                // RxJava 3 does not accept null values, so a null group list ends the chain in
                // onError and no sections are built.
                if (null == classInfo) {
                    return null;
                }

                mClassInfo = classInfo;
                mSelectedUsers = selectedUsers;

                // Ids keep the group order, and a null entry leaves 0 at its index. For groups [A
                // with id 7, null, B with id 9], the array is [7, 0, 9].
                long[] groupId = new long[classInfo.size()];
                for (int i = 0; i < classInfo.size(); i++) {
                    TeacherGroupEntity entity = classInfo.get(i);
                    if (entity == null) {
                        continue;
                    }

                    groupId[i] = entity.getId();
                }

                return groupId;
            }
        });
        // 班级成员信息
        mObsCombine.flatMap(new Function<long[], ObservableSource<List<GroupUsersResponse>>>() {
            @Override
            public ObservableSource<List<GroupUsersResponse>> apply(long[] groupId) throws Throwable {
                // One request returns the member lists of all groups at once.
                return RetrofitHelper.getService().getGroupUsers(new GroupUsersRequest(groupId));
            }
        }).flatMap(new Function<List<GroupUsersResponse>, ObservableSource<List<Student>>>() {
            @Override
            public ObservableSource<List<Student>> apply(List<GroupUsersResponse> 组员集合) throws Throwable {
                if (null == 组员集合) {
                    return null;
                }
                // Stored for updateClassInfo, which matches these lists to mClassInfo by group id.
                mGroupUsers = 组员集合;
                // 查询所有用户时，去掉重复id
                Set<Long> userIds = new LinkedHashSet<>();

                // 班级所有成员（老师和学生）的id
                for (GroupUsersResponse groupUsers : 组员集合) {
                    if (null == groupUsers) {
                        continue;
                    }

                    List<String> members = groupUsers.getMembers();
                    if (null == members) {
                        continue;
                    }

                    for (String member : members) {
                        // Only student entries are kept. An entry made of the prefix followed by
                        // 42 yields id 42, and every other entry is skipped.
                        if (!TextUtils.isEmpty(member) && member.startsWith(PREFIX_STUDENT_ID)) {
                            String studentId = member.substring(PREFIX_STUDENT_ID.length());
                            if (!TextUtils.isEmpty(studentId)) {
                                // The LinkedHashSet keeps first-seen order and drops a student who
                                // is in several groups, so each id is queried once. A suffix that
                                // is not a number makes parseLong throw, which ends the chain in
                                // onError.
                                userIds.add(Long.parseLong(studentId));
                            }
                        }
                    }
                }

                // 去重后的用户id集合
                List<Long> listUserIds = new ArrayList<>();
                listUserIds.addAll(userIds);
                // 查询用户ID集合
                long[] user = new long[listUserIds.size()];
                // The list and the array are built from the same set, so their sizes match.
                for (int i = 0; i < userIds.size(); i++) {
                    user[i] = listUserIds.get(i);
                }

                // 创建QueryUserInfoRequest对象
                QueryUserInfoRequest request = new QueryUserInfoRequest();
                request.setUserId(user);
                // The user list from this request becomes onNext's input.
                return RetrofitHelper.getService().getUserInfo(request);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<List<Student>>() {

                    @Override
                    public void onError(Throwable e) {
                        // A failure at any step ends here. Only a log line is written, and the
                        // list stays as it was.
                        YXTLog.e(TAG, "Failed to query student information. "+e);
                    }

                    @Override
                    public void onComplete() {
                        // Preticking runs before the sections are built, so the sections show
                        // already shared users as ticked.
                        initStudents(mStudents);

                        switch (mTabType) {
                            case Type.GRADE:
                                // updateClassInfo fills the adapter before the first class is
                                // toggled open by the next call. With no sections, that call
                                // returns without effect.
                                updateClassInfo(mStudents);
                                // 默认展开选择项
                                expandItem(0);

                                break;
                            case Type.STUDENT:
                                updateStudentInfo(mStudents);
                                break;
                        }

                        if (mListener != null && mListAdapter != null) {
                            // Reports the initial selection so the host can show it before any
                            // tap.
                            mListener.onCheck(mListAdapter.getData());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<Student> students) {
                        // Each emitted list replaces the contents of mStudents rather than the
                        // list object, so the list returned by getStudents stays the same object.
                        if (mStudents != null) {
                            mStudents.clear();
                        }
                        mStudents.addAll(students);
                    }
                });
    }

    /**
     * Message flow. It loads the user's groups and their member lists. It then queries teachers
     * and assistants (without the current user) and students in two requests, and tags each result
     * with a role prefix in roleId. It needs no content id, and mSelectedUsers holds only what
     * setSelectedUsers supplied.
     */
    private void queryMessageMembers() {
        if (mLoginResp == null) {
            return;
        }

        RetrofitHelper.getService()
                .getGroups(new GroupReq(mLoginResp.getMyid()))
                .map(classInfos -> {
                    // Stored before the null check, so a null result sets mClassInfo to null; the
                    // null then ends the chain in onError.
                    mClassInfo = classInfos;
                    if (classInfos == null) {
                        return null;
                    }

                    long[] groupId = new long[classInfos.size()];
                    for (int i = 0; i < classInfos.size(); i++) {
                        TeacherGroupEntity entity = classInfos.get(i);
                        if (entity == null) {
                            continue;
                        }

                        groupId[i] = entity.getId();
                    }

                    return groupId;
                }).flatMap(groupId -> RetrofitHelper.getService().getGroupUsers(new GroupUsersRequest(groupId)))
                .flatMap(new Function<List<GroupUsersResponse>, ObservableSource<List<Student>>>() {
                    @Override
                    public ObservableSource<List<Student>> apply(List<GroupUsersResponse> groupUsersList) throws Throwable {
                        mGroupUsers = groupUsersList;
                        if (groupUsersList == null) {
                            return null;
                        }
                        // 查询所有用户时，去掉重复id
                        Set<Long> userIds = new LinkedHashSet<>();
                        // Students are kept apart from teachers and assistants because they are
                        // queried with a different type string. The sets drop ids repeated across
                        // groups.
                        Set<Long> studentIds = new LinkedHashSet<>();
                        List<Long> teacherList = new ArrayList<>();
                        List<Long> assistantList = new ArrayList<>();
                        for (GroupUsersResponse entity : groupUsersList) {
                            if (entity == null) {
                                continue;
                            }

                            // teacherList and assistantList collect ids across all groups and are
                            // consulted again when tagging roles. userIds is a set, so it keeps
                            // each id once even though the whole lists are added again for every
                            // group.
                            teacherList.addAll(entity.getTeachers());
                            assistantList.addAll(entity.getAssistants());
                            userIds.addAll(teacherList);
                            userIds.addAll(assistantList);
                            studentIds.addAll(entity.getStudents());
                        }

                        // Removes the current user, compared with mLoginResp.getId() as text, from
                        // the teacher and assistant ids. The loop stops right after the removal,
                        // because iterating further over a set changed this way would throw
                        // ConcurrentModificationException.
                        for (Long teacherId : userIds) {
                            if (TextUtils.equals(String.valueOf(mLoginResp.getId()), teacherId.toString())) {
                                userIds.remove(teacherId);
                                break;
                            }
                        }

                        // Both sets are copied into primitive arrays in iteration order for the
                        // request objects.
                        long[] studentIdArr = new long[studentIds.size()];

                        int index = 0;
                        for (Long id: studentIds) {
                            studentIdArr[index] = id;
                            index++;
                        }

                        long[] userIdArr = new long[userIds.size()];
                        index = 0;
                        for (Long id: userIds) {
                            userIdArr[index] = id;
                            index++;
                        }
                        // Teachers and assistants are queried with type "teacher", students with
                        // type "student"; zip waits for both responses.
                        Observable<List<Student>> observable1 = RetrofitHelper.getService().getUserInfo(new QueryUserInfoRequest("teacher", userIdArr));
                        Observable<List<Student>> observable2 = RetrofitHelper.getService().getUserInfo(new QueryUserInfoRequest("student", studentIdArr));
                        List<Student> stuList = new ArrayList<>();
                        return Observable.zip(observable1, observable2, new BiFunction<List<Student>, List<Student>, List<Student>>() {
                            @NonNull
                            @Override
                            public List<Student> apply(@NonNull List<Student> students, @NonNull List<Student> students2) {
                                if (!ObjectUtils.isEmpty(students)) {
                                    for (Student student: students) {
                                        if (student == null) {
                                            continue;
                                        }

                                        // An id in teacherList gets "0_", an id only in
                                        // assistantList gets "302_", and any other id gets "1_".
                                        // For example, id 15 listed only as an assistant becomes
                                        // "302_15". The teacher check runs first, so someone
                                        // listed as both is tagged "0_".
                                        if (teacherList.indexOf(Long.valueOf(student.getId())) != -1) {
                                            student.setRoleId("0_" + student.getId());
                                        } else if (assistantList.indexOf(Long.valueOf(student.getId())) != -1) {
                                            student.setRoleId("302_" + student.getId());
                                        } else {
                                            student.setRoleId("1_" + student.getId());
                                        }
                                        stuList.add(student);
                                    }
                                }
                                if (!ObjectUtils.isEmpty(students2)) {
                                    for (Student student: students2) {
                                        if (student == null) {
                                            continue;
                                        }
                                        // Every result of the student query is tagged "1_", which
                                        // isStudent treats as a student.
                                        student.setRoleId("1_" + student.getId());
                                        stuList.add(student);
                                    }
                                }

                                // Teachers and assistants come first in the combined list, then
                                // students.
                                return stuList;
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<List<Student>>() {

                    @Override
                    public void onError(Throwable e) {
                        YXTLog.e(TAG, "Failed to query student information. "+e);
                    }

                    @Override
                    public void onComplete() {
                        // Same completion steps as the share flow. Here, preticking happens only
                        // if setSelectedUsers was called beforehand.
                        initStudents(mStudents);

                        switch (mTabType) {
                            case Type.GRADE:
                                updateClassInfo(mStudents);
                                // 默认展开选择项
                                expandItem(0);

                                break;
                            case Type.STUDENT:
                                updateStudentInfo(mStudents);
                                break;
                        }

                        if (mListener != null && mListAdapter != null) {
                            // Reports the initial selection to the host once the sections exist.
                            mListener.onCheck(mListAdapter.getData());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<Student> students) {
                        // Replaces the contents of mStudents in place, as in the share flow.
                        if (mStudents != null) {
                            mStudents.clear();
                        }
                        mStudents.addAll(students);
                    }
                });
    }

    /**
     * Ticks each student whose id is in mSelectedUsers. It only sets flags to true and never
     * clears one. It returns without change when the list, the response or its id list is empty.
     */
    private void initStudents(List<Student> students) {
        if (students == null || students.size() <= 0) {
            return;
        }

        if (mSelectedUsers == null) {
            return;
        }

        List<Long> selectedUserIds = mSelectedUsers.getUserId();
        if (selectedUserIds == null || selectedUserIds.size() <= 0) {
            return;
        }

        for (Student student : students) {
            if (student == null) {
                continue;
            }

            // The cast makes the key box as a Long, the element type of the id list, so equals can
            // match it.
            if (!selectedUserIds.contains((long)student.getId())) {
                continue;
            }

            student.setSelected(true);
        }
    }

    /**
     * 执行分享
     * @param contentId 分享ID
     * @param delUserIds 取消分享用户列表
     * @param title 分享标题
     * @param userIds 分享用户列表
     * @param contentType 分享类型
     */
    private void shareToStudent(String contentId, long[] delUserIds, String title, long[] userIds, int contentType) {
        // An empty content id sends nothing, and neither callback fires.
        if (TextUtils.isEmpty(contentId)) {
            return;
        }

        ShareStudentRequest request = new ShareStudentRequest();
        request.setContentId(contentId);
        request.setDelUserIds(delUserIds);
        request.setTitle(title);
        request.setUserIds(userIds);
        request.setContentType(contentType);

        RetrofitHelper.getService().shareToStudent(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onError(Throwable e) {
                        YXTLog.e(TAG, "Share failures with students. "+e);
                        if (mListener != null) {
                            mListener.onShare(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The toast follows the request: added users take precedence over
                        // removals. When both arrays are empty no toast shows, but onShare(true)
                        // still fires.
                        if (null != userIds && userIds.length > 0) {
                            ToastUtil.showShort(mContext, mContext.getString(R.string.share_success));
                        }else if (null != delUserIds && delUserIds.length > 0){
                            ToastUtil.showShort(mContext, mContext.getString(R.string.share_cancel_success));
                        }

                        if (mListener != null) {
                            mListener.onShare(true);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Object object) {

                    }
                });
    }

    /**
     * Receives taps from the adapter. The Student objects it flips are the ones in mStudents, so
     * clickToShare picks up the change without copying.
     */
    private ShareToStudentListAdapter.Listener mShareListener = new ShareToStudentListAdapter.Listener() {
        @Override
        public void onExpand(int position) {
            expandItem(position);
        }

        @Override
        public void onChecked(int groupPosition, int childPosition) {
            if (mListAdapter == null) {
                return;
            }

            List<ShareToStudentBean> beans = mListAdapter.getData();
            if (beans == null) {
                return;
            }

            if (ObjectUtils.isOutOfBounds(beans, groupPosition)) {
                return;
            }

            ShareToStudentBean bean = beans.get(groupPosition);
            if (bean == null) {
                return;
            }

            List<Student> students = bean.getStudents();
            if (students == null) {
                return;
            }

            if (childPosition >= 0) {
                // The loop only locates index childPosition; a position past the end changes
                // nothing.
                for (int i = 0; i < students.size(); i++) {
                    if (childPosition != i) {
                        continue;
                    }

                    Student student = students.get(i);
                    if (student != null) {
                        student.setSelected(!student.isSelected());
                    }

                    break;
                }

                // 刷新班级选择状态
                boolean isAllSelected = true;
                // The section counts as selected only when every non-null student is ticked, and
                // once one unticked student is seen the flag stays false. With 3 students of which
                // 2 are ticked, ticking the third makes the section selected. An empty section
                // counts as selected.
                for (Student student : students) {
                    if (student == null) {
                        continue;
                    }

                    if (isAllSelected && student.isSelected()) {
                        continue;
                    }

                    isAllSelected = false;
                }

                bean.setSelected(isAllSelected);
            } else {
                bean.setSelected(!bean.isSelected());

                for (Student student : students) {
                    if (student == null) {
                        continue;
                    }

                    student.setSelected(bean.isSelected());
                }
            }

            mListAdapter.notifyDataSetChanged();
            if (mListener != null) {
                // The host receives the full section data after every tap.
                mListener.onCheck(mListAdapter.getData());
            }
        }
    };

    /**
     * Receives ShareStudentEvent on the main thread. It applies the event's selected flags to
     * mStudents and to the adapter sections by user id, and keeps mDelUserIds in step with users
     * who were already shared.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ShareStudentEvent event) {
            if (event == null) {
                return;
            }

            List<Student> students = event.getStudents();
            if (students == null || students.size() <= 0) {
                return;
            }

            // Null when no share list is known; in that case nothing is ever added to mDelUserIds.
            List<Long> etUserId = null;
            if(null != mSelectedUsers){
                etUserId = mSelectedUsers.getUserId();
            }

            // 刷新学生选中状态
            for (Student student : students) {
                if (student == null) {
                    continue;
                }

                if (mStudents != null && mStudents.size() > 0) {
                    // Only the first entry with the same id is updated.
                    for (Student s : mStudents) {
                        if (s == null) {
                            continue;
                        }

                        if (student.getId() != s.getId()) {
                            continue;
                        }

                        s.setSelected(student.isSelected());
                        break;
                    }
                }

                // 判断是否在已选用户中 不选中、存在 取消
                if (null != etUserId && etUserId.contains((long)student.getId()) && !student.isSelected()){
                    // An already shared user who is now unticked is marked for removal, and
                    // ticking them again removes the mark. With shared ids [5, 8], unticking 8
                    // gives {8}, and re-ticking 8 gives {}.
                    mDelUserIds.add((long)student.getId());
                } else if (student.isSelected() && mDelUserIds != null) {
                    mDelUserIds.remove((long)student.getId());
                }

            }


            if (mListAdapter == null) {
                return;
            }

            List<ShareToStudentBean> beans = mListAdapter.getData();
            if (beans == null) {
                return;
            }

            // 刷新班级选中状态
            for (ShareToStudentBean bean : beans) {
                if (bean == null) {
                    continue;
                }

                List<Student> studentList = bean.getStudents();
                if (studentList == null || studentList.size() <= 0) {
                    continue;
                }

                // Recomputes each section's tick the same way as onChecked, after the matching
                // event flags have been copied into the section's students.
                boolean isAllSelected = true;
                for (Student student : studentList) {
                    if (student == null) {
                        continue;
                    }

                    for (Student s : students) {
                        if (s == null) {
                            continue;
                        }

                        // Section students found in the event take its flag; the others keep
                        // theirs.
                        if (student.getId() == s.getId()) {
                            student.setSelected(s.isSelected());
                            break;
                        }
                    }

                    if (isAllSelected && student.isSelected()) {
                        continue;
                    }

                    isAllSelected = false;
                }

                bean.setSelected(isAllSelected);
            }

            // Unlike the adapter tap path, this path does not call the host's onCheck.
            mListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Builds one section per class in mClassInfo, in that order. A section holds the users from
     * students whose id appears in that class's teacher, assistant or student ids. The message
     * flow keeps only non-student roles and the share flow only students (see isStudent). A class
     * with no ids or no matching users gets no section.
     */
    private void updateClassInfo(List<Student> students) {
        if (mClassInfo == null || mGroupUsers == null ||  students == null) {
            return;
        }

        List<ShareToStudentBean> beans = new ArrayList<>();

        for (int i = 0; i < mClassInfo.size(); i++) {
            TeacherGroupEntity entity = mClassInfo.get(i); // 班级信息
            if (null == entity) {
                continue;
            }
            for (GroupUsersResponse listInfo : mGroupUsers) { // 班级-人员列表
                if (null == listInfo) {
                    continue;
                }
                // Holds the class's teacher, assistant and student ids together.
                List<Long> teacherList = new ArrayList<>();
                if (entity.getId() == listInfo.getId()) { // 同一个班级里，所有人员

                    teacherList.addAll(listInfo.getTeachers());
                    teacherList.addAll(listInfo.getAssistants());
                    teacherList.addAll(listInfo.getStudents());
                    if (ObjectUtils.isEmpty(teacherList)) {
                        // break leaves the search for this class's member list, so the class gets
                        // no section.
                        break;
                    }
                    List<Student> stuList = new ArrayList<>();
                    // Users appear in the order of the class's id lists. A user in two classes
                    // appears in both sections as the same object.
                    for (long tid : teacherList) {
                        // 在传入的学生列表中过滤
                        for (Student student: students) {
                            if (student == null) {
                                continue;
                            }

                            // In the message flow, users whose roleId marks them as students are
                            // left out here. Teachers and assistants fill the class sections,
                            // while the letter tab shows the students.
                            if (ReceiveType.RECEIVER_MESSAGE == mReceiveType) {
                                if (tid == student.getId() && !isStudent(student.getRoleId())) {
                                    stuList.add(updateStudentSelect(student));
                                }
                            } else {
                                if (tid == student.getId() && isStudent(student.getRoleId())) {
                                    stuList.add(updateStudentSelect(student));
                                }
                            }

                        }
                    }
                    if (ObjectUtils.isEmpty(stuList)) {
                        break;
                    }
                    ShareToStudentBean bean = new ShareToStudentBean();
                    bean.setGroupId(entity.getId());
                    bean.setName(entity.getGroupName());
                    bean.setGroupAlias(entity.getGroupAlias());
                    bean.setServiceFlag(entity.getServiceFlag());
                    // The total counts the users shown, not the class size.
                    bean.setTotal(stuList.size());
                    bean.setStudents(stuList);
                    beans.add(bean);
                }
            }
        }

        // Replaces the adapter data even when no section was built.
        mListAdapter.setData(beans);
    }

    /**
     * Builds sections keyed by the initial letters from PinyinUtil, for students only (per
     * isStudent), and expands them all. A student joins every section whose letter starts the
     * upper-cased pinyin of their name.
     */
    private void updateStudentInfo(List<Student> students) {
        if (students == null) {
            return;
        }

        List<ShareToStudentBean> beans = new ArrayList<>();
        // 挑出备选项
        List<String> indexItems = new ArrayList<>();
        for (Student student : students) {
            if (student == null || !isStudent(student.getRoleId())) {
                continue;
            }

            // Only names feed the letter list; the students themselves are matched again below.
            indexItems.add(student.getName());
        }

        // 筛选匹配项
        List<String> firstList = PinyinUtil.getFirstLetters(indexItems);
        // Without letters the adapter keeps its previous data.
        if (firstList == null) {
            return;
        }

        // 首字母
        for (int i = 0; i < firstList.size(); i++) {
            String first = firstList.get(i);

            ShareToStudentBean bean = new ShareToStudentBean();
            bean.setName(first);

            List<Student> studentBeanList = new ArrayList<>();
            for (Student student : students) {
                if (student == null || !isStudent(student.getRoleId())) {
                    continue;
                }

                String n = student.getName();
                String letters = PinyinUtil.getPingYin(n);
                // The upper-cased pinyin is compared with the letter exactly as getFirstLetters
                // returned it.
                if (letters.toUpperCase().startsWith(first)) {
                    studentBeanList.add(updateStudentSelect(student));
                }
            }
            bean.setStudents(studentBeanList);
            bean.setTotal(studentBeanList.size());

            beans.add(bean);
        }

        mListAdapter.setData(beans);
        // All sections open at once; because header taps are consumed in initView, they stay open.
        for (int i = 0; i < beans.size(); i++) {
            mExpandableListView.expandGroup(i, true);
        }
    }

    /**
     * Copies the selected flag from the matching mStudents entry onto the given object and returns
     * that same object. The message flow matches by roleId because the same id can come back from
     * both queries with different prefixes; the share flow matches by id. Without a match the
     * object is returned unchanged.
     */
    private Student updateStudentSelect(Student student) {
        if (student == null) {
            return null;
        }

        if (mStudents == null) {
            return student;
        }

        for (Student s : mStudents) {
            if (s == null) {
                continue;
            }

            if (ReceiveType.RECEIVER_MESSAGE == mReceiveType) {
                if (TextUtils.equals(student.getRoleId(), s.getRoleId())) {
                    student.setSelected(s.isSelected());
                    return student;
                }
            } else {
                if (student.getId() == s.getId()) {
                    student.setSelected(s.isSelected());
                    return student;
                }
            }
        }

        return student;
    }

    /**
     * Flips the section's stored expanded flag and then opens or closes the group to match, so the
     * stored flag, not the view state, decides. Out-of-range positions are ignored.
     */
    private void expandItem(int position) {
        if (mExpandableListView == null) {
            return;
        }

        if (mListAdapter == null) {
            return;
        }

        List<ShareToStudentBean> beans = mListAdapter.getData();
        if (ObjectUtils.isOutOfBounds(beans, position)) {
            return;
        }

        ShareToStudentBean bean = beans.get(position);
        if (bean == null) {
            return;
        }

        // 记录数据
        bean.setExpandable(!bean.isExpandable());

        //控制展开与收起
        if (bean.isExpandable()) {
            mExpandableListView.expandGroup(position, true);
        } else {
            mExpandableListView.collapseGroup(position);
        }
    }

    /**
     * true shows the empty view in place of the list, and false does the reverse. A call made
     * before the view exists does nothing.
     */
    public void updateSearchView(boolean isShow) {
        if (mEmptyRoot != null) {
            mEmptyRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        if (mExpandableListView != null) {
            mExpandableListView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sends the current choice for content myId with the title and content type set earlier. Every
     * ticked user in mStudents is added and every id in mDelUserIds is removed. A null set or no
     * ticks gives an empty array, not null.
     */
    public void clickToShare(){
        long[] delUserIds;
        if(null == mDelUserIds){
            delUserIds = new long[]{
            };
        }else {
            delUserIds = new long[mDelUserIds.size()];
            int index = 0;
            Iterator<Long> iterator = mDelUserIds.iterator();
            while (iterator.hasNext()){
                // The index follows the iterator, so the array is in the HashSet's order.
                delUserIds[index] = iterator.next();
                index++;
            }
        }

        long[] userIds;
        List<Long> userList = new ArrayList<>();
        if(null != mStudents){
            for (Student student: mStudents) {
                if (null != student && student.isSelected()) {
                    userList.add(Long.valueOf(student.getId()));
                }
            }
        }
        if(userList.size() < 1){
            userIds = new long[]{
            };
        }else {
            userIds = new long[userList.size()];
            for (int i = 0; i < userList.size(); i++) {
                userIds[i] = userList.get(i);
            }
        }

        // 分享
        shareToStudent(myId, delUserIds, mTitle, userIds, mContentType);
    }

    /**
     * Posts the whole mStudents list, ticked and unticked users alike. Nothing is posted when it
     * is empty or null.
     */
    public void clickToReceiver() {
        if (ObjectUtils.isEmpty(mStudents)) {
            return;
        }
        EventBus.getDefault().post(new MessageReceiverEvent(mStudents));
    }

    /**
     * Returns the live list, not a copy; its contents are replaced on each load.
     */
    public List<Student> getStudents() {
        return mStudents;
    }

    /**
     * 设置list数据
     * @param students list数据
     */
    public void setStudents(List<Student> students) {
        // Rebuilds the sections for the current tab type, and other types do nothing. Both
        // builders write to mListAdapter, so this needs the adapter created by onCreateView.
        switch (mTabType) {
            case Type.GRADE:
                updateClassInfo(students);
                break;
            case Type.STUDENT:
                updateStudentInfo(students);
                break;
        }
    }

    /**
     * 设置班级类型
     * @param type 班级类型
     */
    public void setType(int type) {
        // Read when the view and adapter are created and when loading finishes. Changing it after
        // onCreateView leaves the existing adapter and background as they were.
        mTabType = type;
    }

    /**
     * 设置分享类型
     * @param contentType 分享类型
     */
    public void setContentType(int contentType) {
        mContentType = contentType;
    }

    /**
     * 设置已选学生
     * @param selectedUsers 已选学生用户
     */
    public void setSelectedUsers(SharedUsersResponse selectedUsers){
        // In the share flow, queryShareMembers overwrites this with its own response, so a value
        // set here lasts only until loading finishes.
        mSelectedUsers = selectedUsers;
    }

    /**
     * An empty or null roleId counts as a student, as does any roleId starting with "1_"; roleIds
     * starting with "0_" or "302_" do not.
     */
    private boolean isStudent(String roleId) {
        return TextUtils.isEmpty(roleId) || roleId.startsWith("1_");
    }
}
