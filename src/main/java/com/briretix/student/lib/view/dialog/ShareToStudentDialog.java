/*
 * Dialog for choosing who receives a share. A ViewPager2 with swiping turned off holds two list
 * fragments, switched by the left and right tabs. A search box filters the second fragment's
 * students by name, and a bottom list shows the chosen students through ShareSelectedAdapter. The
 * fragments report checks through mCheckedListener; updateCheckList flattens them,
 * updateSelectedList merges them into the selected list, and a ShareStudentEvent is posted on the
 * EventBus, as it is when a row is removed. The sure button hands off to the second fragment. A
 * receive type of 1 hides the search box and switches the labels to teacher/member wording. The
 * constructor must run initView before initData, and the context must be a FragmentActivity.
 */
package com.briretix.student.lib.view.dialog;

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

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;

import com.briretix.student.lib.R;
import cn.briretix.yxt.http.api.response.SharedUsersResponse;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.share.ShareToStudentListFragment;
import com.briretix.student.lib.model.ShareToStudentBean;
import cn.briretix.yxt.http.model.Student;
import com.briretix.student.lib.model.event.ShareStudentEvent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ShareToStudentDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String mTitle;
    private TextView mTitleView;
    private ImageView mClose;
    private LinearLayout mSearchRoot;
    private EditText mSearchInput;
    private ImageView mClear;
    private TextView mOptionsLeft;
    private TextView mOptionsRight;
    private ViewPager2 mOptionsList;
    private TextView mSelectedNumber;
    private RecyclerView mSelectedList;
    private TextView mCancel;
    private TextView mSure;
    private CustomViewPagerAdapter mViewPagerAdapter;
    private List<BaseFragment> mFragments;
    private ShareToStudentListFragment mGradeListFragment;
    private ShareToStudentListFragment mStudentListFragment;

    /**
     * The tab the user last picked, page 0 or 1; clearing a search goes back to it.
     */
    private int mCurrentItem = 0;
    private ShareSelectedAdapter mShareSelectedAdapter;
    /**
     * While true, setCurrentItem ignores page changes, so a search keeps page 1 showing.
     */
    private boolean mIsSearching = false;

    private int mReceiveType;
    private String myId;
    private String mShareTitle;
    private int mContentType;
    private Listener mListener;
    private SharedUsersResponse mSelectedUsers;
    /**
     * The last checked groups reported by a fragment; updateCheckList rebuilds the selected list
     * from them.
     */
    private List<ShareToStudentBean> mShareInfo;

    /**
     * Passes no id, no share title, content type 0 and no listener, so a successful share still
     * dismisses the dialog but notifies no one.
     */
    public ShareToStudentDialog(Context context, String title, int receiveType, SharedUsersResponse selectedUsers) {
        this(context, title, receiveType, null, null, 0, selectedUsers, null);
    }

    public ShareToStudentDialog(Context context, String title, int receiveType, String myId, String shareTitle, int contentType, SharedUsersResponse selectedUsers, Listener listener) {
        super(context, R.style.dialogNoBg);

        this.mContext = context;
        this.mTitle = title;
        this.mReceiveType = receiveType;
        this.myId = myId;
        this.mShareTitle = shareTitle;
        this.mListener = listener;
        this.mContentType = contentType;
        this.mSelectedUsers = selectedUsers;
        // initView must run first: initData puts the pager adapter on mOptionsList, which initView
        // finds.
        initView();
        initData();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_to_student, null);
        setContentView(rootView);
        mTitleView = rootView.findViewById(R.id.title);
        mClose = rootView.findViewById(R.id.close);
        mSearchRoot = rootView.findViewById(R.id.search_root);
        mSearchInput = rootView.findViewById(R.id.search_input);
        mClear = rootView.findViewById(R.id.clear);
        mOptionsLeft = rootView.findViewById(R.id.options_left);
        mOptionsRight = rootView.findViewById(R.id.options_right);
        mOptionsList = rootView.findViewById(R.id.options_list);
        mSelectedNumber = rootView.findViewById(R.id.selected_number);
        mSelectedList = rootView.findViewById(R.id.selected_list);
        mCancel = rootView.findViewById(R.id.cancel);
        mSure = rootView.findViewById(R.id.sure);

        mClose.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
        mOptionsLeft.setOnClickListener(this);
        mOptionsRight.setOnClickListener(this);

        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setText(mTitle);
        }

        mOptionsLeft.setSelected(true);
        mOptionsList.setUserInputEnabled(false);
        // The count starts at 0 until a fragment reports checks.
        mSelectedNumber.setText(updateSelectedNum(0));

        mShareSelectedAdapter = new ShareSelectedAdapter(mContext, mShareSelectedListener);
        mSelectedList.setLayoutManager(new LinearLayoutManager(mContext));
        mSelectedList.setAdapter(mShareSelectedAdapter);

        mSearchInput.addTextChangedListener(mSearchTextWatcher);

        // Receive type 1 hides search and names the left tab "teacher"; any other value shows
        // search and names it "class".
        if (1 == mReceiveType) {
            mSearchRoot.setVisibility(View.GONE);
            mOptionsLeft.setText(mContext.getString(R.string.teacher));
        } else {
            mSearchRoot.setVisibility(View.VISIBLE);
            mOptionsLeft.setText(mContext.getString(R.string.class_label));
        }

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The height is 80% of the screen and the width keeps a 680:600 ratio; for a 2000 px
        // screen that is 1600 px high and 1600*680/600 = 1813 px wide.
        int dialogHeight = (int) (ScreenUtils.getScreenHeightPixels(mContext) * 0.8d);
        int dialogWidth = dialogHeight * 680 / 600;
        wlp.width = dialogWidth;
        wlp.height = dialogHeight;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wlp);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
    }

    private void initData() {
        // Throws ClassCastException unless the dialog was built with a FragmentActivity context.
        mViewPagerAdapter = new CustomViewPagerAdapter((FragmentActivity) mContext);
        mOptionsList.setAdapter(mViewPagerAdapter);

        // The second argument tells the two fragments apart (1 on page 0, 2 on page 1); both get
        // the same selected users and check listener, and only page 1 gets the content type.
        mGradeListFragment = new ShareToStudentListFragment(mReceiveType, 1, myId, mShareTitle, mCheckedListener);
        mStudentListFragment = new ShareToStudentListFragment(mReceiveType, 2, myId, mShareTitle, mCheckedListener);
        mGradeListFragment.setSelectedUsers(mSelectedUsers);
        mStudentListFragment.setSelectedUsers(mSelectedUsers);
        mFragments = new ArrayList<>();
        mFragments.add(mGradeListFragment);
        mFragments.add(mStudentListFragment);
        mViewPagerAdapter.setData(mFragments);
        mStudentListFragment.setContentType(mContentType);
    }

    private ShareToStudentListFragment.Listener mCheckedListener = new ShareToStudentListFragment.Listener() {
        @Override
        public void onCheck(List<ShareToStudentBean> checked) {
            mShareInfo = checked;
            updateCheckList();
        }

        @Override
        public void onShare(boolean success) {
            // A failed share leaves the dialog open; on success the dialog is dismissed before the
            // host listener is told.
            if (!success) {
                return;
            }
            dismiss();
            if (mListener != null) {
                mListener.onShare(success);
            }
        }
    };

    /**
     * Handles removal from the bottom list: it drops the row, recounts, and posts a one-student
     * event whose flag is already false.
     */
    private ShareSelectedAdapter.Listener mShareSelectedListener = new ShareSelectedAdapter.Listener() {
        @Override
        public void onDelete(Student student) {
            if (mShareSelectedAdapter == null) {
                return;
            }

            mShareSelectedAdapter.removeItem(student);

            if (mSelectedNumber != null) {
                mSelectedNumber.setText(updateSelectedNum(mShareSelectedAdapter.getItemCount()));
            }

            student.setSelected(false);

            List<Student> students = new ArrayList<>();
            students.add(student);

            EventBus.getDefault().post(new ShareStudentEvent(students));
        }
    };

    private TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // After dismiss the fragment reference is null, so typing does nothing.
            if (mStudentListFragment == null) {
                return;
            }

            List<Student> students = mStudentListFragment.getStudents();
            // With no students loaded, empty text restores the user's tab, and other text shows
            // the empty search view on page 1. mIsSearching is cleared before setCurrentItem but
            // set only after setCurrentItem(1), because setCurrentItem does nothing while
            // searching.
            if (students == null || students.size() <= 0) {
                if (TextUtils.isEmpty(s)) {
                    mIsSearching = false;
                    setCurrentItem(mCurrentItem);
                    mStudentListFragment.updateSearchView(false);
                    return;
                }
                setCurrentItem(1);
                mIsSearching = true;
                mStudentListFragment.updateSearchView(true);
                return;
            }

            // The clear button shows only while there is text, and only once students exist.
            if (mClear != null) {
                mClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            // Empty text puts the fetched list back into the fragment and returns to the tab the
            // user picked.
            if (TextUtils.isEmpty(s)) {
                mIsSearching = false;
                mStudentListFragment.setStudents(students);
                setCurrentItem(mCurrentItem);
                mStudentListFragment.updateSearchView(false);
                return;
            }

            // A case-sensitive substring match on the name: "an" matches a name containing "an"
            // but not one with only "AN".
            List<Student> search = new ArrayList<>();
            for (Student student : students) {
                if (student == null) {
                    continue;
                }

                String name = student.getName();
                if (name.contains(s)) {
                    search.add(student);
                }
            }

            // No match switches to page 1 and shows the fragment's empty search view.
            if (search.size() <= 0) {
                setCurrentItem(1);
                mIsSearching = true;
                mStudentListFragment.updateSearchView(true);
                return;
            }

            // The matches replace the fragment's list; setCurrentItem(1) must run before
            // mIsSearching is set, or the page would not change.
            mStudentListFragment.setStudents(search);
            mStudentListFragment.updateSearchView(false);
            setCurrentItem(1);
            mIsSearching = true;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
            case R.id.cancel:
                // cancel() also ends in the overridden dismiss, so the fragment references are
                // dropped either way.
                cancel();
                break;
            case R.id.clear:
                // Clearing the text fires afterTextChanged with empty text, which returns to
                // mCurrentItem; the flag is reset first so that page change is not blocked.
                mIsSearching = false;
                if (mSearchInput != null) {
                    mSearchInput.setText(null);
                }
                break;
            case R.id.options_left:
                // The tab highlight and mCurrentItem change even during a search, but the page
                // itself stays put until the search is cleared.
                updateTab(true);
                mCurrentItem = 0;
                setCurrentItem(mCurrentItem);
                break;
            case R.id.options_right:
                updateTab(false);
                mCurrentItem = 1;
                setCurrentItem(mCurrentItem);
                break;
            case R.id.sure:
                // For receive type 1 the dialog closes right after clickToReceiver; otherwise it
                // stays open until the fragment reports onShare(true).
                if (1 == mReceiveType) {
                    if (mStudentListFragment != null) {
                        mStudentListFragment.clickToReceiver();
                    }
                    dismiss();
                } else {
                    if (mStudentListFragment != null) {
                        mStudentListFragment.clickToShare();
                    }
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Drops the fragment list and references, so later text changes and sure clicks skip their
        // fragment calls.
        if (mFragments != null) {
            mFragments.clear();
        }
        mGradeListFragment = null;
        mStudentListFragment = null;
        super.dismiss();
    }

    private void updateTab(boolean isFirst) {
        if (mOptionsLeft != null && mOptionsRight != null) {
            mOptionsLeft.setSelected(isFirst);
            mOptionsRight.setSelected(!isFirst);
        }
    }

    /**
     * Merges the students of every checked group into a LinkedHashSet, which keeps first-seen
     * order and drops duplicates by Student equality. The posted event carries both selected and
     * unselected students. When nothing is checked, only the count is reset, and the adapter rows
     * stay as they are.
     */
    private void updateCheckList() {
        if (mShareInfo != null && mShareInfo.size() > 0) {
            Set<Student> students = new LinkedHashSet<>();
            for (ShareToStudentBean bean : mShareInfo) {
                if (bean == null) {
                    continue;
                }

                List<Student> list = bean.getStudents();
                if (list == null) {
                    continue;
                }

                students.addAll(list);
            }

            if (mShareSelectedAdapter != null) {
                updateSelectedList(students);
            }

            List<Student> students1 = new ArrayList<>();
            students1.addAll(students);
            EventBus.getDefault().post(new ShareStudentEvent(students1));

            return;
        }

        if (mSelectedNumber != null) {
            mSelectedNumber.setText(updateSelectedNum(0));
        }
    }

    /**
     * Builds the "selected" label with the count in black. Type 1 uses the bare number, e.g. 3
     * becomes "3"; other types wrap it first with the number_bit string. The span starts at the
     * first place that text occurs in the label.
     */
    private SpannableStringBuilder updateSelectedNum(int number) {
        String num;
        if (1 == mReceiveType) {
            num = String.valueOf(number);
        } else {
            num = mContext.getString(R.string.number_bit, number);
        }

        String selectedText;
        if (1 == mReceiveType) {
            selectedText = mContext.getString(R.string.selected_memeber_number, num);
        } else {
            selectedText = mContext.getString(R.string.selected_student_number, num);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(selectedText);
        ForegroundColorSpan blackspan = new ForegroundColorSpan(Color.BLACK);
        int start = selectedText.indexOf(num);
        builder.setSpan(blackspan, start, start + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Splits the incoming students by their selected flag. It keeps the adapter's current rows in
     * order, appends each selected student whose id is not already there, then removes any whose
     * id matches an unselected one. Example: rows [A, B], C selected and B unselected give [A, B,
     * C], then [A, C].
     */
    private void updateSelectedList(Set<Student> students) {
        if (students == null || students.size() <= 0) {
            if (mSelectedNumber != null) {
                mSelectedNumber.setText(updateSelectedNum(0));
            }
            return;
        }

        Set<Student> selected = new LinkedHashSet<>();
        Set<Student> unselected = new LinkedHashSet<>();
        for (Student student : students) {
            if (student == null) {
                continue;
            }

            if (student.isSelected()) {
                selected.add(student);
            } else {
                unselected.add(student);
            }
        }

        List<Student> oldSelected = null;
        if (mShareSelectedAdapter != null) {
            oldSelected = mShareSelectedAdapter.getItems();
        }

        List<Student> newSelected = new ArrayList<>();
        // With no rows yet, the selected students are used as they are, and the unselected ones
        // have nothing to remove.
        if (oldSelected == null || oldSelected.size() <= 0) {
            newSelected.addAll(selected);
        } else {
            Set<Student> newStudent = new LinkedHashSet<>();
            newStudent.addAll(oldSelected);
            for (Student student : selected) {
                if (student == null) {
                    continue;
                }

                boolean sameStudent = false;
                for (Student student1 : newStudent) {
                    if (student1 == null) {
                        continue;
                    }

                    if (student.getId() == student1.getId()) {
                        sameStudent = true;
                    }
                }

                if (!sameStudent) {
                    newStudent.add(student);
                }
            }
            newSelected.addAll(newStudent);

            for (Student student : newStudent) {
                if (student == null) {
                    continue;
                }

                for (Student student1 : unselected) {
                    if (student1 == null) {
                        continue;
                    }

                    if (student.getId() == student1.getId()) {
                        newSelected.remove(student);
                        break;
                    }
                }
            }
        }

        if (mSelectedNumber != null) {
            mSelectedNumber.setText(updateSelectedNum(newSelected.size()));
        }
        // The new list replaces the adapter's rows after the count label is updated to its size.
        mShareSelectedAdapter.setItems(newSelected);
    }

    /**
     * Switches the page with no animation, and does nothing while a search is active.
     */
    private void setCurrentItem(int currentItem) {
        if (mOptionsList != null && !mIsSearching) {
            mOptionsList.setCurrentItem(currentItem, false);
        }
    }

    /**
     * Implemented by the host; it is called only with true, after the dialog has closed.
     */
    public interface Listener {
        void onShare(boolean success);
    }
}
