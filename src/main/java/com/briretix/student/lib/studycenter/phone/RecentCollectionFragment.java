/*
 * Lists the current user's collected files in a grid hosted by QuoteCollectionAcvity, reading them
 * from a per-user JSON file in app storage, and turns the user's selection into that activity's
 * send state. onCreateView restores the two flags and builds the grid and listeners. onResume then
 * loads the file once and shows the select-all bar when something can be picked. Selection is held
 * twice: as a selected flag on each entity and in mSelectedList, which excludes directories; the
 * select-all and per-item listeners keep the two in step. Search hands the list to
 * NavgationActivity, and an OK result from it finishes the host activity.
 */
package com.briretix.student.lib.studycenter.phone;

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

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;

import com.google.gson.Gson;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity;
import com.briretix.student.lib.doccenter.QuoteZyAdapter;
import cn.briretix.yxt.http.model.CommonFileEntity;
import com.briretix.student.lib.navigation.NavgationActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class RecentCollectionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set to getActivity() in onCreateView and cast to QuoteCollectionAcvity in several places, so
     * hosting this fragment in any other activity throws ClassCastException.
     */
    Context mContext;
    public QuoteZyAdapter quoteAdapter;

    /**
     * Null until getLocalData runs, which sets it to a list even when no file exists. So onResume
     * loads at most once per fragment instance, and a recreated view reuses the list in initView.
     */
    public ArrayList<CommonFileEntity> localDataList;
    /*****无数据*******/
    RelativeLayout noDataRl;
    BroadcastReceiver receiver;

    /**
     * Request code that onActivityResult matches to recognise the result of the search screen.
     */
    final int FILE_REQUEST = 0x111;
    private LinearLayout mSelectAll;
    private CheckBox mCheckBox;

    private boolean mIsSupportMultiSelect;
    private boolean mIsShowAi;
    /**
     * A LinkedHashSet keeps selection order and ignores duplicates. Only non-directory entities
     * are added, and getSelectedList hands the set out live.
     */
    private Set<CommonFileEntity> mSelectedList = new LinkedHashSet<>();

    /**
     * The flags are kept in the saved instance state, so they survive when the system rebuilds the
     * fragment through the no-arg constructor.
     */
    public RecentCollectionFragment(boolean isSupportMultiSelect, boolean isShowAi) {
        mIsSupportMultiSelect = isSupportMultiSelect;
        mIsShowAi = isShowAi;
    }

    /**
     * Both flags start false here and change only if onCreateView restores them from a saved
     * state.
     */
    public RecentCollectionFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View current_view = inflater.inflate(R.layout.recent_collection_layout, container, false);
        mContext = getActivity();
        // Saved values win over the constructor's; the current field value is the fallback when a
        // key is absent.
        if (savedInstanceState != null) {
            mIsSupportMultiSelect = savedInstanceState.getBoolean("recent_collection_multi_select", mIsSupportMultiSelect);
            mIsShowAi = savedInstanceState.getBoolean("recent_collection_show_ai", mIsShowAi);
        }
        // initView must run first, because initListener uses mSelectAll and quoteAdapter, which
        // initView creates.
        initView(current_view);
        initListener();
        return current_view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView, or the flags reset to false
        // after the system rebuilds the fragment.
        outState.putBoolean("recent_collection_multi_select", mIsSupportMultiSelect);
        outState.putBoolean("recent_collection_show_ai", mIsShowAi);
    }

    private void initView(View current_view) {
        noDataRl = (RelativeLayout)current_view.findViewById(R.id.no_data_rl);
        current_view.findViewById(R.id.search).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView)current_view.findViewById(R.id.recycleView);
        mSelectAll = (LinearLayout) current_view.findViewById(R.id.select_all);
        mCheckBox = (CheckBox) current_view.findViewById(R.id.checkbox);
        ((QuoteCollectionAcvity) mContext).setCanSend(false);
        GridLayoutManager gridLayoutManager = null;
        // Six columns on tablets, three on phones.
        if(mainApplication.isPad()){
            gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        }else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        }
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        quoteAdapter = new QuoteZyAdapter(mContext);
        recyclerView.setLayoutManager(gridLayoutManager);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // With change animations off, notifyItemChanged after a toggle redraws the cell in place
        // instead of cross-fading it.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setAdapter(quoteAdapter);
        quoteAdapter.setIsSupportMultiSelect(mIsSupportMultiSelect);
        quoteAdapter.setIsShowAi(mIsShowAi);
        // Non-null only when the view is rebuilt after a load. An empty list shows the no-data
        // layout; otherwise the adapter is refilled.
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
                // Single-select path: a negative checkedPosition means nothing is checked, so
                // sending is disabled.
                if(quoteAdapter.checkedPosition >= 0){
                    ((QuoteCollectionAcvity) mContext).setCanSend(true);
                }else {
                    ((QuoteCollectionAcvity) mContext).setCanSend(false);
                }
            }
        });
    }

    private void initListener() {
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row toggles the checkbox. The send state follows the new value before
                // the list is examined, so it changes even when the list is empty.
                boolean isChecked = !mCheckBox.isChecked();
                mCheckBox.setChecked(isChecked);
                setCanSend(isChecked);
                if (quoteAdapter == null) {
                    return;
                } else {
                    List<CommonFileEntity> dataList = quoteAdapter.getData();
                    if (ObjectUtils.isEmpty(dataList)) {
                        return;
                    }
                    for (CommonFileEntity entity : dataList) {
                        if (entity == null) {
                            continue;
                        }
                        // Every non-null entity, directories included, takes the checkbox's value.
                        entity.setSelected(mCheckBox.isChecked());
                    }
                    quoteAdapter.notifyDataSetChanged();
                    // The set is rebuilt from scratch, and when checking, only non-directory
                    // entities accepted by isUseful go in. For example, a directory, a usable file
                    // and an unusable file are all flagged, but the set holds only the usable
                    // file.
                    if (mSelectedList != null) {
                        mSelectedList.clear();
                    }
                    if(isChecked) {
                        for (CommonFileEntity entity : dataList) {
                            if(entity == null || entity.getType() == FileType.DIR) {
                                continue;
                            }
                            if(entity.isSelected() && quoteAdapter.isUseful(entity)){
                                mSelectedList.add(entity);
                            }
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
                List<CommonFileEntity> dataList = quoteAdapter.getData();
                // Positions outside the list are ignored, so a stale position cannot throw.
                if (ObjectUtils.isOutOfBounds(dataList, position)) {
                    return;
                }
                CommonFileEntity entity = dataList.get(position);
                boolean isSelected = entity.isSelected();
                entity.setSelected(!isSelected);
                quoteAdapter.notifyItemChanged(position);
                if(entity.isSelected()){
                    // Directories are flagged but never added to the set.
                    if(entity.getType() != FileType.DIR) {
                        mSelectedList.add(entity);
                    }
                }else{
                    if(mSelectedList.contains(entity)){
                        mSelectedList.remove(entity);
                    }
                }

                // Becomes true only when every non-null entity is selected, stopping at the first
                // unselected one; if every entry is null, the checkbox keeps its value. For [A
                // selected, B not], it becomes false at B.
                boolean isSelectAll = mCheckBox.isChecked();
                for (CommonFileEntity tempEntity : dataList) {
                    if (tempEntity == null) {
                        continue;
                    }
                    if (!tempEntity.isSelected()) {
                        isSelectAll = false;
                        break;
                    }
                    isSelectAll = true;
                }
                mCheckBox.setChecked(isSelectAll);
                // Sending is enabled when any non-null entity is flagged, directories included.
                boolean hasSelectedEntity = false;
                for (CommonFileEntity tempEntity : dataList){
                    if(tempEntity == null){
                        continue;
                    }
                    if(tempEntity.isSelected()){
                        hasSelectedEntity = true;
                        break;
                    }
                }
                ((QuoteCollectionAcvity) mContext).setCanSend(hasSelectedEntity);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens only on the first resume, so later changes to the file are not seen
        // until the fragment is recreated.
        if(localDataList==null)
            getLocalData();
        if (mSelectAll != null) {
            // The select-all bar appears only when multi-select is on and at least one entity is
            // accepted by isUseful.
            mSelectAll.setVisibility(mIsSupportMultiSelect && hasOptionalFile(localDataList) ? View.VISIBLE : View.GONE);
        }
    }

    public void getLocalData()
    {
        File tempDir = mContext.getFilesDir();
        // One file per user, at <filesDir>/collection/<userId>.txt.
        File tempFile = new File(tempDir.getAbsolutePath()+"/collection/"+mainApplication.getBriretixUserId()+".txt");
        if(tempFile.exists()){
            localDataList = new ArrayList<CommonFileEntity>();
            String json = FileUtils.readFile(tempFile.getAbsolutePath(), "UTF-8");
            try {
                // The file holds a JSON array; each element is turned back into a string and
                // parsed by Gson into a CommonFileEntity.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CommonFileEntity w = new Gson().fromJson(jsonArray.get(i).toString(), CommonFileEntity.class);
                    localDataList.add(w);
                }
                Collections.reverse(localDataList);//最新反倒在前面

            }catch (Exception e){
                // If parsing throws partway, the entities read so far stay in file order, because
                // the reversal is skipped.
                e.printStackTrace();
            }
           // The adapter is filled even after a parse error, and a file holding an empty array
           // leaves the no-data layout hidden.
           quoteAdapter.setData(localDataList);

        }else{
            //显示暂无数据
            localDataList = new ArrayList<CommonFileEntity>();
            noDataRl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        if (receiver != null)
            mContext.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (v.getId() == R.id.search) {
            if (quoteAdapter == null) {
                return;
            }
            // Search starts with nothing selected, so the entity flags, the selected set, the
            // checkbox and the send state are all reset first.
            resetMultiSelectedData(quoteAdapter.dataList);
            mSelectedList.clear();
            quoteAdapter.notifyDataSetChanged();
            mCheckBox.setChecked(false);
            setCanSend(false);
            // With nothing to search, a toast is shown and no screen opens.
            if(quoteAdapter.dataList.size() <= 0) {
                ToastUtil.showShort(getActivity(), R.string.collect_folder_empty);
                return;
            }
            Intent intent = new Intent(activity, NavgationActivity.class);
            intent.putExtra("NAV_ID", R.id.fragment_collection_search);
            // The cast throws ClassCastException unless the adapter's list is Serializable at
            // runtime.
            intent.putExtra("dataBean", (Serializable) quoteAdapter.dataList);
            intent.putExtra("fragment_content", "search_collection");
            intent.putExtra("no_title_bar",true);
            intent.putExtra("multi_select", mIsSupportMultiSelect);
            startActivityForResult(intent, FILE_REQUEST);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from search finishes the host activity, so a choice made there ends the
        // whole flow.
        if (resultCode == Activity.RESULT_OK && requestCode == FILE_REQUEST) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
    public QuoteZyAdapter getQuoteAdapter() {
        return quoteAdapter;
    }

    private void setCanSend(boolean canSend){
        ((QuoteCollectionAcvity) mContext).setCanSend(canSend);
    }

    /**
     * Clears the flag of every non-null entity in place and returns the same list; a null or empty
     * list comes back untouched.
     */
    private List<CommonFileEntity> resetMultiSelectedData(List<CommonFileEntity> fileEntities){
        if(ObjectUtils.isEmpty(fileEntities)){
            return fileEntities;
        }
        for (CommonFileEntity entity : fileEntities){
            if(entity == null){
                continue;
            }
            entity.setSelected(false);
        }
        return  fileEntities;
    }
    private boolean hasOptionalFile(List<CommonFileEntity> dataList) {
        if (ObjectUtils.isEmpty(dataList)) {
            return false;
        }
        boolean hasOptionalFile = false;
        for (CommonFileEntity entity : dataList) {
            if (entity == null) {
                continue;
            }
            // Stops at the first entity that isUseful accepts; with no adapter, the result stays
            // false.
            if (quoteAdapter != null && quoteAdapter.isUseful(entity)) {
                hasOptionalFile = true;
                break;
            }
        }
        return hasOptionalFile;
    }

    /**
     * Returns the live set, not a copy, so callers see later changes, and their edits change this
     * fragment's selection.
     */
    public Set<CommonFileEntity> getSelectedList() {
        return mSelectedList;
    }
}
