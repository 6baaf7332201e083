/*
 * Runs a keyword search over question-and-answer threads and shows the results in a
 * pull-to-refresh list. The typed key is stored in `key` when the user presses the search button
 * or an editor action, and `loadData` then asks `DataService` for the matches. Results come back
 * as broadcasts to the receiver registered in `onCreate`, which rebuilds `listEntities` and hands
 * it to `setData`. Tapping a row opens its detail screen. A row's more button opens a popup whose
 * confirm dialog hides that thread and then repeats the same search.
 */
package com.briretix.student.lib.clazz.qa.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.searchbar.SearchView;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.qa.detail.PhoneQaDetailActivity;
import cn.briretix.yxt.http.model.QAListEntity;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.ArrayList;
import java.util.List;

public class QaSearchFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    Context context;

    PullToRefreshListView lv_shop;

    BroadcastReceiver receiver;

    TextView no_content;

    View view;

    /**
     * Holds the rows from the latest search; item clicks index into this list, so it must match
     * what the adapter shows.
     */
    List<QAListEntity> listEntities = new ArrayList<>();

    QaListAdapter adapterNew;

    StateLayout mSlLayout;

    SearchView search;

    /**
     * Last search term; pull-to-refresh and the post-hide reload reuse it, so it stays null until
     * the user first searches.
     */
    String key;

    PopupWindow popupWindow;

    ImageView topMoreImage, bottomMoreImage;

    /**
     * Row index of the thread whose popup is open, read when the user confirms hiding it.
     */
    int delPosition;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity();
        // Each result broadcast replaces the whole list instead of appending, because a search
        // always fetches one full batch.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("get_qa_search_list".equals(action)) {
                    // The "data" extra is cast to an ArrayList, so the sender must put a
                    // serializable ArrayList of entities under that key.
                    ArrayList<QAListEntity> entities = (ArrayList<QAListEntity>)
                            intent.getSerializableExtra("data");
                    listEntities.clear();
                    listEntities.addAll(entities);
                    setData(listEntities);
                } else if ("qa_search_null".equals(action)) {
                    //清空列表，无数据提示
                    listEntities.clear();
                    setData(listEntities);
                } else if ("deal_qa_error_stu_list_search".equals(action)) {
                    ToastUtil.showShort(context, R.string.dialog_content_network_err);
                }
            }
        };
        // These three actions match the three branches of the receiver above.
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_qa_search_list");
        filter.addAction("deal_qa_error_stu_list_search");
        filter.addAction("qa_search_null");
        // Only broadcasts from senders holding the "com.briretix.P_yxt" permission are delivered.
        context.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qa_layout, container, false);
        no_content = view.findViewById(R.id.tv_no_content);
        lv_shop = view.findViewById(R.id.lv_shop);
        search = view.findViewById(R.id.search_qa);
        mSlLayout = view.findViewById(R.id.sl_error);
        mSlLayout.setEmptyImage(R.drawable.bg_empty_search);
        lv_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's first row is the pull-to-refresh header, so the clicked position is
                // one past the index in `listEntities`.
                QAListEntity entity = listEntities.get(position - 1);
                Intent intent = new Intent(context, PhoneQaDetailActivity.class);
                intent.putExtra("qa_list_detail", entity);
                startActivity(intent);
            }
        });

        // Pulling down re-runs the current search instead of loading more.
        lv_shop.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
        view.findViewById(R.id.search_qa).setOnClickListener(this);
        view.findViewById(R.id.bt_search_qa).setOnClickListener(this);
        view.findViewById(R.id.bt_back_qa).setOnClickListener(this);
        search.setOnEditorActionListener(this);
        search.showSearchEditText();
        initData();
        return view;
    }

    /**
     * Needs `adapterNew` and `mSlLayout`, which `onCreateView` sets up. A null or empty list shows
     * the no-results state, and the adapter is still updated so that old rows disappear. Ending
     * the refresh here also stops the spinner after a pull.
     */
    private void setData(List<QAListEntity> datas) {


        if (null == datas || datas.size() == 0) {
            //暂无数据
            mSlLayout.showEmpty(R.string.tutor_no_search);
        } else {
            //展示列表
            mSlLayout.showContent();
        }
        adapterNew.setData(datas);
        lv_shop.onRefreshComplete();
    }

    /**
     * Hides the keyboard first so the result list is visible. It then requests offset 0 with a
     * page size of 999, so one request returns every match for `key` with no paging.
     */
    private void loadData() {
        SearchView searchView = view.findViewById(R.id.search_qa);
        searchView.hideKeyBoard();
        String tocken = mainApplication.getToken();
        DataService.getService().getQaListSearch(tocken, key, 0, 999);
    }


    private void initData() {
        adapterNew = new QaListAdapter(context);
        lv_shop.getRefreshableView().setAdapter(adapterNew);
        // This fragment is the adapter's click listener, so the row buttons reach `onClick` below.
        adapterNew.setListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_qa:
                SearchView searchView = view.findViewById(R.id.search_qa);
                searchView.showSearchEditText();
                break;
            case R.id.bt_search_qa:
                searchView = view.findViewById(R.id.search_qa);
                key = searchView.getSearchKey();
                loadData();
                break;
            case R.id.bt_back_qa:
                QaSearchFragment.this.getActivity().finish();
                break;
            // Both arrow images belong to the popup; tapping either one just closes it.
            case R.id.top_more_image:
            case R.id.bottom_more_image:
                popupWindow.dismiss();
                break;
            case R.id.more_image:
                // Saves the row index before building the popup, because the confirm dialog reads
                // it later.
                delPosition = (int) v.getTag(R.id.tag_position);
                showPopWindow(v);
                break;
            case R.id.inquire:
                DialogUtil.INSTANCE.showSimpleDialog(requireActivity(), R.string.tip, R.string.dialog_del_tutor_confirm,
                        R.string.commonui_cancel, () -> {
                            popupWindow.dismiss();
                            return null;
                        }, R.string.commonui_ok, () -> {
                            // Takes the thread id from the adapter's current data at
                            // `delPosition`. After asking the service to hide it, the search runs
                            // again so the hidden thread drops out.
                            DataService.getService().hideQa(mainApplication.getToken(),
                                    adapterNew.getData().get(delPosition).getThread().getId());
                            popupWindow.dismiss();
                            loadData();
                            return null;
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a fresh popup for each tap and anchors it next to the tapped button `v`. `search`
     * only supplies the window, because TOP|START gravity uses window coordinates.
     */
    private void showPopWindow(View v) {
        View view = LayoutInflater.from(context).inflate(R.layout.qa_stu_pop, null);
        topMoreImage = view.findViewById(R.id.top_more_image);
        bottomMoreImage = view.findViewById(R.id.bottom_more_image);
        View inquire = view.findViewById(R.id.inquire);

        inquire.setOnClickListener(this);
        topMoreImage.setOnClickListener(this);
        bottomMoreImage.setOnClickListener(this);

        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Measuring with unspecified specs gives the popup's natural size before it is shown,
        // which the placement below needs.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] locations = new int[2];
        v.getLocationInWindow(locations);
        // If the space from the button's top to the screen bottom is larger than the popup, the
        // popup opens downward with its top at the button. Otherwise it opens upward and shows the
        // bottom arrow. In both cases the right edge sits 44dp right of the button's left.
        // Example: screen 1920, button at (900, 1800), popup 400×300, 44dp = 132px. Since 120 <
        // 300 it opens upward at x = 900 − 400 + 132 = 632 and y = 1800 − 300 + 132 = 1632.
        if (ScreenUtils.getScreenHeight(context) - locations[1] > view.getMeasuredHeight()) {
            popupWindow.showAtLocation(search, Gravity.TOP | Gravity.START,
                    locations[0] - view.getMeasuredWidth() + ViewUnitConversionUtil.dp2px(context, 44.0F),
                    locations[1]);
        } else {
            topMoreImage.setVisibility(View.GONE);
            bottomMoreImage.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(search, Gravity.TOP | Gravity.START,
                    locations[0] - view.getMeasuredWidth() + ViewUnitConversionUtil.dp2px(context, 44.0F),
                    locations[1] - view.getMeasuredHeight() + ViewUnitConversionUtil.dp2px(context, 44.0F));
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        key = v.getText().toString();
        loadData();
        return true;
    }

    @Override
    public void onDestroyView() {
        // The receiver is created in `onCreate`, so this null check only matters if the view is
        // destroyed before that ran.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    @Override
    public String getName() {
        return "辅导搜索";
    }
}
