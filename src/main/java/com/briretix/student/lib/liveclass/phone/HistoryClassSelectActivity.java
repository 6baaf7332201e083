/*
 * Lets the user pick one class from a searchable list of history classes and hands the pick back
 * to the caller. initData reads the preselected group id and time range from the launching Intent,
 * starts the load in AHistoryViewModel and observes its list and loading flag. Each new list goes
 * through updateClassData, which reapplies the current selection. Search edits re-filter through
 * processGroups, and row taps toggle the selection through the adapter listener. mGroupId and
 * mGroupName are shared state, and mGroupName is set as a side effect of updateClassState. Confirm
 * writes both into the launching Intent and finishes with RESULT_OK.
 */
package com.briretix.student.lib.liveclass.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.liveclass.pad.history.AHistoryViewModel;
import com.briretix.student.lib.liveclass.phone.adapter.HistoryClassSelectAdapter;
import com.briretix.student.lib.model.HistoryClassBean;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.List;

public class HistoryClassSelectActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTitle;
    private RelativeLayout mConfirmRoot;
    private LinearLayout mSearchBg;
    private EditText mSearchText;
    private ImageView mSearchCancel;
    private SwipeRefreshLayout mRefreshLayout;
    private StateLayout mStatelayout;
    private RecyclerView mClassList;
    private HistoryClassSelectAdapter mHistoryClassSelectAdapter;

    private Intent mIntent;
    /**
     * 0 means no class is picked; Clear and a deselecting tap both reset it to 0.
     */
    private int mGroupId;//班级id
    /**
     * Holds the plain text of the selected row's name, or the class_label string when nothing is
     * picked.
     */
    private String mGroupName;
    /**
     * Both bounds default to 0 when the Intent lacks them and are passed unchanged to the view
     * model.
     */
    private long mGroupStartTime;
    private long mGroupEndTime;
    private AHistoryViewModel mHistoryViewModel;
    private TextView mClearBtn,mConfirmBtn;

    private TextWatcher mTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mSearchCancel != null) {
                // The cancel icon shows only while the search box has text.
                mSearchCancel.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
            // Every edit re-filters with the full current text, including the empty text left
            // after the cancel button clears the box.
            mHistoryViewModel.processGroups(HistoryClassSelectActivity.this,false,s.toString());
        }
    };

    private HistoryClassSelectAdapter.Listener mClassSelectListener = new HistoryClassSelectAdapter.Listener() {

        @Override
        public void onSelect(int group_id) {
            mGroupId = group_id;
            // mGroupName is nulled first so the check below can tell whether any row is still
            // selected; for example, tapping the already selected row with id 7 flips it off,
            // nothing sets the name, and the id falls back to 0.
            mGroupName = null;
            updateClassState(group_id);
            if (mGroupName == null) {
                // The tap deselected the class, so nothing is picked any more.
                mGroupId = 0;
                mGroupName = getString(R.string.class_label);
            }
            hideSoftKeyboard();//隐藏软键盘
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_class_select);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mTitle = findViewById(R.id.title);
        mConfirmRoot = (RelativeLayout) findViewById(R.id.confirm_root);
        mSearchBg = (LinearLayout) findViewById(R.id.search_bg);
        mSearchText = (EditText) findViewById(R.id.search_text);
        mSearchCancel = (ImageView) findViewById(R.id.search_cancel);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mStatelayout = (StateLayout) findViewById(R.id.state_layout);
        mClassList = (RecyclerView) findViewById(R.id.class_list);
        mClearBtn = (TextView) findViewById(R.id.clear);
        mConfirmBtn = (TextView) findViewById(R.id.confirm);


        // The casts assume both backgrounds are GradientDrawable shapes; any other drawable throws
        // ClassCastException.
        GradientDrawable convertBgD = (GradientDrawable) mSearchBg.getBackground();
        // mutate() gives this view its own drawable state, so the recolor doesn't reach other
        // views sharing the same background resource.
        convertBgD.mutate();
        convertBgD.setColor(getColor(R.color.bdefault));

        GradientDrawable clearD = (GradientDrawable) mClearBtn.getBackground();
        clearD.mutate();
        clearD.setColor(getColor(R.color.colorPrimary10));

        // The adapter exists before any data arrives, so updateClassState can read its items once
        // the list loads.
        mHistoryClassSelectAdapter = new HistoryClassSelectAdapter<>(this, mClassSelectListener);
        mClassList.setLayoutManager(new LinearLayoutManager(mContext));
        mClassList.setAdapter(mHistoryClassSelectAdapter);
    }

    private void initListener() {
        mSearchText.addTextChangedListener(mTextChangedListener);
        mConfirmRoot.setOnClickListener(this);
        mSearchCancel.setOnClickListener(this);
        mClearBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The loading observer in initData mirrors this flag into the refresh spinner.
                mHistoryViewModel.isLoading().setValue(true);
                mHistoryViewModel.getGroups(HistoryClassSelectActivity.this,false);
            }
        });
    }

    private void initData() {
        mIntent = getIntent();
        if (mIntent != null) {
            mGroupId = mIntent.getIntExtra("group_id", 0);
            mGroupStartTime = mIntent.getLongExtra("group_start_time", 0);
            mGroupEndTime = mIntent.getLongExtra("group_end_time", 0);
        }
        // A new view model is created on each onCreate, so its data lives only as long as this
        // activity instance.
        mHistoryViewModel = new AHistoryViewModel();
        mTitle.setText(R.string.class_label);
        mHistoryViewModel.setStartTime(mGroupStartTime);
        mHistoryViewModel.setEndTime(mGroupEndTime);
        // Observers are attached after the load starts; LiveData hands an active observer its
        // latest value, so a list set in between still reaches updateClassData.
        mHistoryViewModel.getGroups(this,false);
        mHistoryViewModel.getMHistoryClassList().observe(this, new Observer<List<HistoryClassBean>>() {
            @Override
            public void onChanged(List<HistoryClassBean> historyClassBeans) {
                updateClassData(historyClassBeans);
            }
        });
        mHistoryViewModel.isLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                mRefreshLayout.setRefreshing(isLoading);
            }
        });
    }

    private void updateClassData(List<HistoryClassBean> groups) {
        if (groups != null && groups.size() > 0) {
            mStatelayout.showContent();
        } else {
            mStatelayout.setEmptyImage(R.drawable.bg_empty);
            mStatelayout.showEmpty(R.string.build_class_no_class);
        }
        if (mHistoryClassSelectAdapter != null) {
            // A null list clears the adapter, while an empty list is passed to setItems; both show
            // the empty state above.
            if (groups == null) {
                mHistoryClassSelectAdapter.clear();
            } else {
                mHistoryClassSelectAdapter.setItems(groups);
            }
        }
        // The matching row is toggled, not set, so this selects it only if the loaded bean arrives
        // unselected.
        updateClassState(mGroupId);
    }

    /**
     * Walks every item, toggles the row whose id equals groupId and clears all others, then
     * redraws the whole list because any row may have changed.
     */
    private void updateClassState(int groupId) {
        if (mHistoryClassSelectAdapter == null) {
            return;
        }
        List<HistoryClassBean> dataSource = mHistoryClassSelectAdapter.getItems();
        if (dataSource != null && dataSource.size() > 0) {
            for (int i = 0; i < dataSource.size(); i++) {
                HistoryClassBean bean = dataSource.get(i);
                if (bean == null) {
                    continue;
                }
                // groupId 0 matches no row unless a row has id 0, so Clear deselects every row.
                if (groupId == bean.getId()) {
                    bean.setSelected(!bean.isSelected());
                } else {
                    bean.setSelected(false);
                }
                if (bean.isSelected()) {
                    // toString drops the span styling; the color only affects the spans, so it
                    // does not change the saved name.
                    mGroupName = bean.getSpannableName(this,getColor(R.color.subtextColor)).toString();
                }
            }
            mHistoryClassSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();//隐藏软键盘
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishing without setResult returns RESULT_CANCELED to the caller.
            case R.id.confirm_root:
                finish();
                break;
            case R.id.search_cancel:
                if (mSearchText != null) {
                    mSearchText.setText(null);
                }
                break;
            case R.id.clear:
                // Clear only resets the pick; the caller learns of it only after Confirm.
                mGroupId = 0;//班级id
                mGroupName = getString(R.string.class_label);
                updateClassState(mGroupId);
                break;
            case R.id.confirm:
                // The launching Intent is reused as the result, so its other extras, such as the
                // time range, go back with it.
                mIntent.putExtra("group_id", mGroupId);
                // An empty name falls back to the class_label string, matching the no-pick case.
                mGroupName = TextUtils.isEmpty(mGroupName) ? getString(R.string.class_label) : mGroupName;
                mIntent.putExtra("group_name", mGroupName);
                setResult(Activity.RESULT_OK, mIntent);
                finish();
                break;
        }
    }
}
