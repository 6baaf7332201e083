/*
 * A fragment that lets the user filter a list of collected files by name and pick one or several
 * of them to hand back to the screen that opened it. onCreateView reads the list, type, scene and
 * multi-select flag from the arguments, and initView binds them to a three-column grid adapter.
 * The search listener swaps the adapter's data between the full dataList and the filtered
 * searchDataList, and clears every selection each time the text changes. A single pick is tracked
 * by the adapter's checkedPosition, while multi-select picks are mirrored in mSelectedList, which
 * never holds folders. The finish button's alpha doubles as the "something is selected" flag that
 * onClick checks before sending.
 */
package cn.briretix.yxt.doccenter.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.briretix.yxt.base.base.BaseWebViewFragment;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.base.model.event.DataCenterMultiSelectEvent;
import cn.briretix.yxt.base.util.BaseUtil;
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil;
import cn.briretix.yxt.commonui.searchbar.SearchView;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.router.RouterManager;
import cn.briretix.yxt.util.ObjectUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CollectSearchFragment extends BaseWebViewFragment implements View.OnClickListener {
    SearchView search;
    RecyclerView recyclerView;
    QuoteZyAdapter quoteAdapter;
    /**
     * Reused result list for a non-empty query: it is cleared and refilled from dataList on each
     * change, and the adapter holds it while a query is active.
     */
    List<CommonFileEntity> searchDataList = new ArrayList<>();
    /**
     * Unfiltered list from the arguments; every search filters this list, never the adapter's
     * current data.
     */
    List<CommonFileEntity> dataList;
    TextView finishTv;
    Context mContext;

    private String mType;
    private boolean mIsSupportMultiSelect;
    private LinearLayout mSelectAll;
    private CheckBox mCheckBox;
    /**
     * LinkedHashSet keeps the order in which items were picked and ignores a repeated add of an
     * equal entity.
     */
    private Set<CommonFileEntity> mSelectedList = new LinkedHashSet<>();

    private StateLayout mSlLayout;
    private String mScene;
    /**
     * Set by CollectionFileProcess through setLabel; onResume consumes it once to close the data
     * center.
     */
    private boolean isImage=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collect_search_layout, container, false);
        mContext = getActivity();
        Bundle bundle = getArguments();
        dataList = (List<CommonFileEntity>) bundle.getSerializable("dataBean");
        mType = bundle.getString("type");
        mScene = bundle.getString("data_center_scene");
        mIsSupportMultiSelect = bundle.getBoolean("multi_select");
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        mSlLayout = view.findViewById(R.id.sl_error);
        search = view.findViewById(R.id.search_collect);
        recyclerView = view.findViewById(R.id.recycler_view);
        finishTv = view.findViewById(R.id.finish);
        finishTv.setOnClickListener(this);
        (view.findViewById(R.id.finish_iv)).setOnClickListener(this);
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        quoteAdapter = new QuoteZyAdapter(mContext);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(quoteAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        quoteAdapter.setData(dataList);
        quoteAdapter.setIsSupportMultiSelect(mIsSupportMultiSelect);
        quoteAdapter.setScene(mScene);

        mSelectAll = view.findViewById(R.id.select_all);
        mCheckBox = view.findViewById(R.id.checkbox);
        // The select-all row only appears in multi-select mode and when at least one item passes
        // the adapter's isUseful check.
        mSelectAll.setVisibility(mIsSupportMultiSelect && hasOptionalFile(dataList) ? View.VISIBLE : View.GONE);

        setSearchListener();
        setItemClick();
        // Start dimmed; onClick treats only an alpha of exactly 1 as enabled.
        setCanSend(false);
    }

    private void initListener() {
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row acts as the toggle, so the checkbox state is flipped in code and
                // the new value drives everything below.
                boolean isCheck = !mCheckBox.isChecked();
                mCheckBox.setChecked(isCheck);
                setCanSend(isCheck);
                if (quoteAdapter == null) return;

                List<CommonFileEntity> dataList = quoteAdapter.getData();
                if (ObjectUtils.isEmpty(dataList)) return;
                for (CommonFileEntity file : dataList) {
                    if (file == null) continue;
                    // Every non-null item is flagged, folders included, but only non-folder items
                    // that pass isUseful enter mSelectedList. For example, with [doc A useful,
                    // folder B, doc C not useful], checking all flags all three and leaves
                    // mSelectedList = {A}.
                    file.setSelected(mCheckBox.isChecked());
                }
                quoteAdapter.notifyDataSetChanged();

                // The set is rebuilt from scratch, so unchecking leaves it empty.
                if (mSelectedList != null) mSelectedList.clear();
                if (isCheck) {
                    for (CommonFileEntity file : dataList) {
                        if (file == null) continue;
                        // folders are never added to the selection
                        if (file.getType() == FileType.DIR) continue;
                        if (file.isSelected() && quoteAdapter.isUseful(file)) {
                            mSelectedList.add(file);
                        }
                    }
                }
            }
        });

        quoteAdapter.setCheckListener(new QuoteZyAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                if (quoteAdapter == null) return;

                List<CommonFileEntity> dataList = quoteAdapter.getData();
                // Ignores a stale position that no longer fits the shown list.
                if (ObjectUtils.isOutOfBounds(dataList, position)) return;

                CommonFileEntity file = dataList.get(position);
                boolean isSelected = file.isSelected();
                file.setSelected(!isSelected);
                quoteAdapter.notifyItemChanged(position);

                // Folders can be flagged here, but only files are recorded; unflagging removes the
                // entity if present.
                if (file.isSelected()) {
                    if (file.getType() != FileType.DIR) {
                        mSelectedList.add(file);
                    }
                } else if (mSelectedList.contains(file)) {
                    mSelectedList.remove(file);
                }

                // Any non-null unselected item makes this false. If every entry is null, the
                // checkbox keeps its previous state. Example: 2 of 3 flagged gives false.
                boolean isSelectedAll = mCheckBox.isChecked();
                for (CommonFileEntity file1 : dataList) {
                    if (file1 == null) continue;
                    if (!file1.isSelected()) {
                        isSelectedAll = false;
                        break;
                    }
                    isSelectedAll = true;
                }
                mCheckBox.setChecked(isSelectedAll);

                // Any flagged item, folders included, enables the finish button.
                boolean isSend = false;
                for (CommonFileEntity file2 : dataList) {
                    if (file2 == null) continue;
                    if (file2.isSelected()) {
                        isSend = true;
                        break;
                    }
                }
                setCanSend(isSend);
            }
        });
    }

    private void setCanSend(boolean isSend) {
        if (finishTv != null) finishTv.setAlpha(isSend ? 1F : 0.4F);
    }

    private void setSearchListener() {
        //编辑框监听事件
        search.setListener(new SearchView.Listener() {
            @Override
            public void onTextChanged(String text) {
                // Flags on whatever the adapter shows are cleared before its data is replaced, so
                // no stale selection survives a new query.
                resetMultiSelectedData(quoteAdapter.dataList);
                mSelectedList.clear();
                quoteAdapter.notifyDataSetChanged();
                mCheckBox.setChecked(false);
                setCanSend(false);
                // An empty query restores the full list with every flag reset.
                if (TextUtils.isEmpty(text)) {
                    //clear函数清除集合数据
                    searchDataList.clear();
                    // 传入未搜索之前的数据
                    quoteAdapter.setData(resetMultiSelectedData(dataList));
                }
                if (dataList != null) {
                    if (!TextUtils.isEmpty(text)) {
                        searchDataList.clear();
                        for (int i = 0; i < dataList.size(); i++) {
                            CommonFileEntity commonFileEntity = dataList.get(i);
                            //在全部RecyclerView_List所有的数据中查询包含搜索文字的项
                            if ((commonFileEntity.getName() != null && commonFileEntity.getName().contains(text)) || commonFileEntity.getUploadState() > 0) {
                                //存在则加入searchList集合中
                                searchDataList.add(dataList.get(i));
                            }
                        }
                        quoteAdapter.setData(searchDataList);
                    }
                }
                // Visibility is recomputed against the list now shown, since a filter may leave
                // only unusable items.
                if (mSelectAll != null)
                    mSelectAll.setVisibility(mIsSupportMultiSelect && hasOptionalFile(quoteAdapter.getData()) ? View.VISIBLE : View.GONE);
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action, so the keyboard's enter or search
                // key does nothing beyond the live filtering.
                return true;
            }
        });
    }

    private void setItemClick() {
        quoteAdapter.setListener(new QuoteZyAdapter.ClickListener() {
            @Override
            public void click(int position) {
                if (getActivity() == null) {
                    return;
                }
                // In single-select mode the alpha follows the adapter's checkedPosition, where a
                // negative value means nothing is picked.
                finishTv.setAlpha(quoteAdapter.checkedPosition>=0 ? 1f : 0.4f);

                List<CommonFileEntity> dataList = quoteAdapter.getData();
                CommonFileEntity file = null;
                if (!ObjectUtils.isOutOfBounds(dataList, position)) file = dataList.get(position);
                if (file == null) return;

                // a folder opens the collection folder page
                if (file.getType() == FileType.DIR) {
                    // The Intent only serves as a container for the extras bundle passed to
                    // navigate. type becomes "2" when mType is "1", otherwise "0".
                    Intent intent = new Intent();
                    intent.putExtra("folderId", file.getMyId());
                    intent.putExtra("folderName", file.getName());
                    intent.putExtra("fragment_content", "collection_folder");
                    intent.putExtra("no_title_bar", true);
                    intent.putExtra("multi_select", mIsSupportMultiSelect);
                    intent.putExtra("type", String.valueOf(TextUtils.equals(mType, "1") ? 2 : 0));
                    // getId() is this fragment's container id, used to locate the NavController
                    // hosting it.
                    NavController navController = Navigation.findNavController(getActivity(), getId());
                    if (navController == null) return;

                    navController.navigate(R.id.fragment_collection, intent.getExtras());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.finish_iv) {
            getActivity().finish();
        } else if (id == R.id.finish) {
            // An alpha other than 1 means nothing is selected, so the tap is ignored.
            if (finishTv.getAlpha() != 1f) {
                // 没有选择任何资源
            } else if (mIsSupportMultiSelect) {
                // 多选发送资源
                onSelectMulti();
                getActivity().finish();
            } else if (quoteAdapter.checkedPosition >= 0) {
                // Single-pick dispatch order: a QA quote comes first, then a new mini-lesson, then
                // a document-center quote, and otherwise a homework attachment.
                boolean isQaQuote = DataCenterActivity.isQaQuote;
                if (isQaQuote) {
                    if (!ObjectUtils.isOutOfBounds(quoteAdapter.getData(), quoteAdapter.checkedPosition))
                        quoteQaFile(quoteAdapter.getData().get(quoteAdapter.checkedPosition));
                } else if (InsertMiniLessonUtil.isNewMini) {
                    //创建新版微课时引用
                    CollectionFileProcess mCollectionFileProcess = new CollectionFileProcess(this, mContext, new CollectionFileProcess.DownloadPhoneData() {
                        @Override
                        public void start() {
                            if (mSlLayout!=null) {
                                mSlLayout.showLoading();
                            }
                        }

                        @Override
                        public void success() {
                            closeDataCenter();
                        }

                        @Override
                        public void fail() {
                            downloadFail();
                        }

                        @Override
                        public void setLabel() {
                            isImage=true;
                        }
                    });
                    mCollectionFileProcess.solveFileCommon(quoteAdapter.dataList.get(quoteAdapter.checkedPosition), mScene);
                } else if (DocCenterQuote.getQuote()) {
                    if (quoteAdapter.checkedPosition >= 0) {
                        // 保存本地文件
                        BaseUtil.saveLocalFile(mContext, quoteAdapter.dataList.get(quoteAdapter.checkedPosition));
                    }

                    if (!ObjectUtils.isOutOfBounds(quoteAdapter.dataList, quoteAdapter.checkedPosition))
                        sendData(quoteAdapter.dataList.get(quoteAdapter.checkedPosition));
                } else {
                    if (!ObjectUtils.isOutOfBounds(quoteAdapter.dataList, quoteAdapter.checkedPosition))
                        sendData(quoteAdapter.dataList.get(quoteAdapter.checkedPosition));
                    // After the broadcast, the homework check screen is opened.
                    RouterManager.routeTo("/homework/CheckHomeWorkActivity");
                }
            } else {
                // Reached when the button is lit but the adapter reports no checked position.
                ToastUtil.showShort(mContext, R.string.choose_file);
            }
        }

    }

    private void sendData(CommonFileEntity commonFileEntity) {
        // The broadcast is limited to this app's package and requires the YxtBroadcast permission
        // token from receivers.
        Intent intent = new Intent("checked_collection");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("collection", commonFileEntity);
        mContext.sendBroadcast(intent, YxtBroadcast.getPermissionToken());
    }

    private void quoteQaFile(CommonFileEntity commonFileEntity) {
        if (DataCenterActivity.qaEntity != null) {
            // Links the file, by its id, to the thread of the QA entity held by
            // DataCenterActivity.
            DataService.getService().replyQuoteFile(LoginRespUtil.getToken(), DataCenterActivity.qaEntity.getThread().getId(), commonFileEntity.getMyId());
        } else {
            ToastUtil.showShort(mContext, R.string.quote_error);
        }
    }

    private void downloadFail() {
        if (mSlLayout != null) {
            // Showing the content hides the loading state that start() put up.
            mSlLayout.showContent();
        }
        ToastUtil.showShort(getContext(), getString(R.string.download_resource_failure));
    }

    private void closeDataCenter() {
        // finish_quote lets other screens in the quote flow close before this activity finishes.
        mContext.sendBroadcast(new Intent("finish_quote"));
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (InsertMiniLessonUtil.isNewMini && isImage) {
            // Cleared first so that closing happens only on the first resume after setLabel.
            isImage=false;
            closeDataCenter();
        }
    }

    private void onSelectMulti() {
        // With no recorded picks, nothing is saved or posted.
        if (ObjectUtils.isEmpty(mSelectedList)) return;
        List<CommonFileEntity> selectedList = new ArrayList<>();
        // Copied in pick order; the flags are then cleared on these same entities, which also
        // unflags them in the adapter's list.
        selectedList.addAll(mSelectedList);
        resetMultiSelectedData(selectedList);
        for (CommonFileEntity file : selectedList) {
            if (file == null) continue;
            BaseUtil.saveLocalFile(mContext, file);
        }
        // The event carries the picked files as its second argument, with null as its first.
        EventBus.getDefault().post(new DataCenterMultiSelectEvent(null, selectedList));
    }

    private List<CommonFileEntity> resetMultiSelectedData(List<CommonFileEntity> dataList) {
        // The same list is returned so the call can feed setData directly; an empty input comes
        // back unchanged.
        if (ObjectUtils.isEmpty(dataList)) return dataList;
        for (CommonFileEntity file : dataList) {
            if (file == null) continue;
            file.setSelected(false);
        }
        return dataList;
    }

    /**
     * Stops at the first item the adapter accepts; a missing adapter or an empty list gives false.
     */
    private boolean hasOptionalFile(List<CommonFileEntity> fileList) {
        if (ObjectUtils.isEmpty(fileList)) return false;
        boolean hasOptional = false;
        for (CommonFileEntity file : fileList) {
            if (file == null) continue;
            if (quoteAdapter != null && quoteAdapter.isUseful(file)) {
                hasOptional = true;
                break;
            }
        }
        return hasOptional;
    }
}
