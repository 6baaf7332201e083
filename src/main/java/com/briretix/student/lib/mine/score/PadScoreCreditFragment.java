/*
 * Shows the current user's score records in a pull-to-refresh list, loaded one page at a time,
 * along with a button that opens the score rules. On view creation it requests page 0 and the
 * rules. A pull reloads page 0, and reaching the last row requests the next page while hasMore is
 * true. Each response goes through setData, which either replaces the adapter rows (page 0) or
 * appends them (later pages), and switches the StateLayout to its empty state when page 0 has no
 * rows. Requests run on the IO scheduler and deliver on the main thread, and AutoDispose ties them
 * to this fragment's lifecycle.
 */
package com.briretix.student.lib.mine.score;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.util.logger.YXTLog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.request.GetScoreReq;
import com.briretix.student.lib.api.response.ScoreRuleResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.mine.BackInter;
import com.briretix.student.lib.model.ScoreRecordEntity;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class PadScoreCreditFragment extends BaseFragment {
  /**
   * Set only by the one-argument constructor; the back row calls it.
   */
  BackInter backInter;
    private static final String TAG = "PadScoreCreditFragment";

    Context mContext;

    StateLayout mSlLayout;

    RelativeLayout rlBack;

    private PullToRefreshListView pullToRefreshListView;

    SScoreRecordAdapter adapter;
    /**
     * Last page loaded successfully. It is updated only on success, so a failed next page is asked
     * for again on the next last-item event.
     */
    int currentPage = 0;
    /**
     * Set false when a page comes back null or empty, which stops further next-page requests until
     * a later response is non-empty.
     */
    boolean hasMore = true;

    /**
     * Stays null until the rule request succeeds; showDialog does nothing before then.
     */
    ScoreRuleResp scoreRuleResp;

    public PadScoreCreditFragment() {
    }
  public PadScoreCreditFragment(BackInter backInter) {
    this.backInter=backInter;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

        mContext = this.getActivity();

        View view = inflater.inflate(R.layout.fragment_pad_score_rule, container, false);
        initView(view);
        initData();
        return view;
    }

  TextView tvRule;

    private void initView(View view) {
        mSlLayout = (StateLayout) view.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_empty_point);
        mSlLayout.getmEmptyView().setBackgroundColor(getResources().getColor(R.color.bdefault));
        // Tapping the error view retries from page 0.
        mSlLayout.setErrorClickListener(view15 -> getScoreByPage(0));

        rlBack=view.findViewById(R.id.rlBack);
        rlBack.setOnClickListener(view12 -> backInter.back());
        tvRule=view.findViewById(R.id.tvRule);
        tvRule.setOnClickListener(view1 -> showDialog());
        pullToRefreshListView = view.findViewById(R.id.list);
        adapter = new SScoreRecordAdapter(mContext);
        pullToRefreshListView.getRefreshableView().setAdapter(adapter);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
        });

        pullToRefreshListView.setOnRefreshListener(
            new PullToRefreshBase.OnRefreshListener<ListView>() {

                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    getScoreByPage(0);
                }
            });

        pullToRefreshListView.setOnLastItemVisibleListener(
            new PullToRefreshBase.OnLastItemVisibleListener() {

                @Override
                public void onLastItemVisible() {

                    // Example: page 0 and page 1 return rows, so the next event requests page 2.
                    // If page 2 is empty, hasMore becomes false and scrolling to the end stops
                    // requesting.
                    if (hasMore) {
                        getScoreByPage(currentPage + 1);
                    }
                }
            });

    }

    private void initData() {
        getScoreByPage(0);
        queryPointRule();
    }



  private void getScoreByPage(int page) {
    RetrofitHelper.getService()
        .getScoreByIds(new GetScoreReq(mainApplication.getBriretixUserId(),
            page))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(scoreRecordResp -> {
          // Ends the pull indicator on success as well as on failure, so it never stays spinning.
          pullToRefreshListView.onRefreshComplete();
          currentPage = page;
          setData(page, scoreRecordResp.list);
        }, throwable -> {
          pullToRefreshListView.onRefreshComplete();
          mSlLayout.showError();
        });
  }



    private void queryPointRule() {
        RetrofitHelper.getService().getScoreRule(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    scoreRuleResp = resp;
                    // ScoreRuleUtil decides whether the rule button is shown. On failure the error
                    // is only logged and the button keeps its layout visibility.
                    int show = ScoreRuleUtil.showPointRule(resp) ? View.VISIBLE : View.GONE;
                    tvRule.setVisibility(show);
                }, throwable -> {
                    YXTLog.i(TAG, "Query point rule exception. " + throwable);
                });

    }



    void setData(int page, List<ScoreRecordEntity> entities) {
        if (entities != null && entities.size() != 0) {
            hasMore = true;
        } else {
            hasMore = false;
        }

        // An empty page 0 shows the empty state and returns before touching the adapter, so the
        // adapter keeps any earlier rows. Later pages are appended even when empty.
        if (page == 0) {
            if (entities == null || entities.size() == 0) {
                mSlLayout.showEmpty(getString(R.string.point_empty_dsc));
                return;
            }
            adapter.setData(entities);
        } else {
            adapter.appendData(entities);
        }
    }

    private void showDialog(){
        if(scoreRuleResp == null){
            return;
        }
        PadScoreRulePopupwindow popupwindow = new PadScoreRulePopupwindow(mContext);

        // Each tap builds a new popup filled from the cached rule response and shows it below
        // tvRule.
        popupwindow.set(new ScoreRules(requireContext(), scoreRuleResp));
        popupwindow.showLocation(tvRule);

    }
}
