/*
 * A dialog for choosing students, or teachers when the receive type is 1, from two ViewPager2
 * pages: a class list and a student list, each a ShareToStudentListFragment. The constructor
 * builds and sizes the views first, then creates both fragments with one shared check listener and
 * gives them the users already shared. Checks reported by a fragment come back through onCheck to
 * updateCheckList. That method merges and deduplicates the students, rebuilds the bottom selected
 * list and its count, and posts a ShareStudentEvent on the EventBus. Removing a bottom item posts
 * the same event with that student unselected, and confirming hands off to the student fragment.
 * Typing in the search box filters the student fragment by name and keeps the pager on the student
 * page while the search lasts.
 */
package cn.briretix.yxt.base.share.tostu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.http.api.response.SharedUsersResponse;
import cn.briretix.yxt.http.model.Student;

import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.share.ShareToStudentListFragment;
import com.briretix.student.lib.model.ShareToStudentBean;
import com.briretix.student.lib.model.event.ShareStudentEvent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：分享到学生的dialog
 */

public class ShareToStudentDialog extends Dialog implements View.OnClickListener{
    //接收类型，1为分享到老师
    private int mReceiveType;
    /**
     * Used to inflate views and read strings, and cast to FragmentActivity in initData, so it must
     * be a FragmentActivity.
     */
    private Context mContext;
    private String mTitle;
    private TextView mTitleView;
    private ImageView mClose;
    private LinearLayout mSearchRoot;
    private EditText mSearchInput;
    private ImageView mClear;
    private TextView mOptionsLeft;
    private TextView mOptionsRight;
    /**
     * Holds the class page at index 0 and the student page at index 1; swiping is off, so only the
     * tabs and the search change the page.
     */
    private ViewPager2 mOptionsList;
    //是否在搜索
    private boolean mIsSearching = false;
    private TextView mSelectedNumber;
    private RecyclerView mSelectedList;
    private TextView mCancel;
    private TextView mSure;
    private ShareSelectedAdapter mShareSelectedAdapter;
    private CustomViewPagerAdapter mViewPagerAdapter;
    //班级列表fragment
    private ShareToStudentListFragment mGradeListFragment;
    //学生列表fragment
    private ShareToStudentListFragment mStudentListFragment;
    private List<BaseFragment> mFragments;
    /**
     * The tab the user last picked; a search moves the pager without changing this, so clearing
     * the search can return to it.
     */
    private int mCurrentItem = 0;
    /**
     * Replaced as a whole on every onCheck report, never merged with the earlier report.
     */
    private List<ShareToStudentBean> mShareInfo;
    //我身份对应的id
    private String myId;
    //分享的标题
    private String mShareTitle;
    //分享的类型
    private int mContentType;
    //已经选中的分享人员
    private SharedUsersResponse mSelectedUsers;
    /**
     * May be null; the short constructor passes null.
     */
    private Listener mListener;

    /**
     * Passes a null user id, share title and listener, and content type 0.
     */
    public ShareToStudentDialog(Context context,String title,int receiveType,SharedUsersResponse usersResponse){
        this(context,title,receiveType,null,null,0,usersResponse, null);
    }

