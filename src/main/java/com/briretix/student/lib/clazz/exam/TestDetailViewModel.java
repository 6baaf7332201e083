/*
 * Loads a class's exam detail rows page by page, fills each row with a student name and avatar
 * from a second request, and publishes the merged list through mExamList, while queryExamSummary
 * publishes a summary through mExamSummary. loadTestDetailList chains the two requests with
 * flatMap on the io scheduler and merges on the main thread. testDetailResp keeps the rows of
 * every page fetched so far until page 0 is asked for again or the status changes. Callers set
 * mPageNum before each call, and each call disposes the list load before it.
 */
package com.briretix.student.lib.clazz.exam;

import androidx.lifecycle.MutableLiveData;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.ExamDetailReq;
import com.briretix.student.lib.api.request.QueryExamSummaryRequest;
import cn.briretix.yxt.http.api.request.UserIdReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.api.response.NcUserInfo;
import com.briretix.student.lib.api.response.QueryExamSummaryResponse;
import com.briretix.student.lib.api.response.TestDetail;
import com.briretix.student.lib.api.response.TestDetailResp;
import com.briretix.student.lib.base.BaseViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TestDetailViewModel extends BaseViewModel {

    /**
     * Page index sent as pageStart; 0 marks a first page, which shows the loading state and drops
     * the kept rows.
     */
    public int mPageNum = 0;
    public int mPageSize = 50;
    public MutableLiveData<TestDetailResp> mExamList = new MutableLiveData<>();
    public MutableLiveData<QueryExamSummaryResponse> mExamSummary = new MutableLiveData<>();
    /**
     * Rows of every page merged since the last reset; while null, the next response becomes the
     * list as it is.
     */
    private TestDetailResp testDetailResp;
    private Disposable mLoadDisposable;

    /**
     * Status of the last list request; a call with a different status drops the kept rows so pages
     * of two statuses never mix.
     */
    private int examStatus = 0;

    private String getEmptyMsg() {
        return MainApplication.getApplication().getApplicationContext().getString(R.string.test_detail_empty);
    }

    /**
     * 获取考试列表
     */
    public void loadTestDetailList(String groupExamId, int classId, int examStatus) {
        // Disposing the earlier load first keeps a response still in flight from merging its page
        // into a list this call may have just reset.
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
        }
        if (this.examStatus != examStatus) {
            this.examStatus = examStatus;
            testDetailResp = null;
        }
        if (mPageNum == 0) {
            showLoading();
            testDetailResp = null;
        }
        ExamDetailReq req = new ExamDetailReq();
        req.groupExamId = groupExamId;
        req.groupId.add(classId);
        req.pageStart = mPageNum;
        req.pageSize = mPageSize;
        req.status = examStatus;
        // A one-slot array carries the first response from flatMap to onNext, since the anonymous
        // classes can only capture effectively final locals.
        final TestDetailResp[] page = new TestDetailResp[1];
        RetrofitHelper.getService().groupExamDetail(req)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<TestDetailResp, ObservableSource<List<NcUserInfo>>>() {
                    @Override
                    public ObservableSource<List<NcUserInfo>> apply(TestDetailResp testDetailResp) throws Throwable {
                        // The page is kept aside here and merged into the kept list on the main
                        // thread.
                        page[0] = testDetailResp;
                        // The user ids of this page's rows, in row order, form the request for
                        // names and avatars.
                        List<Integer> userList = new ArrayList<>();
                        for (TestDetail testDetail : testDetailResp.res) {
                            userList.add(testDetail.userId);
                        }
                        UserIdReq req = new UserIdReq();
                        req.setUserId(userList);
                        return RetrofitHelper.getService().getNcStudentInfo(req);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NcUserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoadDisposable = d;
                    }

                    @Override
                    public void onNext(List<NcUserInfo> ncUserInfos) {
                        // Example: with mPageSize 50, page 0 makes a 50-row list; a next call with
                        // mPageNum 1 and the same status appends page 1's rows, giving 100.
                        if (testDetailResp == null) {
                            testDetailResp = page[0];
                        } else {
                            testDetailResp.res.addAll(page[0].res);
                        }
                        if (ncUserInfos == null) {
                            showEmpty(getEmptyMsg());
                            return;
                        }
                        // Each user record is matched against every kept row, not just this
                        // page's, so a user with rows on several pages gets the name and avatar on
                        // all of them.
                        for (NcUserInfo ncUserInfo : ncUserInfos) {
                            for (TestDetail testDetail : testDetailResp.res) {
                                if (ncUserInfo.getId() == (testDetail.userId)) {
                                    testDetail.avatarUrl = ncUserInfo.getAvatarUrl();
                                    testDetail.userName = ncUserInfo.getName();
                                }
                            }
                        }
                        // An empty list still goes to mExamList, next to the empty state, so
                        // observers can clear what they show.
                        if (testDetailResp.res.size() == 0) {
                            showEmpty(getEmptyMsg());
                            mExamList.setValue(testDetailResp);
                        } else {
                            showContent("");
                            mExamList.setValue(testDetailResp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ErrorResp carries a server code that is passed to showNetError; any
                        // other throwable goes to showError.
                        if (e instanceof ErrorResp) {
                            showNetError(((ErrorResp) e).getCode(), "网络异常");
                        } else {
                            showError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Posts the exam summary for one class to mExamSummary; the subscription is not kept, and a
     * failure leaves mExamSummary unchanged.
     */
    public void queryExamSummary(String groupExamId, int classId) {
        List<Integer> groupIdList = new ArrayList<>();
        groupIdList.add(classId);
        QueryExamSummaryRequest request = new QueryExamSummaryRequest(groupExamId, groupIdList);
        RetrofitHelper.getService().queryExamSummary(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryExamSummaryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryExamSummaryResponse queryExamSummaryResponse) {
                        mExamSummary.setValue(queryExamSummaryResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
