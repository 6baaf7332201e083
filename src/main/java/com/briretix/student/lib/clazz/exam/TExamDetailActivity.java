/*
 * Shows one exam's header and a paged, pull-to-refresh list of students' results, filtered by
 * submission status. onCreate reads the ExamList extra, binds views, fills the header, then
 * creates TestDetailViewModel and observes its list, state and summary LiveData. onResume calls
 * loadData, which requests the summary and the list for the current status and page. The summary
 * sets mCount, which the pull-up handler compares with loaded rows to decide whether to fetch
 * another page. Choosing a filter updates status and resets the page, and the next onResume
 * reloads.
 */
package com.briretix.student.lib.clazz.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.NumberUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

import java.util.List;

public class TExamDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = TExamDetailActivity.class.getSimpleName();
    public static final String EXAM_MESSAGE = "exam_message";
    /**
     * 返回按钮
     */
    private RelativeLayout rlBack;
    /**
     * 封面
     */
    private ImageView imageCourse;
    /**
     * 封面名字
     */
    private TextView tvCoureName;
    /**
     * 考试总数
     */
    private TextView tvTestCount;
    /**
     * 考试总分
     */
    private TextView tvTestScore;
    /**
     * 去考试
     */
    private RelativeLayout rlEnter;
    /**
     * 列表
     */
    private PullToRefreshListView pullToRefreshListView;
    private TestDetailAdapter adapter;
    /**
     * 筛选条件
     */
    private RelativeLayout rlFilter;
    /**
     * 学生人数
     */
    private TextView tvStudentCount;
    /**
     * 传递过来的考试数据
     */
    private  ExamList examListBean;
    /**
     * Holds the paging state mPageNum and the LiveData observed in onCreate. It is created in
     * onCreate, before onResume first calls loadData.
     */
    private TestDetailViewModel liveDataTestModel;
    private StateLayout stateLayout;

    /**
     * Sent to the filter screen and to loadTestDetailList, and it also selects which summary field
     * showCount uses.
     */
    private int status = 0; //全部（0） 待提交（10） 已提交（20） 已批阅（30）
    
    /**
     * Student total for the current status from the last summary. It stays 0 until a summary
     * arrives, so a pull-up before then finds count >= 0 and requests no further page.
     */
    private int mCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_detail);
        // May be null when the extra is absent. loadData, set and the enter button each check for
        // that before using it.
        examListBean = (ExamList) getIntent().getSerializableExtra(EXAM_MESSAGE);
        //初始化控件
        initView();
        //设置内容
        set();

        liveDataTestModel = new TestDetailViewModel();
        final MutableLiveData<TestDetailResp> mExamList = liveDataTestModel.mExamList;
        mExamList.observe(TExamDetailActivity.this, new Observer<TestDetailResp>() {
            @Override
            public void onChanged(TestDetailResp resp) {
                // Each new list value ends any running refresh and hides the loading overlay
                // before the rows are handed to the adapter.
                pullToRefreshListView.onRefreshComplete();
                List<TestDetail> res = resp.res;
                findViewById(R.id.rl_loading).setVisibility(View.GONE);
                adapter.setData(res);
            }
        });


        final MutableLiveData<DefalutHandle> errorHandler = this.liveDataTestModel.getMErrorHandler();
        errorHandler.observe(TExamDetailActivity.this, new Observer<DefalutHandle>() {
            @Override
            public void onChanged(DefalutHandle handle) {
                // Types are checked in this order and only the first match acts. Loading needs
                // nothing, while network and other errors only stop the refresh and hide the
                // overlay without changing the state layout.
                if (handle instanceof LoadingHandle) {
                    // loading state needs no action here
                }
                else if (handle instanceof EmptyHandle) {
                    stateLayout.showEmpty(((EmptyHandle) handle).getMsg());
                    pullToRefreshListView.onRefreshComplete();
                    findViewById(R.id.rl_loading).setVisibility(View.GONE);
                } else if (handle instanceof ContentHandle) {
                    stateLayout.showContent();
                    pullToRefreshListView.onRefreshComplete();
                    findViewById(R.id.rl_loading).setVisibility(View.GONE);
                } else if (handle instanceof NetWorkErrorHandle) {
                    pullToRefreshListView.onRefreshComplete();
                    findViewById(R.id.rl_loading).setVisibility(View.GONE);
                } else if (handle instanceof ErrorHandle) {
                    pullToRefreshListView.onRefreshComplete();
                    findViewById(R.id.rl_loading).setVisibility(View.GONE);
                }
            }
        });

        final MutableLiveData<QueryExamSummaryResponse> mExamSummary = liveDataTestModel.mExamSummary;
        mExamSummary.observe(TExamDetailActivity.this, new Observer<QueryExamSummaryResponse>() {
            @Override
            public void onChanged(QueryExamSummaryResponse queryExamSummaryResponse) {
                showCount(queryExamSummaryResponse);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, including after the filter screen, because
        // onActivityResult is delivered before onResume.
        loadData();
    }

    private void loadData() {
        // With no exam the overlay stays hidden and no request is made.
        findViewById(R.id.rl_loading).setVisibility(examListBean != null ? View.VISIBLE : View.GONE);
        if(examListBean != null) {
            liveDataTestModel.queryExamSummary(examListBean.examId, examListBean.groupId);
            liveDataTestModel.loadTestDetailList(examListBean._id, examListBean.groupId, this.status);
        }
    }

    private void showCount(QueryExamSummaryResponse mCountResp) {
        if (mCountResp == null) return;

        // For example, a summary of notSubmit 3, submit 5 and corrected 2 gives mCount 5 for
        // status 20. It gives 10 for status 0 or any value not listed.
        switch (status) {
            case 10: {
                mCount = mCountResp.getNotSubmit();
                break;
            }
            case 20: {
                mCount = mCountResp.getSubmit();
                break;
            }
            case 30: {
                mCount = mCountResp.getCorrected();
                break;
            }
            default: {
                mCount = mCountResp.getNotSubmit() + mCountResp.getSubmit() + mCountResp.getCorrected();
                break;
            }
        }
        tvStudentCount.setText(String.format(getString(R.string.all_students), mCount));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rlBack) {
            finish();
        } else if (id == R.id.rlEnter && examListBean != null) {
            String url = SingleUrlGetter.examDetail(examListBean.examId);
            PublishOrDetail.goToExam(TExamDetailActivity.this, url);
        } else if (id == R.id.rlFilter) {
            Intent intent = new Intent(this, TFilterStatusActivity.class);
            intent.putExtra("init_staus", status);
            // Request code 0x111 and the "init_staus" key must match onActivityResult, which reads
            // the chosen status back under the same key.
            startActivityForResult(intent, 0x111);
        }
    }

    private void initView() {
        adapter = new TestDetailAdapter(TExamDetailActivity.this);
        adapter.setListener(new TestDetailAdapter.ClickListener() {
            @Override
            public void click(int position, int open, View view) {
                // The click position indexes the adapter's current data list directly.
                TestDetail testDetail = adapter.getData().get(position);
                // Only rows whose status is above 30 open the student's exam page. Rows at 10, 20
                // or 30 do nothing when clicked.
                if (testDetail.status > 30 && testDetail.status != 30) {
                    //跳转详情
                    String url = SingleUrlGetter.studentDoExam(testDetail._id, testDetail.status, testDetail.userName);
                    PublishOrDetail.goToExam(TExamDetailActivity.this, url);
                }
            }
        });
        rlBack = findViewById(R.id.rlBack);
        imageCourse = findViewById(R.id.imageCourse);
        tvCoureName = findViewById(R.id.tvCoureName);
        tvTestCount = findViewById(R.id.tvTestCount);
        tvTestScore = findViewById(R.id.tvTestScore);
        rlEnter = findViewById(R.id.rlEnter);
        pullToRefreshListView = findViewById(R.id.pullView);
        rlFilter = findViewById(R.id.rlFilter);
        tvStudentCount = findViewById(R.id.tvStudentCount);
        stateLayout = findViewById(R.id.sl_error);

        rlBack.setOnClickListener(this);
        rlEnter.setOnClickListener(this);
        rlFilter.setOnClickListener(this);
        // BOTH enables pull-down to reload from the first page and pull-up to load the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.getRefreshableView().setAdapter(adapter);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                //加载最新数据
                liveDataTestModel.mPageNum = 0;
                // Runs after mPageNum is reset to 0, so the list request asks for the first page.
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                //加载更多数据
                if (liveDataTestModel == null) return;
                TestDetailResp value = liveDataTestModel.mExamList.getValue();
                if (value == null) return;
                List<TestDetail> liveDataData = value.res;
                // The count is the number of rows in the latest value of mExamList, which is what
                // gets compared with mCount below.
                int count = liveDataData == null ? 0 : liveDataData.size();//当前请求的条数

                YXTLog.i(TAG, "Total number of test: "+ mCount);
                // When loaded rows reach mCount no request is made. For example, 20 rows with
                // mCount 20 just ends the refresh, while 20 rows with mCount 35 moves to the next
                // page. The completion is posted 100 ms later rather than called inside this
                // callback.
                if (count >= mCount) {
                    pullToRefreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshListView.onRefreshComplete();
                        }
                    }, 100);
                } else {
                    // The page is advanced before loadData so the request asks for the following
                    // page.
                    liveDataTestModel.mPageNum++;
                    loadData();
                }
            }
        });
    }

    private void set() {
        ExamList.ExamInfo examInfo = null;
        // Only the first examInfo entry is shown. If the list is missing or empty, the header
        // keeps its layout defaults.
        if(examListBean != null && !ObjectUtils.isOutOfBounds(examListBean.examInfo, 0))
            examInfo = examListBean.examInfo.get(0);
        if (examInfo != null) {
            imageCourse.setImageResource(ExamListUtil.INSTANCE.getCoverId(examInfo));
            tvCoureName.setText(examInfo.name);
            int questionSize = 0;
            if(!ObjectUtils.isEmpty(examInfo.questions))
                questionSize = examInfo.questions.size();
            tvTestCount.setText(String.format(getString(R.string.test_total_count), questionSize));
            // NumberUtil.getScore must yield a numeric string, since parseDouble throws otherwise.
            // A score of 0 or below hides the score label.
            String score = NumberUtil.getScore(examInfo.totalScore);
            if (Double.parseDouble(score) > 0) {
                tvTestScore.setText(String.format(getString(R.string.test_total_score), score));
            } else {
                tvTestScore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x111 && resultCode == Activity.RESULT_OK) {
             // Data is read only for RESULT_OK. The page is reset so that the reload in onResume
             // starts at page 0 for the new status.
             status = data.getIntExtra("init_staus", 0);
             if (liveDataTestModel != null) {
                 liveDataTestModel.mPageNum = 0;
             }
        }
    }
}
