/*
 * Shows the current user's collected files in a grid and lets the user pick one, or several when
 * multi-select is on, to send. onCreateView restores the multi-select, AI and scene flags and
 * builds the grid. The first onResume reads the list from a per-user JSON file; later resumes only
 * refresh each item's conversion status. Row taps, check toggles and the select-all box update the
 * send state of the hosting DataCenterActivity and a set of checked non-directory items that
 * getSelectedList exposes. The search button clears all selection and opens a search screen; an OK
 * result from it closes the host activity.
 */
package cn.briretix.yxt.doccenter.phone;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.briretix.yxt.base.base.BaseWebViewFragment;
import cn.briretix.yxt.base.global.FragmentContainerActivity;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.doccenter.base.PdfConvertPagesRefreshUtil;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class RecentCollectionFragment extends BaseWebViewFragment implements View.OnClickListener{
    /**
     * Host activity, set in onCreateView. It is cast to DataCenterActivity in several places, so
     * the fragment only works inside that activity.
     */
    Context mContext;

    /**
     * Unregistered in onDestroyView when non-null.
     */
    BroadcastReceiver receiver;

    /**
     * Stays null until the first load. onResume uses null to choose between reading the file and
     * refreshing the loaded list, and an empty list means the file was missing.
     */
    public ArrayList<CommonFileEntity> localDataList;

    public QuoteZyAdapter quoteAdapter;

    RelativeLayout noDataRl;

    /**
     * Request code for the search screen, matched in onActivityResult.
     */
    final int FILE_REQUEST = 0x0111;
    private LinearLayout mSelectAll;
    private CheckBox mCheckBox;
    /**
     * Holds the checked non-directory entries in the order they were added. Being a set, adding
     * the same entry twice keeps one copy.
     */
    private Set<CommonFileEntity> mSelectedList  = new LinkedHashSet<>();
    private boolean mIsSupportMultiSelect;
    private boolean mIsShowAi;
    private String mScene;
    /**
     * Used when the system recreates the fragment: the flags start as false and the scene as null
     * until onCreateView restores them from the bundle.
     */
    public RecentCollectionFragment () {

    }

    /**
     * These values are kept in the saved instance state, so they survive when the system recreates
     * the fragment through the no-arg constructor.
     */
    public RecentCollectionFragment (boolean isSupportMultiSelect, boolean isShowAi, String scene) {
        mIsSupportMultiSelect = isSupportMultiSelect;
        mIsShowAi = isShowAi;
        mScene = scene;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_collection_layout, container, false);
        mContext = getActivity();
        // Each read falls back to the current field value, so a bundle without these keys keeps
        // the constructor's values.
        if (savedInstanceState != null) {
            mIsSupportMultiSelect = savedInstanceState.getBoolean("recent_collection_multi_select", mIsSupportMultiSelect);
            mIsShowAi = savedInstanceState.getBoolean("recent_collection_show_ai", mIsShowAi);
            mScene = savedInstanceState.getString("recent_collection_scene", mScene);
        }

        // initView must run first, because initListener registers a check listener on the adapter
        // that initView creates.
        initView(view);
        initListener();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("recent_collection_multi_select", mIsSupportMultiSelect);
        outState.putBoolean("recent_collection_show_ai", mIsShowAi);
        outState.putString("recent_collection_scene", mScene);
    }

    private void initView(View view) {
        noDataRl = view.findViewById(R.id.no_data_rl);
        view.findViewById(R.id.search).setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        mSelectAll = view.findViewById(R.id.select_all);
        mCheckBox = view.findViewById(R.id.checkbox);
        ((DataCenterActivity) mContext).setCanSend(false);
        GridLayoutManager layoutManager;
        // Tablets get 6 columns and phones 3.
        if (DeviceUtil.isPad()) {
            layoutManager = new GridLayoutManager(getActivity(), 6);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 3);
        }
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        quoteAdapter = new QuoteZyAdapter(mContext);
        quoteAdapter.setIsUploadFileTo(true);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(quoteAdapter);
        quoteAdapter.setIsSupportMultiSelect(mIsSupportMultiSelect);
        quoteAdapter.setIsShowAi(mIsShowAi);
        quoteAdapter.setScene(mScene);
        // The list is non-null here only when the view is rebuilt after data was already loaded.
        // An empty list shows the placeholder, and a non-empty one is handed back to the new
        // adapter.
        if (localDataList != null) {
            if (localDataList.isEmpty()) {
                noDataRl.setVisibility(View.VISIBLE);
            } else {
                quoteAdapter.setData(localDataList);
            }
        }
        quoteAdapter.setListener(new QuoteZyAdapter.ClickListener() {
            @Override
            public void click(int position) {

                // Single-select path: a checkedPosition of 0 or more means the adapter has a
                // chosen row, and only then is sending enabled.
                if (quoteAdapter.checkedPosition >= 0) {
                    ((DataCenterActivity) mContext).setCanSend(true);
                }else{
                    ((DataCenterActivity) mContext).setCanSend(false);
                }
            }
        });
    }

    private void initListener() {
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box and the send state are updated before the adapter checks, so the early
                // returns below only skip the row updates.
                boolean isSelected = !mCheckBox.isChecked();
                mCheckBox.setChecked(isSelected);
                ((DataCenterActivity) mContext).setCanSend(isSelected);

                if (quoteAdapter == null) {
                    return;
                }
                List<CommonFileEntity> data = quoteAdapter.getData();
                if (ObjectUtils.isEmpty(data)) {
                    return;
                }
                for (CommonFileEntity resp : data) {
                    if (resp == null) {
                        continue;
                    }
                    // Every non-null row gets the box's state, directories included.
                    resp.setSelected(mCheckBox.isChecked());
                }
                quoteAdapter.notifyDataSetChanged();
                // The set is rebuilt from scratch. Selecting all refills it with the checked
                // non-directory rows the adapter accepts through isUseful, and deselecting all
                // leaves it empty.
                if (mSelectedList != null) {
                    mSelectedList.clear();
                }
                if(isSelected) {
                    for (CommonFileEntity selectResp : data) {
                        if (selectResp == null) {
                            continue;
                        }
                        if (selectResp.getType() != FileType.DIR && selectResp.isSelected() && quoteAdapter.isUseful(selectResp)) {
                            mSelectedList.add(selectResp);
                        }
                    }
                }
            }
        });

        quoteAdapter.setCheckListener(new QuoteZyAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                if (quoteAdapter == null) {
                    return;
                }
                List<CommonFileEntity> data = quoteAdapter.getData();
                // Positions outside the current data are ignored.
                if (ObjectUtils.isOutOfBounds(data, position)) {
                    return;
                }
                CommonFileEntity item = data.get(position);
                item.setSelected(!item.isSelected());
                quoteAdapter.notifyItemChanged(position);

                // A single check adds any non-directory row. Unlike select-all, it does not
                // consult isUseful.
                if (item.isSelected()) {
                    if (item.getType() != FileType.DIR) {
                        mSelectedList.add(item);
                    }
                } else {
                    if (mSelectedList.contains(item)) {
                        mSelectedList.remove(item);
                    }
                }

                // The box ends up checked only if every non-null row is selected, and the loop
                // stops at the first unselected one. For example, rows [selected, unselected,
                // selected] give false. If all rows are null, the box keeps its previous state.
                boolean isAllSelected = mCheckBox.isChecked();
                for (CommonFileEntity resp : data) {
                    if (resp == null) {
                        continue;
                    }
                    if (resp.isSelected()) {
                        isAllSelected = true;
                    } else {
                        isAllSelected = false;
                        break;
                    }
                }

                mCheckBox.setChecked(isAllSelected);
                // Sending is enabled as soon as any row is selected, directories included.
                boolean isSelected = false;
                for (CommonFileEntity resp : data) {
                    if (resp == null) {
                        continue;
                    }
                    if (resp.isSelected()) {
                        isSelected = true;
                        break;
                    }
                }

                ((DataCenterActivity) mContext).setCanSend(isSelected);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (localDataList == null) {
            getLocalData();
        } else {
            refreshRecentPdfWordConvertStatus();
        }
        if (mSelectAll != null) {
            // Select-all is visible only in multi-select mode and only when at least one loaded
            // row passes isUseful.
            mSelectAll.setVisibility(mIsSupportMultiSelect && hasOptionalFile(localDataList) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Nothing is done for an empty list. The utility's callback says whether any item changed, and
     * the grid is redrawn only in that case.
     */
    private void refreshRecentPdfWordConvertStatus() {
        if (ObjectUtils.isEmpty(localDataList)) {
            return;
        }
        PdfConvertPagesRefreshUtil.refreshRecentItemsIfNeeded(mContext, mScene, localDataList, refreshed -> {
            if (refreshed && quoteAdapter != null) {
                quoteAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads <filesDir>/collection/<user id>.txt as a JSON array and parses each element with Gson
     * into a CommonFileEntity.
     */
    public void getLocalData() {
        File filesDir = mContext.getFilesDir();
        File file = new File(filesDir.getAbsolutePath() + "/collection/" + LoginRespUtil.getBriretixUserId() + ".txt");
        if(file.exists()) {
            // The list is created before parsing, so if an element fails, the items parsed before
            // it are kept and still shown.
            localDataList = new ArrayList<>();
            String jsonStr = FileUtils.readFile(file.getAbsolutePath(), "UTF-8");
            try {
                JSONArray array = new JSONArray(jsonStr);
                for (int i = 0; i < array.length(); i++) {
                    CommonFileEntity item = new Gson().fromJson(array.get(i).toString(), CommonFileEntity.class);
                    localDataList.add(item);
                }
                // newest entries first
                Collections.reverse(localDataList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even after a parse exception, so the adapter always receives whatever was
            // read.
            quoteAdapter.setData(localDataList);
            refreshRecentPdfWordConvertStatus();
        }else {
            // A missing file still leaves a non-null empty list, so later resumes do not read the
            // disk again.
            localDataList = new ArrayList<>();
            noDataRl.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        // The receiver is unregistered before the base class tears down the view.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        // Clicks are ignored once the fragment is detached.
        if (activity == null) {
            return;
        }
        if (v.getId() == R.id.search) {
            if (quoteAdapter == null) {
                return;
            }
            // Row flags, the selected set, the select-all box and the send state are cleared
            // before the search screen opens.
            resetMultiSelectedData(quoteAdapter.dataList);
            mSelectedList.clear();
            quoteAdapter.notifyDataSetChanged();
            mCheckBox.setChecked(false);
            setCanSend(false);
            // With nothing collected, a toast is shown instead of opening the search screen.
            if (quoteAdapter.dataList.size() <= 0) {
                ToastUtil.showShort(getActivity(), R.string.collect_folder_empty);
            } else {
                Intent intent = new Intent(activity, FragmentContainerActivity.class);
                intent.putExtra("fragment_content", "search_collection");
                intent.putExtra("no_title_bar", true);
                // The current list, the multi-select flag and the scene go to the search screen.
                // Its result comes back through onActivityResult under FILE_REQUEST.
                intent.putExtra("dataBean", (Serializable) quoteAdapter.dataList);
                intent.putExtra("multi_select", mIsSupportMultiSelect);
                intent.putExtra("data_center_scene", mScene);
                startActivityForResult(intent, FILE_REQUEST);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the search screen also closes the host activity. Any other result
        // leaves this screen open.
        if(resultCode==Activity.RESULT_OK) {
            if (requestCode == FILE_REQUEST) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    public QuoteZyAdapter getQuoteAdapter () {
        return quoteAdapter;
    }

    private void setCanSend(boolean canSend) {
        ((DataCenterActivity) mContext).setCanSend(canSend);
    }

    /**
     * Clears the selected flag on each non-null entry in place and returns the same list. A null
     * or empty list is returned unchanged.
     */
    private List<CommonFileEntity> resetMultiSelectedData(List<CommonFileEntity> data) {
        if (ObjectUtils.isEmpty(data)) {
            return data;
        }
        for (CommonFileEntity bean : data) {
            if (bean == null) {
                continue;
            }
            bean.setSelected(false);
        }
        return data;
    }

    /**
     * Returns true when at least one non-null entry passes the adapter's isUseful. It returns
     * false for a null or empty list, or before the adapter exists.
     */
    private boolean hasOptionalFile(List<CommonFileEntity> dataList) {
        if (ObjectUtils.isEmpty(dataList)) {
            return false;
        }

        for (CommonFileEntity bean : dataList) {
            if (bean == null) {
                continue;
            }
            if (quoteAdapter != null && quoteAdapter.isUseful(bean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live set, not a copy, so callers see later selection changes and any change they
     * make affects this fragment.
     */
    public Set<CommonFileEntity> getSelectedList() {
        return mSelectedList;
    }

}
