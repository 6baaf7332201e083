/*
 * Lets the user pick at most one class from a history class list, with search, pull-to-refresh and
 * an optional clear, and returns the choice to the caller. Views and listeners are set up first;
 * then the start and end times from the launching intent are passed to the view model, which loads
 * groups and publishes them and a loading flag as LiveData. Each published list replaces the
 * adapter items and reapplies the current selection. Row taps and the clear button update mGroupId
 * and mGroupName together, and confirm writes both back into the launching intent as the result.
 */
package cn.briretix.yxt.live.record.phone.classselect;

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

import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.live.record.model.HistoryClassBean;
import cn.briretix.yxt.live.record.vm.AHistoryViewModel;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import java.util.List;

public class HistoryClassSelectActivity extends BaseWebViewActivity
        implements View.OnClickListener {
    private TextView mTitle;
    private RelativeLayout mConfirmRoot;
    private LinearLayout mSearchBg;
    private EditText mSearchText;
    private ImageView mSearchCancel;
    private SwipeRefreshLayout mRefreshLayout;
    private StateLayout mStatelayout;
    private RecyclerView mClassList;
    private TextView mClearBtn;
    private TextView mConfirmBtn;

    private HistoryClassSelectAdapter mHistoryClassSelectAdapter;

    private AHistoryViewModel mHistoryViewModel;
    private Intent mIntent;
    /**
     * Defaults to 0 when the launching intent has no extra; 0 is also the value for no class
     * selected.
     */
    private int mGroupId;//选中的班group_id
    /**
     * Filled from the selected bean while updateClassState runs, so it tracks mGroupId only after
     * that method has run.
     */
    private String mGroupName;//选中的班group_name
    private long mGroupStartTime;//开始时间
    private long mGroupEndTime;//结束时间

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
        mConfirmRoot = findViewById(R.id.confirm_root);
        mSearchBg = findViewById(R.id.search_bg);
        mSearchText = findViewById(R.id.search_text);
        mSearchCancel = findViewById(R.id.search_cancel);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mStatelayout = findViewById(R.id.state_layout);
        mClassList = findViewById(R.id.class_list);
        mClearBtn = findViewById(R.id.clear);
        mConfirmBtn = findViewById(R.id.confirm);
        // mutate() gives this view its own drawable state, so recoloring it does not tint other
        // views that share the same background resource.
        GradientDrawable searchBgDrawable = (GradientDrawable) mSearchBg.getBackground();
        searchBgDrawable.mutate();
        searchBgDrawable.setColor(getColor(R.color.bdefault));
        GradientDrawable clearDrawable = (GradientDrawable) mClearBtn.getBackground();
        clearDrawable.mutate();
        clearDrawable.setColor(getColor(R.color.colorPrimary10));
        mHistoryClassSelectAdapter = new HistoryClassSelectAdapter(this, mClassSelectListener);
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
                // Raising the loading flag first keeps the spinner in step with the view model,
                // whose isLoading observer drives setRefreshing.
                mHistoryViewModel.isLoading().setValue(true);
                mHistoryViewModel.getGroups(HistoryClassSelectActivity.this, false);
            }
        });
    }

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
                mSearchCancel.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
            // Every edit re-filters the loaded groups by the full current text; an empty string,
            // as after the cancel button clears it, passes the unfiltered query.
            mHistoryViewModel.processGroups(HistoryClassSelectActivity.this, false, s.toString());
        }
    };

    private void initData() {
        mIntent = getIntent();
        if (mIntent != null) {
            mGroupId = mIntent.getIntExtra("group_id", 0);
            mGroupStartTime = mIntent.getLongExtra("group_start_time", 0);
            mGroupEndTime = mIntent.getLongExtra("group_end_time", 0);
        }

        // Created only after the listeners are attached, so those callbacks must not fire before
        // initData has run.
        mHistoryViewModel = new AHistoryViewModel();
        mTitle.setText(R.string.class_label);
        // The time range must be set before getGroups so the first load uses the caller's range.
        mHistoryViewModel.setStartTime(mGroupStartTime);
        mHistoryViewModel.setEndTime(mGroupEndTime);
        mHistoryViewModel.getGroups(this, false);
        mHistoryViewModel.getMHistoryClassList().observe(this, new Observer<List<HistoryClassBean>>() {
            @Override
            public void onChanged(List<HistoryClassBean> classBeans) {
                updateClassData(classBeans);
            }
        });
        mHistoryViewModel.isLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mRefreshLayout.setRefreshing(aBoolean);
            }
        });
    }

    private void updateClassData(List<HistoryClassBean> classBeans) {
        // Null and empty lists both show the empty state, but only null clears the adapter; an
        // empty list is passed to setItems.
        if (classBeans != null && classBeans.size() > 0) {
            mStatelayout.showContent();
        } else {
            mStatelayout.setEmptyImage(R.drawable.bg_empty);
            mStatelayout.showEmpty(R.string.build_class_no_class);
        }
        if (mHistoryClassSelectAdapter != null) {
            if (classBeans == null) {
                mHistoryClassSelectAdapter.clear();
            } else {
                mHistoryClassSelectAdapter.setItems(classBeans);
            }
        }
        // Runs the selection toggle for the remembered mGroupId against the new items, so the
        // caller's preselected class can be highlighted after a load.
        updateClassState(mGroupId);
    }

    private HistoryClassSelectAdapter.Listener mClassSelectListener = new HistoryClassSelectAdapter.Listener() {
        @Override
        public void onSelect(int group_id) {
            mGroupId = group_id;
            // Cleared first so a name left from an earlier pick cannot survive; updateClassState
            // refills it only if some bean ends up selected.
            mGroupName = null;
            updateClassState(group_id);
            if (mGroupName == null) {
                // The tap deselected the class, so nothing is picked any more.
                mGroupId = 0;
                mGroupName = getString(R.string.class_label);
            }
            SoftKeyboardUtil.closeSoftKeyboard(HistoryClassSelectActivity.this);
        }
    };

    /**
     * Toggles the bean whose id matches and deselects every other one, so at most one stays
     * selected. Example: ids 5 and 7 with 5 selected; tapping 7 selects 7, clears 5 and sets the
     * name from 7. Tapping 7 again clears it, no name is set, and the caller falls back to id 0.
     */
    private void updateClassState(int group_id) {
        if (mHistoryClassSelectAdapter == null) {
            return;
        }
        List<HistoryClassBean> groups = mHistoryClassSelectAdapter.getItems();
        if (groups == null || groups.isEmpty()) {
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            HistoryClassBean groupBean = groups.get(i);
            if (groupBean != null) {
                if (group_id == groupBean.getId()) {
                    groupBean.setSelected(!groupBean.isSelected());
                } else {
                    groupBean.setSelected(false);
                }
                if (groupBean.isSelected()) {
                    // The spannable name is built only to take its plain text, so the color
                    // argument does not affect the stored name.
                    mGroupName = groupBean.getSpannableName(this, getColor(R.color.subtextColor)).toString();
                }
            }
        }
        // A full refresh is needed because any number of rows may have changed their selected
        // state.
        mHistoryClassSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        SoftKeyboardUtil.closeSoftKeyboard(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirm_root) {
            finish();
        } else if (id == R.id.search_cancel) {
            if (mSearchText != null) {
                // Setting the text triggers afterTextChanged, which hides this icon and reloads
                // the list unfiltered.
                mSearchText.setText(null);
            }
        } else if (id == R.id.clear) {
            mGroupId = 0;
            mGroupName = getString(R.string.class_label);
            // With id 0 no bean matches, unless one has id 0, so every row is deselected.
            updateClassState(mGroupId);
        } else if (id == R.id.confirm) {
            // The launching intent is reused as the result, carrying the original extras along
            // with the new group_id.
            mIntent.putExtra("group_id", mGroupId);
            // Falls back to the plain class label when nothing is selected, so the caller always
            // gets a non-empty name.
            mGroupName = TextUtils.isEmpty(mGroupName) ? getString(R.string.class_label) : mGroupName;
            mIntent.putExtra("group_name", mGroupName);
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }
}