    public ShareToStudentDialog(Context context, String title, int receiveType, String loginUserId, String shareTitle, int contentType, SharedUsersResponse usersResponse, Listener listener) {
        super(context, R.style.dialogNoBg);
        mContext = context;
        mTitle = title;
        mReceiveType = receiveType;
        myId = loginUserId;
        mShareTitle = shareTitle;
        mListener = listener;
        mContentType = contentType;
        mSelectedUsers = usersResponse;
        // initView must run first, because initData sets the adapter on the pager that initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_to_student,null);
        setContentView(contentView);
        mTitleView = contentView.findViewById(R.id.title);
        mClose = contentView.findViewById(R.id.close);
        mSearchRoot = contentView.findViewById(R.id.search_root);
        mSearchInput = contentView.findViewById(R.id.search_input);
        mClear = contentView.findViewById(R.id.clear);
        mOptionsLeft = contentView.findViewById(R.id.options_left);
        mOptionsRight = contentView.findViewById(R.id.options_right);
        mOptionsList = contentView.findViewById(R.id.options_list);
        mSelectedNumber = contentView.findViewById(R.id.selected_number);
        mSelectedList = contentView.findViewById(R.id.selected_list);
        mCancel = contentView.findViewById(R.id.cancel);
        mSure = contentView.findViewById(R.id.sure);

        mClose.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mOptionsLeft.setOnClickListener(this);
        mOptionsRight.setOnClickListener(this);

        if(!TextUtils.isEmpty(mTitle)){
            mTitleView.setText(mTitle);
        }

        // Starts with the left tab marked, matching pager page 0.
        mOptionsLeft.setSelected(true);
        mOptionsList.setUserInputEnabled(false);//取消viewpager2左右滑动手势

        //底部已选列表item
        mSelectedNumber.setText(updateSelectedNum(0));
        mShareSelectedAdapter = new ShareSelectedAdapter(mContext, mShareSelectedListener);
        mSelectedList.setLayoutManager(new LinearLayoutManager(mContext));
        mSelectedList.setAdapter(mShareSelectedAdapter);

        mSearchInput.addTextChangedListener(mSearchTextWatcher);

        //先简单处理：只有这两种情况,分享到老师，receiveType == 1，不需要这些功能
        if(1 == mReceiveType){
            mSearchRoot.setVisibility(View.GONE);
            mOptionsLeft.setText(mContext.getString(R.string.teacher));
        }else{
            mSearchRoot.setVisibility(View.VISIBLE);
            mOptionsLeft.setText(mContext.getString(R.string.class_label));
        }

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Height is 80% of the screen and width keeps the 680:600 ratio; a 1000px screen gives
        // height 800 and width 800*680/600 = 906 after integer division.
        int height = (int) (ScreenUtils.getScreenHeightPixels(mContext) * 0.8);
        //宽传递680dp，高600dp，高为0.8屏幕，按比例算一下宽
        int width = height * 680 / 600;
        wl.width = width;
        wl.height = height;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        window.setWindowAnimations(android.R.style.Animation_Dialog);

        // Back cancels the dialog, but a touch outside it does not.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);

    }

