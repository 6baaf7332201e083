/*
 * Shows the student's question-and-answer threads in a paged pull-to-refresh list, together with
 * the teacher group data that the adapter uses. `onResume` clears the list and requests the groups
 * and the first page of ten. All results arrive as broadcasts to the receiver created in
 * `onCreateView`. Each "get_qa_list" broadcast appends the service's latest page to
 * `listEntities`. `setNewData` then copies that list into `dataCopy` for the adapter. Scrolling to
 * the end loads the next page, guarded by `isLoading`. Hiding a thread goes from the popup through
 * a confirm dialog to `hideQa`. The "hide_qa" reply then reloads as many rows as were already
 * shown.
 */
package com.briretix.student.lib.clazz.qa.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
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
import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.qa.ask.SAskActivity;
import com.briretix.student.lib.clazz.qa.detail.PhoneQaDetailActivity;
import com.briretix.student.lib.global.fragmentContainer;
import cn.briretix.yxt.http.model.QAListEntity;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.view.state.StateLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TutorFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = TutorFragment.class.getName();
    /**
     * Other components can broadcast this action to make the list clear and reload its first page.
     */
    public static final String ACTION_REFRESH = "refresh";
    Context context;

    PullToRefreshListView lv_qa;

    BroadcastReceiver recv;

    /**
     * Grows by one page per "get_qa_list" broadcast, so every path that reloads from offset 0 must
     * clear it first or the rows will repeat.
     */
    List<QAListEntity> listEntities;

    /**
     * A separate list handed to the adapter, so clearing `listEntities` before a reload does not
     * empty the visible rows until new data arrives.
     */
    List<QAListEntity> dataCopy = new ArrayList<>();

    /**
     * Teacher groups keyed by the string form of their id. A repeated id replaces the earlier
     * entry.
     */
    HashMap<String, TeacherGroupEntity> groupEntityMap = new HashMap<>();

    QaListAdapter adapterNew;

    StateLayout mSlLayout;

    TextView no_content;
    /**
     * Set when a next-page request starts, and cleared when a page or a network error arrives, so
     * reaching the end repeatedly sends only one request at a time.
     */
    boolean isLoading = false;
    View view;

    PopupWindow popupWindow;

    ImageView topMoreImage, bottomMoreImage;

    int delPosition;

    SearchView _searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();


        listEntities = new ArrayList<>();


    }

    /**
     * Called from `onCreateView` and paired with the unregister in `onDestroyView`, so broadcasts
     * are only handled while the view exists.
     */
    private void initReciver() {

        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ACTION_REFRESH.equals(action)) {
                    listEntities.clear();
                    DataService.getService().getQaList(mainApplication.getToken(), 0, 10);
                } else if ("get_qa_list".equals(action)) {
                    // The page is read from the service singleton's shared `dataNew` field, not
                    // from the intent. It is copied first so that later changes in the service do
                    // not affect this list.
                    ArrayList<QAListEntity> datas = new ArrayList<>(DataService.getService().dataNew);
                    listEntities.addAll(datas);
                    setNewData(listEntities);
                    isLoading = false;
                } else if ("deal_qa_error_stu_list".equals(action)) {
                    isLoading = false;
                    lv_qa.onRefreshComplete();
                    ToastUtil.showShort(context, R.string.dialog_content_network_err);
                } else if ("hide_qa".equals(action)) {
                    String result = intent.getStringExtra("hideQa");
                    // The hide result is handled in `dealHideResp`, which reloads the list only on
                    // success.
                    dealHideResp(result);
                } else if ("get_group_by_teacher".equals(action)) {
                    String result = intent.getStringExtra("groupByTeacher");
                    dealClassGroup(result);
                } else if ("hide_qa_fail".equals(action)) {
                    ToastUtil.showShort(context, "隐藏提问失败");
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH);
        filter.addAction("get_qa_list");
        filter.addAction("deal_qa_error_stu_list");
        filter.addAction("hide_qa");
        filter.addAction("get_group_by_teacher");
        filter.addAction("hide_qa_fail");
        // Only broadcasts from senders holding the "com.briretix.P_yxt" permission are delivered.
        context.registerReceiver(recv, filter, "com.briretix.P_yxt", null);
    }

    /**
     * Replaces `dataCopy` with the whole accumulated list on every page, so the adapter always
     * gets all rows loaded so far, not just the new page.
     */
    private void setNewData(List<QAListEntity> listEntities) {
        dataCopy.clear();
        dataCopy.addAll(listEntities);
        adapterNew.setData(dataCopy);
        lv_qa.onRefreshComplete();
        if (dataCopy.size() == 0) {
            //状态页
            mSlLayout.showEmpty(mContext.getResources().getString(R.string.tutor_no_content));
        } else {
            mSlLayout.showContent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tutor, container, false);
        no_content = view.findViewById(R.id.tv_no_content);
        mSlLayout = view.findViewById(R.id.sl_error);
        // The list starts with no items. The receiver is registered after the adapter exists
        // because its handlers write to the adapter.
        mSlLayout.setEmptyImage(R.drawable.bg_empty_homework);
        view.findViewById(R.id.tv_ask).setOnClickListener(this);
        view.findViewById(R.id.tutor_back).setOnClickListener(this);

        initAdapter();
        initReciver();

        return view;


    }


    private void initAdapter() {

        lv_qa = view.findViewById(R.id.lv_qa);

        adapterNew = new QaListAdapter(context);
        adapterNew.setListener(this);
        lv_qa.getRefreshableView().setAdapter(adapterNew);
        lv_qa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PhoneQaDetailActivity.class);
                // The adapter index is one less than the clicked position, because the list's
                // first row is the pull-to-refresh header.
                intent.putExtra("qa_list_detail", (Serializable) adapterNew.getItem(position - 1));
                startActivity(intent);
                // Clears the search bar text after opening the detail screen.
                _searchView.clearText();
            }
        });
        lv_qa.setOnRefreshListener((new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                YXTLog.d(TAG, "refresh...");
                // Pull-to-refresh throws away the loaded pages and requests offset 0 again.
                listEntities.clear();
                DataService.getService().getQaList(mainApplication.getToken(), 0, 10);

            }
        }));
        lv_qa.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (listEntities != null && listEntities.size() > 0) {
                    // The next offset is the number of pages already shown, rounded up, times ten.
                    // Example: 20 rows gives ceil(20 / 10.0) = 2, so the request is offset 20,
                    // size 10. The check on `listEntities` means paging only starts once a first
                    // page has arrived.
                    int page = (int) Math.ceil(adapterNew.getData().size() / 10.0);
                    if (!isLoading) {
                        isLoading = true;
                        DataService.getService().getQaList(mainApplication.getToken(), page * 10, 10);
                    }
                }
            }
        });

        _searchView = view.findViewById(R.id.search);
        _searchView.setOnClickListener(this);

    }


    /**
     * Runs on every resume, so coming back to the screen always rebuilds the list from the first
     * page and asks again for the user's groups.
     */
    private void getData() {
        listEntities.clear();
        DataService.getService().getMyGroupsById(mainApplication.getToken(), mainApplication.getBriretixUserId());
        DataService.getService().getQaList(mainApplication.getToken(), 0, 10);
    }


    /**
     * A reply without a "code" field counts as -1, a failure. On code 0 the list is cleared and
     * reloaded in one request as deep as the current view. Example: 30 shown rows give ceil(30 /
     * 10.0) = 3, so the request is offset 0, size 30. Replies that are not valid JSON are only
     * logged.
     */
    private void dealHideResp(String result) {
        try {
            JSONObject data = new JSONObject(result);
            int code = data.optInt("code", -1);
            if (code == 0) {
                listEntities.clear();
                int page = (int) Math.ceil(adapterNew.getData().size() / 10.0);
                DataService.getService().getQaList(mainApplication.getToken(), 0, page * 10);
            } else {
                ToastUtil.showShort(context, R.string.dialog_content_network_err);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element of "obj" is parsed with Gson into a `TeacherGroupEntity` and stored under its
     * id. The map is passed to the adapter even when the code is not 0, in which case it keeps
     * what earlier replies stored.
     */
    private void dealClassGroup(String result) {
        try {
            JSONObject data = new JSONObject(result);
            int code = data.optInt("code", -1);
            if (code == 0) {
                JSONArray array = data.optJSONArray("obj");
                for (int i = 0; i < array.length(); i++) {
                    TeacherGroupEntity entity = new Gson().fromJson(array.get(i).toString(), TeacherGroupEntity.class);
                    String mapKey = String.valueOf(entity.getId());
                    groupEntityMap.put(mapKey, entity);
                }
            }
            adapterNew.setGroupData(groupEntityMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ask:
                startActivity(new Intent(context, SAskActivity.class));
                break;

            case R.id.tutor_back:
                TutorFragment.this.getActivity().finish();
                break;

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
                            // Unlike the search screen, this does not reload right away. The list
                            // refreshes when the "hide_qa" broadcast reports success.
                            DataService.getService().hideQa(mainApplication.getToken(),
                                    adapterNew.getData().get(delPosition).getThread().getId());
                            popupWindow.dismiss();
                            return null;
                        });
                break;

            // Opens the container activity with extras that choose the search content, set its
            // title, and hide its title bar.
            case R.id.search: {
                Intent intent = new Intent(getActivity(), fragmentContainer.class);
                intent.putExtra("title", getString(R.string.qa_search));
                intent.putExtra("no_title_bar", true);
                intent.putExtra("fragment_content", "qa_search");

                startActivity(intent);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Inflates a fresh popup for each tap. `_searchView` only supplies the window, because the
     * coordinates given with TOP|START gravity are window positions.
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

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] locations = new int[2];
        v.getLocationInWindow(locations);
        // If there is more room below the button's top than the popup's height, the popup opens
        // downward at the button. Otherwise it switches to the bottom arrow and moves up by its
        // own height. Both cases put the right edge 44dp right of the button's left. Example:
        // button at (900, 600), popup 400×300, screen 1920, 44dp = 132px. It opens downward at
        // (632, 600).
        if (ScreenUtils.getScreenHeight(context) - locations[1] > view.getMeasuredHeight()) {
            popupWindow.showAtLocation(_searchView, Gravity.TOP | Gravity.START,
                    locations[0] - view.getMeasuredWidth() + ViewUnitConversionUtil.dp2px(context, 44.0F),
                    locations[1]);
        } else {
            topMoreImage.setVisibility(View.GONE);
            bottomMoreImage.setVisibility(View.VISIBLE);
            popupWindow.showAtLocation(_searchView, Gravity.TOP | Gravity.START,
                    locations[0] - view.getMeasuredWidth() + ViewUnitConversionUtil.dp2px(context, 44.0F),
                    locations[1] - view.getMeasuredHeight() + ViewUnitConversionUtil.dp2px(context, 44.0F));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here, not in `onCreateView`, means new or hidden threads show up after
        // returning from the ask or detail screens.
        getData();
    }

    @Override
    public void onDestroyView() {
        if (recv != null) {
            context.unregisterReceiver(recv);
        }
        super.onDestroyView();
    }

    @Override
    public String getName() {
        return "辅导";
    }
}
