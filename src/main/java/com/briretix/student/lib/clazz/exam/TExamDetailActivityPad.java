/*
 * Shows one exam's submissions on a tablet grid, split into three tabs by status: not submitted,
 * waiting for check and checked. The exam comes from the "exam_message" intent extra and fills the
 * header once. A TestDetailViewModel then loads a status summary and a paged list for the current
 * tab, and the activity observes its LiveData to update the tab counts, the grid and the loading
 * and empty states. Tab clicks, pull-to-refresh and onResume all go through loadData, which reads
 * currentStatus and the model's page number, so those must be set before it is called. Tapping a
 * submission in either submitted tab opens it in the exam web page.
 */
package com.briretix.student.lib.clazz.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.NumberUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.ExamListUtil;
import com.briretix.student.lib.api.response.ExamList;
import com.briretix.student.lib.api.response.QueryExamSummaryResponse;
import com.briretix.student.lib.api.response.TestDetail;
import com.briretix.student.lib.api.response.TestDetailResp;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.base.ContentHandle;
import com.briretix.student.lib.base.DefalutHandle;
import com.briretix.student.lib.base.EmptyHandle;
import com.briretix.student.lib.base.ErrorHandle;
import com.briretix.student.lib.base.LoadingHandle;
import com.briretix.student.lib.base.NetWorkErrorHandle;
import com.briretix.student.lib.clazz.util.PublishOrDetail;
import com.briretix.student.lib.view.state.StateLayout;
import com.briretix.student.lib.web.SingleUrlGetter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TExamDetailActivityPad extends BaseActivity implements View.OnClickListener {

    private static final String TAG = TExamDetailActivityPad.class.getSimpleName();
    private RelativeLayout rlBack;
    private ImageView imageCourse;
    private TextView tvCoureName, tvTestCount, tvTestScore;
    private TextView tvDate, tvDetail;
    private StateLayout stateLayout;
    private PullToRefreshGridView gridView;
    private TestDetailAdapter adapter;
    private TextView tvWaitCheck, tvNoAnswer, tvHasCheck;
    /**
     * Exam passed in by the caller; null leaves the header empty and stops every load.
     */
    private ExamList examListBean;

    // 10: not answered, 20: waiting for check, 30: checked
    private int currentStatus = 10;
    /**
     * Holds the list and summary LiveData, the error-state stream and the page number mPageNum,
     * which pull-up advances and tab changes reset.
     */
    private TestDetailViewModel liveDataTestModel;

    /**
     * Count for the current tab taken from the last summary; pull-up compares the loaded list size
     * with it to decide whether another page exists. It starts at 0, so a pull-up before any
     * summary arrives never requests more.
     */
    private int mCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_detail_pad);
        examListBean = (ExamList) getIntent().getSerializableExtra("exam_message");
        // Created before initView and initData because both register listeners and observers on
        // it.
        liveDataTestModel = new TestDetailViewModel();
        // initView runs first so the grid and adapter exist when initData's observers fire.
        initView();
        initData();
    }

    private void initView() {

        rlBack = (RelativeLayout) findViewById(R.id.rlBack);

        imageCourse = (ImageView) findViewById(R.id.imageCourse);

        tvCoureName = (TextView) findViewById(R.id.tvCoureName);

        tvTestCount = (TextView) findViewById(R.id.tvTestCount);

        tvTestScore = (TextView) findViewById(R.id.tvTestScore);

        tvDate = (TextView) findViewById(R.id.tvDate);

        tvDetail = (TextView) findViewById(R.id.tvDetail);

        tvNoAnswer = (TextView) findViewById(R.id.tvNoAnswer);

        tvWaitCheck = (TextView) findViewById(R.id.tvWaitCheck);

        tvHasCheck = (TextView) findViewById(R.id.tvHasCheck);

        stateLayout = (StateLayout) findViewById(R.id.sl_error);

        gridView = (PullToRefreshGridView) findViewById(R.id.gridView);

        adapter = new TestDetailAdapter(this);

        adapter.setListener(new TestDetailAdapter.ClickListener() {
            @Override
            public void click(int pos, int type, View view) {
                // Submissions open only in the waiting-for-check and checked tabs; in the
                // not-submitted tab a tap does nothing.
                if (currentStatus == 20
                        || currentStatus == 30) {
                    // pos indexes the adapter's current data, so it must match the list last
                    // passed to setData.
                    TestDetail testDetail = adapter.getData().get(pos);

                    String url = SingleUrlGetter.studentDoExam(testDetail._id, testDetail.status, testDetail.userName);
                    PublishOrDetail.goToExam(TExamDetailActivityPad.this, url);
                }
            }
        });

        gridView.getRefreshableView().setAdapter(adapter);
        // BOTH enables pull-down, which reloads from page 0, and pull-up, which asks for the next
        // page.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);

        rlBack.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvNoAnswer.setOnClickListener(this);
        tvWaitCheck.setOnClickListener(this);
        tvHasCheck.setOnClickListener(this);
        // Marks the default tab to match the initial currentStatus of 10.
        tvNoAnswer.setSelected(true);

        if (examListBean != null) {

            ExamList.ExamInfo examInfo = null;
            // Only the first ExamInfo is used; an empty or missing list leaves the course header
            // unset.
            if (!ObjectUtils.isOutOfBounds(examListBean.examInfo, 0)) {
                examInfo = examListBean.examInfo.get(0);
            }

            if (examInfo != null) {

                imageCourse.setImageResource(ExamListUtil.INSTANCE.getCoverId(examInfo));

                tvCoureName.setText(examInfo.name);

                int queCount = 0;
                if (!ObjectUtils.isEmpty(examInfo.questions)) {
                    queCount = examInfo.questions.size();
                }

                tvTestCount.setText(String.format(getString(R.string.test_total_count), queCount));

                // NumberUtil.getScore returns a string that is parsed again here; a score of zero
                // or below hides the score label instead of showing a zero total.
                String displayScore = NumberUtil.getScore(examInfo.totalScore);
                double scoreValue = Double.parseDouble(displayScore);
                if (scoreValue > 0) {
                    tvTestScore.setText(String.format(getString(R.string.test_total_score), displayScore));
                } else {
                    tvTestScore.setVisibility(View.GONE);
                }
            }


            // A createTime of 0 is treated as unset and leaves the date text as laid out.
            if (examListBean.createTime != 0) {
                tvDate.setText(formatDate(examListBean.createTime));
            }

        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> gridViewPullToRefreshBase) {
                // Pull-down restarts from the first page; the list and the summary are both
                // fetched again.
                liveDataTestModel.mPageNum = 0;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> gridViewPullToRefreshBase) {

                if (liveDataTestModel == null) {
                    return;
                }

                // Uses the last delivered list response; before any arrives the pull returns
                // without requesting anything.
                TestDetailResp response = liveDataTestModel.mExamList.getValue();
                if (response == null) {
                    return;
                }

                List<TestDetail> loadData = response.res;
                int totalPage = 0;
                if (loadData != null) {
                    totalPage = loadData.size();
                }

                YXTLog.i(TAG, "Total number of test: " + mCount);
                // More pages exist while fewer items are loaded than the tab's total: with mCount
                // 25 and 20 items loaded, mPageNum goes up by one and the next page is requested;
                // with 25 of 25 nothing is fetched.
                if (totalPage < mCount) {
                    liveDataTestModel.mPageNum++;
                    loadData();
                } else {

                    // Nothing more to load, so only the refresh indicator is stopped, 100 ms
                    // later.
                    gridView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gridView.onRefreshComplete();
                        }
                    }, 100);
                }

            }
        });
    }

    private void initData() {

        liveDataTestModel.mExamList.observe(this, new Observer<TestDetailResp>() {
            @Override
            public void onChanged(TestDetailResp response) {

                // Each delivered list ends a running pull and hides the full-screen loading
                // overlay before the adapter gets the new items.
                gridView.onRefreshComplete();

                List<TestDetail> loadData = response.res;
                TExamDetailActivityPad.this.findViewById(R.id.rl_loading).setVisibility(View.GONE);
                adapter.setData(loadData);
            }
        });

        liveDataTestModel.getMErrorHandler().observe(this, new Observer<DefalutHandle>() {
            @Override
            public void onChanged(DefalutHandle defalutHandle) {

                // A loading state changes nothing here; loadData already shows rl_loading itself.
                if (defalutHandle instanceof LoadingHandle) {

                } else if (defalutHandle instanceof EmptyHandle) {
                    //数据为空展示
                    EmptyHandle emptyHandle = (EmptyHandle) defalutHandle;
                    // Shows the empty message from the handle, then ends the pull and hides the
                    // overlay.
                    stateLayout.showEmpty(emptyHandle.getMsg());
                    gridView.onRefreshComplete();
                    TExamDetailActivityPad.this.findViewById(R.id.rl_loading).setVisibility(View.GONE);

                } else if (defalutHandle instanceof ContentHandle) {

                    stateLayout.showContent();
                    gridView.onRefreshComplete();
                    TExamDetailActivityPad.this.findViewById(R.id.rl_loading).setVisibility(View.GONE);

                } else if (defalutHandle instanceof NetWorkErrorHandle) {
                    // Network and other errors only stop the pull and hide the overlay;
                    // stateLayout keeps whatever it last showed.
                    gridView.onRefreshComplete();
                    TExamDetailActivityPad.this.findViewById(R.id.rl_loading).setVisibility(View.GONE);

                } else if (defalutHandle instanceof ErrorHandle) {
                    gridView.onRefreshComplete();
                    TExamDetailActivityPad.this.findViewById(R.id.rl_loading).setVisibility(View.GONE);
                }
            }
        });


        // Each summary updates the three tab counts, and sets mCount for whichever tab is selected
        // when it arrives.
        liveDataTestModel.mExamSummary.observe(this, new Observer<QueryExamSummaryResponse>() {
            @Override
            public void onChanged(QueryExamSummaryResponse response) {
                showTotal(response);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes counts and list after returning from an opened exam
        // page, and also performs the first load after onCreate.
        loadData();
    }

    private void loadData() {

        // The overlay is shown only when there is an exam to load; without one nothing is
        // requested.
        this.findViewById(R.id.rl_loading).setVisibility(examListBean != null ? View.VISIBLE : View.GONE);

        if (examListBean != null) {

            // The summary is keyed by examId, while the list is keyed by the record's _id; both
            // pass groupId, and the list is filtered by currentStatus.
            liveDataTestModel.queryExamSummary(examListBean.examId, examListBean.groupId);

            liveDataTestModel.loadTestDetailList(examListBean._id, examListBean.groupId, currentStatus);

        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click reloads from page 0 even when that tab is already selected, because
        // setStatus returning early does not skip the load that follows.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvDetail:
                if (this.examListBean == null) {
                    break;
                }
                // Opens the exam's own detail page by examId; nothing happens when no exam was
                // passed.
                String url = SingleUrlGetter.examDetail(this.examListBean.examId);
                PublishOrDetail.goToExam(this, url);
                break;
            case R.id.tvHasCheck:
                //已评
                setStatus(30);
                liveDataTestModel.mPageNum = 0;
                loadData();
                break;
            case R.id.tvNoAnswer:
                //未交
                setStatus(10);
                liveDataTestModel.mPageNum = 0;
                loadData();
                break;
            case R.id.tvWaitCheck:
                //待评
                setStatus(20);
                liveDataTestModel.mPageNum = 0;
                loadData();
                break;
        }
    }

    /**
     * Choosing the current status returns at once and leaves the highlight as it is; otherwise all
     * three tabs are cleared and only the one for the new status is highlighted. A value other
     * than 10, 20 or 30 leaves all three cleared.
     */
    private void setStatus(int i) {
        if (i == currentStatus) {
            return;
        }

        currentStatus = i;

        tvNoAnswer.setSelected(false);
        tvWaitCheck.setSelected(false);
        tvHasCheck.setSelected(false);

        switch (currentStatus) {
            case 10:
                tvNoAnswer.setSelected(true);
                break;
            case 20:
                tvWaitCheck.setSelected(true);
                break;

            case 30:
                tvHasCheck.setSelected(true);
                break;
        }
    }


    private String formatDate(long dateMillis) {
        // Formats as year-month-day in the device's default time zone, so the shown day can differ
        // between zones for times near midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(dateMillis));
    }

    private void showTotal(QueryExamSummaryResponse response) {
        if (response == null) {
            return;
        }

        // mCount follows only the selected tab, e.g. in the checked tab (30) it becomes
        // getCorrected(); with any other status it keeps its old value.
        switch (currentStatus) {
            case 10:
                mCount = response.getNotSubmit();
                break;
            case 20:
                mCount = response.getSubmit();
                break;

            case 30:
                mCount = response.getCorrected();
                break;

        }

        // All three labels are refreshed from the same summary whichever tab is active.
        tvNoAnswer.setText(String.format(getString(R.string.count_noanswer), String.valueOf(response.getNotSubmit())));
        tvWaitCheck.setText(String.format(getString(R.string.count_wait_check), String.valueOf(response.getSubmit())));
        tvHasCheck.setText(String.format(getString(R.string.count_has_check), String.valueOf(response.getCorrected())));

    }


    /**
     * Rebuilds currentStatus from the highlighted tab, checked in the order not submitted,
     * waiting, checked; with none highlighted currentStatus stays as it was.
     */
    private void getStatus() {
        if (tvNoAnswer.isSelected()) {
            currentStatus = 10;
        } else if (tvWaitCheck.isSelected()) {
            currentStatus = 20;
        } else if (tvHasCheck.isSelected()) {
            currentStatus = 30;
        }

    }
}