    private void initData() {
        mViewPagerAdapter = new CustomViewPagerAdapter((FragmentActivity) mContext);
        mOptionsList.setAdapter(mViewPagerAdapter);
        //班级
        mGradeListFragment = new ShareToStudentListFragment(mReceiveType,1,myId,mShareTitle,mCheckedListener);
        //学生
        mStudentListFragment = new ShareToStudentListFragment(mReceiveType,2,myId,mShareTitle,mCheckedListener);
        // Both fragments get the same SharedUsersResponse, so users shared earlier can appear as
        // chosen on either page.
        mGradeListFragment.setSelectedUsers(mSelectedUsers);
        mStudentListFragment.setSelectedUsers(mSelectedUsers);
        mFragments = new ArrayList<>();
        mFragments.add(mGradeListFragment);
        mFragments.add(mStudentListFragment);
        // List order sets the page index, 0 for classes and 1 for students, which the tab clicks
        // and the search depend on.
        mViewPagerAdapter.setData(mFragments);
        mStudentListFragment.setContentType(mContentType);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.close || i == R.id.cancel) {
            // Dialog.cancel() ends in dismiss(), so the override below also runs here and drops
            // the fragments.
            cancel();
        } else if (i == R.id.sure) {
            //分享到老师
            if (1 == mReceiveType) {
                if (mStudentListFragment != null) {
                    // For receive type 1 the dialog closes right after handing off; for other
                    // types it stays open until onShare reports success.
                    mStudentListFragment.clickToReceiver();
                }
                dismiss();
            } else {
                if (mStudentListFragment != null) {
                    mStudentListFragment.clickToShare();
                }
            }
        } else if (i == R.id.options_left) {
            updateTab(true);
            // The tab is stored even while searching, when setCurrentItem does nothing, so the
            // search can return to it once the text is cleared.
            mCurrentItem = 0;
            setCurrentItem(0);
        } else if (i == R.id.options_right) {
            updateTab(false);
            mCurrentItem = 1;
            setCurrentItem(1);
        }else if (i == R.id.clear){
            // The flag is cleared first; setText(null) fires the TextWatcher with empty text,
            // which brings back the full list and the stored tab.
            mIsSearching = false;
            if(mSearchInput !=null){
                mSearchInput.setText(null);
            }
        }
    }

    /**
     * 切换viewpager内容
     * @param currentItem 要显示的页
     */
    private void setCurrentItem(int currentItem){
        // While a search is active, tab clicks change only the tab highlight, not the page.
        if(mOptionsList !=null && !mIsSearching){
            mOptionsList.setCurrentItem(currentItem,false);
        }
    }

    @Override
    public void dismiss() {
        // After this the fragment fields are null, so later confirm clicks and text changes do
        // nothing to the fragments.
        if(mFragments !=null){
            mFragments.clear();
        }
        mGradeListFragment = null;
        mStudentListFragment = null;
        super.dismiss();
    }

    //切换tab
    private void updateTab(boolean isCheckLeft){
        if(mOptionsLeft !=null && mOptionsRight !=null){
            mOptionsLeft.setSelected(isCheckLeft);
            mOptionsRight.setSelected(!isCheckLeft);
        }
    }

    //下面的item
    private ShareSelectedAdapter.Listener mShareSelectedListener = new ShareSelectedAdapter.Listener() {
        // Takes the student off the bottom list, recounts from the adapter, marks the student
        // unselected and posts an event that carries only that student.
        @Override
        public void onDelete(Student student) {
            if(mShareSelectedAdapter ==null){
                return;
            }
            //刷新数据
            mShareSelectedAdapter.removeItem(student);
            if(mSelectedNumber !=null){
                mSelectedNumber.setText(updateSelectedNum(mShareSelectedAdapter.getItemCount()));
            }
            student.setSelected(false);
            List<Student> items = new ArrayList<>();
            items.add(student);
            EventBus.getDefault().post(new ShareStudentEvent(items));
        }
    };

    /**
     * Shared by both fragments, so a check on either page updates the same bottom list.
     */
    private ShareToStudentListFragment.Listener mCheckedListener = new ShareToStudentListFragment.Listener() {
        @Override
        public void onCheck(List<ShareToStudentBean> shareInfo) {
            mShareInfo = shareInfo;
            updateCheckList();
        }

        @Override
        public void onShare(boolean isSuccess) {
            // A failed share does nothing and the dialog stays open; on success the dialog closes
            // before the outer listener is told.
            if(isSuccess){
               dismiss();
                if(mListener !=null){
                    mListener.onShare(isSuccess);
                }
            }
        }
    };

    private void updateCheckList() {
        // A null or empty report resets the count to 0 but leaves the bottom list items unchanged.
        if(mShareInfo ==null || mShareInfo.size() <=0){
            if(mSelectedNumber !=null){
                mSelectedNumber.setText(updateSelectedNum(0));
            }
            return;
        }
        // LinkedHashSet keeps the order students were first seen and drops any that are equal
        // under Student.equals, so a student under two classes appears once.
        Set<Student> students = new LinkedHashSet<>();
        for(ShareToStudentBean bean:mShareInfo){
            if(bean ==null){
                continue;
            }
            List<Student> studentList = bean.getStudents();
            if(studentList ==null){
                continue;
            }
            students.addAll(studentList);
        }
        if(mShareSelectedAdapter !=null){
            // updateSelectedList uses the adapter without its own null check, so this guard is
            // what protects it.
            updateSelectedList(students);
        }
        List<Student> shareStudents = new ArrayList<>();
        shareStudents.addAll(students);
        // The event carries every student in the report, selected or not, each with its own
        // selected flag.
        EventBus.getDefault().post(new ShareStudentEvent(shareStudents));
    }


    /**
     * 更新底部已选个数
     * @param selectedNum 已选个数
     */
    private SpannableStringBuilder updateSelectedNum(int selectedNum) {
        // For type 1 the count is shown as the bare number; otherwise it is formatted through
        // number_bit. That text is placed in the matching template, and its first occurrence is
        // coloured black. For example, type 1 with 3 selected sets a one-character span on the
        // first "3".
        String replaceOne = "";
        if(1 == mReceiveType){
            replaceOne = String.valueOf(selectedNum);
        }else{
            replaceOne = mContext.getString(R.string.number_bit,selectedNum);
        }

        String hasText = mContext.getString(1 == mReceiveType?
                R.string.selected_memeber_number:R.string.selected_student_number,replaceOne);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(hasText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
        int indexOf = hasText.indexOf(replaceOne);
        spannableStringBuilder.setSpan(foregroundColorSpan,indexOf,indexOf+replaceOne.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Merges the incoming set into the current bottom list. Existing items keep their order, newly
     * selected students whose id is not already present are added at the end, and any item whose
     * id matches an unselected student is removed. Example: bottom [A(1), B(2)], incoming selected
     * C(3) and unselected B(2) gives [A, B, C], then shows [A, C] with count 2.
     */
    private void updateSelectedList(Set<Student> students){
        if(students !=null && students.size() >0){
            //已选中的
            Set<Student> selectedMembers = new LinkedHashSet<>();
            //未选中
            Set<Student> unSelectedMembers = new LinkedHashSet<>();
            for(Student student:students){
                if(student ==null){
                    continue;
                }
                if(student.isSelected()){
                    selectedMembers.add(student);
                }else{
                    unSelectedMembers.add(student);
                }
            }
            List<Student> adapterData = (mShareSelectedAdapter !=null?mShareSelectedAdapter.getItems():null);

            List<Student> displayData = new ArrayList<>();
            if(adapterData !=null && adapterData.size() >0){
                //选中的数据
                Set<Student> selectedData = new LinkedHashSet<>();
                selectedData.addAll(adapterData);
                //找出所有选中的
                for(Student checkStudent:selectedMembers){
                    if(checkStudent ==null){
                        continue;
                    }
                    boolean lastCheck = false;
                    for(Student oldStudent:selectedData){
                        if(oldStudent ==null){
                            continue;
                        }
                        // Presence is decided by id, so a different Student object with the same
                        // id counts as already listed.
                        if(checkStudent.getId() == oldStudent.getId()){
                            lastCheck = true;
                        }
                    }
                    if(!lastCheck){
                        selectedData.add(checkStudent);
                    }
                }
                displayData.addAll(selectedData);
                //将未选中的删除
                for(Student oldStudent:selectedData){
                    if(oldStudent ==null){
                        continue;
                    }
                    for(Student unSelectedStudent:unSelectedMembers){
                        if(unSelectedStudent ==null){
                            continue;
                        }
                        if(oldStudent.getId() == unSelectedStudent.getId()){
                            // remove drops the first entry equal to oldStudent; break stops after
                            // the first unselected match with that id.
                            displayData.remove(oldStudent);
                            break;
                        }
                    }
                }
            }else{
                // With an empty bottom list, only the selected students are shown; unselected ones
                // have nothing to remove.
                displayData.addAll(selectedMembers);
            }

            //刷新数量
            if(mSelectedNumber !=null){
                mSelectedNumber.setText(updateSelectedNum(displayData.size()));
            }

            //刷新数据
            mShareSelectedAdapter.setItems(displayData);
        }else{
            // An empty or null set shows a count of 0 without touching the bottom list items.
            if(mSelectedNumber !=null){
                mSelectedNumber.setText(updateSelectedNum(0));
            }
        }

    }


    //搜索框
    private TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Null after dismiss, so typing then has no effect.
            if(mStudentListFragment == null){
                return;
            }
            //所有的学生
            List<Student> students = mStudentListFragment.getStudents();


            // With no students loaded, text moves to the student page and shows the empty-search
            // view, empty text goes back, and the clear button is left as it is.
            if(students !=null && students.size() >0){
                if(mClear !=null){
                    // The clear button shows only while there is text.
                    mClear.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
                }

                // The flag is cleared before setCurrentItem, or that call would be skipped and the
                // pager would stay on the student page.
                if(TextUtils.isEmpty(s)){
                    mIsSearching = false;
                    mStudentListFragment.setStudents(students);
                    setCurrentItem(mCurrentItem);
                    mStudentListFragment.updateSearchView(false);
                    return;
                }

                List<Student> results = new ArrayList<>();
                //查找
                for(Student student:students){
                    if(student ==null){
                        continue;
                    }
                    //名字中包含
                    if(student.getName().contains(s)){
                        results.add(student);
                    }
                }

                // On the first matching keystroke setCurrentItem(1) runs before the flag is set,
                // so the pager moves; on later keystrokes it is already on page 1.
                if(results.size() <=0){//没有找到
                    setCurrentItem(1);
                    mIsSearching = true;
                    mStudentListFragment.updateSearchView(true);
                }else{//找到
                    // The matches replace the list the student fragment shows; clearing the text
                    // puts the full list back.
                    mStudentListFragment.setStudents(results);
                    mStudentListFragment.updateSearchView(false);
                    setCurrentItem(1);
                    mIsSearching = true;
                }
            }else if(TextUtils.isEmpty(s)){
                // Student list empty and text cleared: leave search mode and return to the stored
                // tab.
                mIsSearching = false;
                setCurrentItem(mCurrentItem);
                mStudentListFragment.updateSearchView(false);
            }else{
                setCurrentItem(1);
                mIsSearching = true;
                mStudentListFragment.updateSearchView(true);
            }
        }
    };

    /**
     * This class calls onShare only after a successful share, so the argument is always true.
     */
    public interface Listener{
        void onShare(boolean isSuccess);
    }
}
