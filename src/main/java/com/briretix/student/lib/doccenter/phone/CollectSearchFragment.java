/*
 * Lets the user search a file collection passed in by the caller and pick one file, or several in
 * multi-select mode, to hand back to the screen that opened it. The full list comes from the
 * fragment arguments, and each change of search text filters it into a second list shown by
 * QuoteZyAdapter, clearing any selection first. A single choice is tracked by the adapter's
 * checkedPosition. Multi-select keeps the chosen non-folder entries in an ordered set, which the
 * finish button turns into local saves and an EventBus event. The finish button's alpha doubles as
 * its enabled flag, so each path that changes the selection also updates it.
 */
package com.briretix.student.lib.doccenter.phone;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.briretix.yxt.commonui.searchbar.SearchView;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.ObjectUtils;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.doccenter.CollectionFileProcess;
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity;
import com.briretix.student.lib.doccenter.QuoteZyAdapter;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.mini.minilesson.util.InsertMiniLessonUtil;
import cn.briretix.yxt.http.model.CommonFileEntity;
import com.briretix.student.lib.model.event.DataCenterMultiSelectEvent;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CollectSearchFragment extends BaseFragment implements View.OnClickListener {
    Context mContext;
    TextView finishTv;
    QuoteZyAdapter quoteAdapter;
    RecyclerView recyclerView;
    /**
     * Unfiltered list from the "dataBean" argument; searches always filter this list, never the
     * one currently shown, so widening the text again brings entries back.
     */
    List<CommonFileEntity> dataList;
    SearchView search;
    /**
     * Reused buffer for search hits; it is cleared before every refill, so it never holds results
     * of an earlier query.
     */
    List<CommonFileEntity> searchDataList = new ArrayList<>();
    private LinearLayout mSelectAll;
    private CheckBox mCheckBox;
    private boolean mIsSupportMultiSelect; // true--是多选模式
    /**
     * Only non-folder entries are added here; the LinkedHashSet ignores repeated adds and keeps
     * the order in which entries were selected, which onSelectMulti passes on.
     */
    private Set<CommonFileEntity> mSelectedList = new LinkedHashSet<>();
    private StateLayout mSlLayout;
    /**
     * Only compared against "1", when a folder is opened.
     */
    private String mType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collect_search_layout, container, false);
        mContext = getActivity();
        Bundle bundle = getArguments();
        // Needs arguments holding a serializable list under "dataBean"; the unchecked cast assumes
        // its items are CommonFileEntity.
        dataList = (List<CommonFileEntity>) bundle.getSerializable("dataBean");
        mType = bundle.getString("type");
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
        view.findViewById(R.id.finish_iv).setOnClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);//更改spanCount为列数
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        quoteAdapter = new QuoteZyAdapter(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(quoteAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //去掉局部刷新的默认闪烁动画
        quoteAdapter.setData(dataList);
        quoteAdapter.setIsSupportMultiSelect(mIsSupportMultiSelect);
        mSelectAll = view.findViewById(R.id.select_all);
        mCheckBox = view.findViewById(R.id.checkbox);
        // 只有多选并且列表中有可选择的字段
        mSelectAll.setVisibility(mIsSupportMultiSelect && hasOptionalFile(dataList) ? View.VISIBLE : View.GONE);
        setSearchListener();
        setItemClick();
        // Finish starts dimmed because nothing is chosen yet.
        setCanSend(false);
    }

    /**
     * 监听
     */
    private void initListener() {
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the box, so a second tap clears everything the
                // first one selected.
                boolean isAllCheck = !mCheckBox.isChecked();
                mCheckBox.setChecked(isAllCheck);
                // Finish is lit or dimmed to match the new box state before the list is inspected.
                setCanSend(isAllCheck);
                if (quoteAdapter == null) {
                    return;
                }
                List<CommonFileEntity> data = quoteAdapter.getData();
                if (ObjectUtils.isEmpty(data)) {
                    return;
                }
                // Flags are set on every non-null entry, folders included, so the grid shows them
                // all checked.
                for (CommonFileEntity entity : data) {
                    if (entity == null) {
                        continue;
                    }
                    entity.setSelected(mCheckBox.isChecked());
                }
                quoteAdapter.notifyDataSetChanged();
                // 批量操作的最后，统一对选中的列表进行设置
                if (mSelectedList != null) {
                    mSelectedList.clear();
                }
                if (!isAllCheck) {
                    return; // 确认取消选择
                }
                // The set is rebuilt from scratch: folders and entries rejected by the adapter's
                // isUseful stay out, so it can be smaller than the number of checked tiles.
                for (CommonFileEntity entity : data) {
                    if (entity == null ||
                            entity.getType() == FileType.DIR) {
                        continue;
                    }
                    if (entity.isSelected() && quoteAdapter.isUseful(entity)) {
                        mSelectedList.add(entity);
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
                // Ignores positions outside the list currently shown, which a search can shrink.
                if (ObjectUtils.isOutOfBounds(data, position)) {
                    return;
                }
                CommonFileEntity entity = data.get(position);
                entity.setSelected(!entity.isSelected()); // 取反
                quoteAdapter.notifyItemChanged(position);
                // 更新当前选择列表
                if (entity.isSelected()) {
                    // 确认选中，只有不是文件夹的才能添加
                    if (entity.getType() != FileType.DIR) {
                        mSelectedList.add(entity);
                    }
                } else {
                    if (mSelectedList.contains(entity)) {
                        mSelectedList.remove(entity);
                    }

                }
                // 设置全选
                boolean isAll = mCheckBox.isChecked();
                // Any selected non-null entry sets the flag true, and the first unselected one
                // sets it false and stops; e.g. selected, selected, unselected gives false. If the
                // list holds only nulls, the box keeps its current state.
                for (CommonFileEntity data1 : data) {
                    if (data1 == null) {
                        continue;
                    }
                    if (!data1.isSelected()) {
                        isAll = false;
                        break;
                    }
                    // 遍历到最后未至false，说明都选中了
                    isAll = true;
                }
                mCheckBox.setChecked(isAll);
                // 监听是否至少有一个文件是选中的
                boolean isCanSend = false;
                // Any selected entry counts here, folders included, while mSelectedList holds only
                // non-folders.
                for (CommonFileEntity entity1 : data) {
                    if (entity1 != null && entity1.isSelected()) {
                        isCanSend = true;
                        break;
                    }
                }
                setCanSend(isCanSend);
            }
        });
    }

    // 更新完成的可用性
    private void setCanSend(boolean isCanSend) {
        if (finishTv != null) {
            // onClick treats exactly 1.0f as enabled, so these two values are the only states this
            // method sets.
            finishTv.setAlpha(isCanSend ? 1.0f : 0.4f);
        }
    }

    /**
     * Set when CollectionFileProcess calls setLabel; onResume consumes it to leave the screen once
     * this fragment resumes.
     */
    private boolean isImage = false;

    private void setSearchListener() {
        search.setListener(new SearchView.Listener() {
            @Override
            public void onTextChanged(String text) {
                // Flags are cleared on the list currently shown before it is replaced. The entries
                // are shared with dataList, so they carry no stale checks into the next result.
                resetMultiSelectedData(quoteAdapter.dataList);
                mSelectedList.clear();
                quoteAdapter.notifyDataSetChanged();
                // 重置全选
                mCheckBox.setChecked(false);
                //重置完成按钮不可点击
                setCanSend(false);

                if (TextUtils.isEmpty(text)) {
                    searchDataList.clear();
                    // Empty text shows the full list again, with all flags reset.
                    quoteAdapter.setData(resetMultiSelectedData(dataList));
                }
                // A null source list also ends here, leaving the adapter as it was apart from the
                // cleared selection.
                if (dataList == null || TextUtils.isEmpty(text)) {
                    if (mSelectAll != null) {
                        mSelectAll.setVisibility(mIsSupportMultiSelect && hasOptionalFile(quoteAdapter.getData()) ? View.VISIBLE : View.GONE);
                    }
                    return;
                }

                searchDataList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    CommonFileEntity entity = dataList.get(i);
                    // Matching is a case-sensitive substring test on the name, and entries with
                    // uploadState above zero are kept whatever the text; e.g. "ab" matches "Lab
                    // notes" but not "ABC".
                    if ((entity.getName() != null && entity.getName().contains(text))
                            || entity.getUploadState() > 0) {
                        searchDataList.add(dataList.get(i));
                    }
                }
                quoteAdapter.setData(searchDataList);

                if (mSelectAll != null) {
                    // Select-all shows only if the results still hold an entry the adapter
                    // accepts.
                    mSelectAll.setVisibility(mIsSupportMultiSelect && hasOptionalFile(quoteAdapter.getData()) ? View.VISIBLE : View.GONE);
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // Returning true consumes the keyboard action, so the search key adds nothing to
                // the live filtering in onTextChanged.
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
                // Mirrors the adapter's single-choice state after the click; a negative
                // checkedPosition means nothing is chosen.
                finishTv.setAlpha(quoteAdapter.checkedPosition >= 0 ? 1.0f : 0.4f);
                List<CommonFileEntity> datas = quoteAdapter.getData();
                CommonFileEntity entity = null;
                if (!ObjectUtils.isOutOfBounds(datas, position)) {
                    entity = datas.get(position);
                }
                if (entity == null) {
                    return;
                }
                // Only folders navigate; a file click just updates the finish button.
                if (entity.getType() == FileType.DIR) {
                    // 进入对应文件夹
                    Intent intent = new Intent();
                    intent.putExtra("folderId", entity.getMyId());
                    intent.putExtra("folderName", entity.getName());
                    intent.putExtra("fragment_content", "collection_folder");
                    intent.putExtra("no_title_bar", true);
                    intent.putExtra("multi_select", mIsSupportMultiSelect);
                    // Type "1" becomes "2" for the folder screen, and every other value, null
                    // included, becomes "0".
                    intent.putExtra("type", TextUtils.equals(mType, "1") ? "2" : "0");
                    // The fragment's own container id is used to find the NavController inside the
                    // hosting activity.
                    NavController controller = Navigation.findNavController(getActivity(), getId());
                    if (controller != null) {
                        controller.navigate(R.id.fragment_collection, intent.getExtras());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.finish) { // 完成
            // A dimmed button means nothing is chosen, so the tap is ignored.
            if (finishTv.getAlpha() != 1.0f) {
                return;
            }
            if (mIsSupportMultiSelect) {
                // Multi-select hands off the whole set and closes the activity; an empty set makes
                // onSelectMulti return at once.
                onSelectMulti();
                getActivity().finish();
                return;
            }
            if (quoteAdapter.checkedPosition >= 0) {
                // The static flags are checked in this order, and the first true one decides what
                // happens to the checked file.
                if (QuoteCollectionAcvity.isQaQuote) {
                    if (!ObjectUtils.isOutOfBounds(quoteAdapter.getData(), quoteAdapter.checkedPosition)) {
                        quoteQaFile(quoteAdapter.getData().get(quoteAdapter.checkedPosition));
                    }
                } else if (InsertMiniLessonUtil.isNewMini) {
                    // The processor reports back. start shows the loading state, and success leads
                    // to gotoMini, as does the next resume after setLabel. fail restores the
                    // content and shows a toast.
                    CollectionFileProcess collectionFileProcess = new CollectionFileProcess(this, mContext, new CollectionFileProcess.DownloadPhoneData() {
                        @Override
                        public void start() {
                            if (mSlLayout != null) {
                                mSlLayout.showLoading();
                            }
                        }

                        @Override
                        public void success() {
                            gotoMini();
                        }

                        @Override
                        public void fail() {
                            downloadFail();

                        }

                        @Override
                        public void setLabel() {
                            isImage = true;
                        }
                    });
                    collectionFileProcess.solveFileCommon(quoteAdapter.dataList.get(quoteAdapter.checkedPosition));
                } else if (ZyFragmentNew.quote) {
                    if (quoteAdapter.checkedPosition >= 0) {
                        // 点击转发，对应文件保存到本地
                        CollectionFileProcess.saveLocalFile(mContext, quoteAdapter.dataList.get(quoteAdapter.checkedPosition), MainApplication.getApplication());
                    }

                    // The file is saved locally first, then broadcast to the quoting screen.
                    if (!ObjectUtils.isOutOfBounds(quoteAdapter.dataList, quoteAdapter.checkedPosition)) {
                        sendData(quoteAdapter.dataList.get(quoteAdapter.checkedPosition));
                    }
                } else {
                    if (!ObjectUtils.isOutOfBounds(quoteAdapter.dataList, quoteAdapter.checkedPosition)) {
                        sendData(quoteAdapter.dataList.get(quoteAdapter.checkedPosition));
                    }
                    // The default path broadcasts the file and then opens CheckHomeWorkActivity.
                    startActivity(new Intent(getActivity(), CheckHomeWorkActivity.class));
                }

            } else {
                // No file is checked in single-select mode, so the user is asked to choose one.
                ToastUtil.showShort(mContext, R.string.choose_file);
            }
        } else if (id == R.id.finish_iv) {
            getActivity().finish();
        }
    }

    // 在这里提交数据
    private void sendData(CommonFileEntity item) {
        Intent intent = new Intent("checked_collection");
        // setPackage limits the broadcast to receivers in this app; the file travels under the
        // "collection" extra.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("collection", item);
        mContext.sendBroadcast(intent);
    }

    private void quoteQaFile(CommonFileEntity item) {
        if (QuoteCollectionAcvity.qaEntity != null) {
            // Sends the app token, the thread id of the static QA entity and the chosen file's id.
            DataService.getService().replyQuoteFile(mainApplication.getToken(), QuoteCollectionAcvity.qaEntity.getThread().getId(), item.getMyId());
        } else {
            ToastUtil.showShort(mContext, R.string.quote_error);
        }
    }


    private void downloadFail() {
        if (mSlLayout != null) {
            // Replaces the loading state shown by start.
            mSlLayout.showContent();
        }
        ToastUtil.showShort(getContext(), getString(R.string.download_resource_failure));
    }

    private void gotoMini() {
        Intent intent = new Intent("finish_quote");
        // Broadcasts "finish_quote" before closing this activity, so screens listening for it can
        // close too.
        mContext.sendBroadcast(intent);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so gotoMini runs once per setLabel report.
        if (InsertMiniLessonUtil.isNewMini && isImage) {
            isImage = false;
            gotoMini();
        }
    }

    /**
     * 多选批量操作
     */
    private void onSelectMulti() {
        if (ObjectUtils.isEmpty(mSelectedList)) {
            return;
        }

        List<CommonFileEntity> data = new ArrayList<>();
        // Copying the set into a list keeps the selection order and lets the flags be reset
        // without touching the set.
        data.addAll(mSelectedList);
        // 重置掉选中标志
        resetMultiSelectedData(data);
        for (CommonFileEntity entity : data) {
            if (entity == null) {
                continue;
            }
            CollectionFileProcess.saveLocalFile(mContext, entity, MainApplication.getApplication());
        }
        // 发送多选结果事件
        EventBus.getDefault().post(new DataCenterMultiSelectEvent(null, data));
    }

    /**
     * 重置掉多选的数据
     */
    private List<CommonFileEntity> resetMultiSelectedData(List<CommonFileEntity> datas) {
        // Works in place and returns the same list, so the result can go straight into setData; a
        // null or empty list comes back untouched.
        if (ObjectUtils.isEmpty(datas)) {
            return datas;
        }
        for (CommonFileEntity entity : datas) {
            if (entity == null) {
                continue;
            }
            entity.setSelected(false);
        }
        return datas;
    }

    /**
     * 多选时，判断是否有可选择的字段
     *
     * @param datas 待判断的数据源
     */
    private boolean hasOptionalFile(List<CommonFileEntity> datas) {
        // False when the list is empty or the adapter is not yet created; true as soon as one
        // entry passes isUseful.
        boolean result = false;
        if (ObjectUtils.isEmpty(datas)) {
            return result;
        }
        for (CommonFileEntity entity : datas) {
            if (entity == null) {
                continue;
            }
            if (quoteAdapter == null) {
                continue;
            }
            if (quoteAdapter.isUseful(entity)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
