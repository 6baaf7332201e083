/*
 * Presents a class search page that sends the typed key to ClassGroupViewModel and lets the user
 * pick one class from the results. isPad() chooses the layout and the adapter: the pad variant
 * uses PadClassAdapter with a highlighted selected row, and the phone variant uses
 * TeacherClassAdapter. Text edits, pull-to-refresh and scrolling to the bottom all call
 * queryClassList with the shared fields mYear, mActive, mPageNum, mPageSize, mSortKey, mSortType
 * and mSearchKey. The LiveData observer merges each reply into mClassList and hands the whole list
 * to the active adapter. Picking a row reports it through Listener.onSelect and pops this fragment
 * off the back stack.
 */
package com.briretix.student.lib.clazz.list.view;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.briretix.yxt.commonui.recycleview.SlideRecyclerView;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.GetGroupByActiveResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.clazz.list.viewmodel.ClassGroupViewModel;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the cancel, clear and add buttons itself in onClick, keyed by view id.
 */
public class ClassSearchFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "ClassSearchFragment";
    private TextView mTitleView;
    private ImageView mAddBtn;
    private LinearLayout mSearchBg;
    private ImageView mSearchIcon;
    private TextView mSearchBtn;
    private EditText mSearchInput;
    private ImageView mClear;
    private TextView mCancelBtn;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SlideRecyclerView mRecyclerview;
    private StateLayout mEmptyView;
    private PadClassAdapter mPadAdapter;
    private TeacherClassAdapter mPhoneAdapter;
    private ClassGroupViewModel mClassGroupViewModel;
    private LinearLayoutManager manager;

    /**
     * Query parameters passed unchanged to every queryClassList call; inside this class only
     * mPageNum and mSearchKey change, and the rest come from the constructor or these defaults.
     */
    public int mYear;
    public int mActive;
    public int mPageNum;
    public int mPageSize = 50;
    public int mSortKey = 2;
    public int mSortType = 1;
    public String mSearchKey = "";

    /**
     * Rows gathered across pages; the observer appends each page here and then gives the whole
     * list to the adapter.
     */
    private List<TeacherGroupEntity> mClassList = new ArrayList<>();
    /**
     * Match count from the latest reply; load-more stops once mClassList holds this many rows.
     */
    private int mTotal;
    private String mTitle;
    /**
     * Id of the class treated as selected; on pad it picks the bold row after each reply, and it
     * is updated whenever a row is picked.
     */
    private long mSelectedId;
    private Listener mListener;
    /**
     * Set when a next-page request goes out and cleared on every reply, so repeated scroll
     * callbacks at the bottom send only one page request at a time.
     */
    private boolean mLoadingMore;

    public ClassSearchFragment() {

    }

    /**
     * Receives the title shown on pad, the preselected id, the year, active and sort filters, and
     * the callback that gets the picked or add action.
     */
    public ClassSearchFragment(String title,
                               long selectedId,
                               int year, int active,
                               int sortKey, int sortType,
                               Listener listener) {
        this.mTitle = title;
        this.mSelectedId = selectedId;
        this.mListener = listener;
        this.mYear = year;
        this.mActive = active;
        this.mSortKey = sortKey;
        this.mSortType = sortType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The pad and phone layouts must both contain every id looked up in initView, because
        // initView reads them without a null check.
        View view = inflater.inflate(mainApplication.isPad()
                ? R.layout.fragment_pad_class_search : R.layout.fragment_phone_class_search, container, false);
        // The order matters: initView creates the adapters that initListener attaches click
        // listeners to, and initData creates the view model that the listeners query.
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {

        mTitleView = view.findViewById(R.id.group_count);
        mAddBtn = view.findViewById(R.id.group_add);
        mSearchBg = view.findViewById(R.id.search_bg);
        mSearchIcon = view.findViewById(R.id.search_icon);
        mSearchBtn = view.findViewById(R.id.search_btn);
        mSearchInput = view.findViewById(R.id.search_input);
        mClear = view.findViewById(R.id.clear);
        mCancelBtn = view.findViewById(R.id.cancel);
        mSwipeRefreshLayout = view.findViewById(R.id.refresh);
        mRecyclerview = view.findViewById(R.id.search_list);
        mEmptyView = view.findViewById(R.id.empty_tip);

        // The page opens straight into typing, so the search button is hidden and the input is
        // shown.
        mSearchBtn.setVisibility(View.GONE);
        mSearchInput.setVisibility(View.VISIBLE);
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        if (mainApplication.isPad()) {
            mTitleView.setText(mTitle);
            mSearchBg.setBackground(getResources().getDrawable(R.drawable.class_filter_pad_rl));
            mSearchIcon.setImageDrawable(getResources().getDrawable(R.drawable.search_history_class));
            mPadAdapter = new PadClassAdapter(getContext());
            mPadAdapter.setSearch(true);
            mRecyclerview.setAdapter(mPadAdapter);
        } else {
            mSearchBg.setBackground(getResources().getDrawable(R.drawable.bg_radius_6dp_primary));
            mSearchIcon.setImageDrawable(getResources().getDrawable(R.drawable.class_search));
            // mutate() gives this background its own state, so setting the color here does not
            // change other views that use the same drawable resource.
            GradientDrawable gd = (GradientDrawable)mSearchBg.getBackground();
            gd.mutate();
            gd.setColor(getContext().getColor(R.color.history_bg_notValid));
            mPhoneAdapter = new TeacherClassAdapter(getContext());
            mPhoneAdapter.setSearch(true);
            mRecyclerview.setAdapter(mPhoneAdapter);
        }
    }

    private void initData() {
        mClassGroupViewModel = new ClassGroupViewModel();

        // Starting state before any query: the list is hidden and the empty view shows the search
        // hint.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mSearchBg.setSelected(true);
        mEmptyView.setEmptyDrawable(getResources().getDrawable(R.drawable.search_empty));
        mEmptyView.setEmptyImageSize(ViewUnitConversionUtil.dp2px(getContext(), 120f),
                ViewUnitConversionUtil.dp2px(getContext(), 120f));
        mEmptyView.showEmptyText(R.string.class_search_tip);

        observerData();
    }

    private void initListener() {
        // Paired with unregister in onDestroyView, since the registration is made each time the
        // view is created.
        EventBus.getDefault().register(mEventListener);
        mCancelBtn.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mSearchInput.addTextChangedListener(mTextChangedListener);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0; the observer then replaces mClassList instead of
                // appending, because the reply's curPageNum is 0.
                mPageNum = 0;
                if (null != mClassGroupViewModel) {
                    mClassGroupViewModel.queryClassList(mYear, mActive,
                            mPageNum, mPageSize, mSortKey, mSortType, mSearchKey);
                }
            }
        });

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with mTotal 120 and mPageSize 50: pages 0, 1 and 2 bring 50, 100 and 120
                // rows, and after that size < mTotal fails, so no further page is requested.
                if (isSlideToBottom(recyclerView)) {
                    if (!mLoadingMore && mClassList != null && mClassList.size() < mTotal) {
                        mLoadingMore = true;
                        mPageNum++;
                        if (null != mClassGroupViewModel) {
                            mClassGroupViewModel.queryClassList(mYear, mActive,
                                    mPageNum, mPageSize, mSortKey, mSortType, mSearchKey);
                        }
                    }
                }
            }
        });
        if (mainApplication.isPad()) {
            mAddBtn.setOnClickListener(this);
            mPadAdapter.setListener(new PadClassAdapter.ClickListener() {
                @Override
                public void click(int position, int vID, View view) {
                    // Taps are ignored while a refresh is running, because the rows may be
                    // replaced before the reply arrives.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        return;
                    }
                    // On pad, tapping the row that is already selected does nothing.
                    if (null != mPadAdapter && position != mPadAdapter.getSelectedPositon()) {
                        mPadAdapter.setSelectedPositon(position);
                        List<TeacherGroupEntity> list = mPadAdapter.getData();
                        // Guards against a position that no longer exists after the data changed.
                        if (ObjectUtils.isOutOfBounds(list, position)) {
                            return;
                        }
                        TeacherGroupEntity entity = list.get(position);
                        if (null == entity) {
                            return;
                        }
                        mSelectedId = entity.getId();
                        if (mListener != null) {
                            mListener.onSelect(entity);
                        }
                        // Reports the pick first and then closes this page.
                        getFragmentManager().popBackStack();
                    }
                }
            });
        } else {
            // Unlike pad, the phone variant keeps no selected row, so any valid tap is reported.
            mPhoneAdapter.setListener(new TeacherClassAdapter.ClickListener() {
                @Override
                public void click(int position, int vID, View view) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        return;
                    }
                    if (null != mPhoneAdapter) {
                        List<TeacherGroupEntity> list = mPhoneAdapter.getData();
                        if (ObjectUtils.isOutOfBounds(list, position)) {
                            return;
                        }
                        TeacherGroupEntity entity = list.get(position);
                        if (null == entity) {
                            return;
                        }
                        mSelectedId = entity.getId();
                        if (mListener != null) {
                            mListener.onSelect(entity);
                        }
                        getFragmentManager().popBackStack();
                    }
                }
            });
        }
    }

    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (null == event) {
                return;
            }
            if (SyncEvent.CLOSE_CLASS_SEARCH_PAGE == event) {
                getFragmentManager().popBackStack();
            }
        }
    };

    private void observerData() {
        // The view lifecycle owner is used, so delivery follows this fragment's view lifecycle.
        mClassGroupViewModel.getMClassListResponse().observe(
                getViewLifecycleOwner(), new Observer<GetGroupByActiveResp>() {
                    @Override
                    public void onChanged(GetGroupByActiveResp resp) {
                        // Loading and refresh state are reset before the early return below, so a
                        // dropped reply still ends them.
                        mLoadingMore = false;
                        if (null != mSwipeRefreshLayout) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        // A reply arriving after the input was cleared is dropped, so the
                        // cleared page keeps its hint.
                        if (TextUtils.isEmpty(mSearchInput.getText().toString().trim())) {
                            return;
                        }
                        if (resp != null && mClassList != null) {
                            // A reply for page 0 or lower replaces the gathered rows, and later
                            // pages are appended.
                            if (resp.curPageNum <= 0) {
                                mClassList.clear();
                            }
                            mTotal = resp.total;
                            mClassList.addAll(resp.list);
                            if (mainApplication.isPad()) {
                                // setSelectIndex does not redraw; the setData call that follows
                                // redraws once with the new highlight.
                                mPadAdapter.setSelectIndex(getSelectedIndex(mClassList));
                                mPadAdapter.setData(mClassList);
                            } else {
                                mPhoneAdapter.setData(mClassList);
                            }
                            // Passing true makes the empty view show the no-result text, and that
                            // text is only visible when the merged list is empty.
                            updateView(mClassList, true);
                        }
                    }
                });

    }

    /**
     * Returns the index of the first row whose id equals mSelectedId, or -1 for a null list or no
     * match, so the pad adapter bolds no row.
     */
    private int getSelectedIndex(List<TeacherGroupEntity> entityList) {
        if (null == entityList) {
            return -1;
        }
        int position = -1;
        for (int i = 0; i < entityList.size() ; i++) {
            TeacherGroupEntity entity = entityList.get(i);
            if (null != entity && mSelectedId == entity.getId()) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * hasResult picks the empty view's text (no result after a search, hint before one); the
     * list's emptiness alone decides whether the list or the empty view is shown.
     */
    private void updateView(List<TeacherGroupEntity> list, boolean hasResult) {
        if (hasResult) {
            mEmptyView.showEmptyCustom(getResources().getString(R.string.search_no_result));
        } else {
            mEmptyView.showEmptyText(R.string.class_search_tip);
        }
        if (ObjectUtils.isEmpty(list)) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume gives the input focus and opens the keyboard for it.
        mSearchInput.requestFocus();
        SoftKeyboardUtil.openSoftKeyboard(mSearchInput);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the keyboard and removes the event subscriber that initListener registered.
        SoftKeyboardUtil.closeSoftKeyboard(getContext());
        EventBus.getDefault().unregister(mEventListener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            getFragmentManager().popBackStack();
        } else if (id == R.id.clear) {
            // Returns to the starting state: the key, the shown rows and the hint are reset.
            mSearchInput.setText(null);
            if (null != mClassList){
                mClassList.clear();
            }
            if (mainApplication.isPad()) {
                mPadAdapter.notifyDataSetChanged();
            } else {
                mPhoneAdapter.notifyDataSetChanged();
            }
            updateView(mClassList, false);
        } else if (id == R.id.group_add) {
            getFragmentManager().popBackStack();
            if (mListener != null) {
                mListener.onAdd();
            }
        }
    }

    /**
     * Bottom means the visible extent plus the scroll offset reaches the full range, e.g. range
     * 2000, extent 800 and offset 1200 give 2000 >= 2000, so it returns true.
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        if (recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }

        return false;
    }

    private TextWatcher mTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear icon is shown only while the input holds any text.
            if (mClear != null) {
                int visibility = TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE;
                mClear.setVisibility(visibility);
            }

            // Input that is only whitespace counts as empty: no query is sent, and the list
            // returns to the hint state.
            if (TextUtils.isEmpty(editable.toString())
                    || TextUtils.isEmpty(editable.toString().trim())) {
                if (null != mClassList) {
                    mClassList.clear();
                }
                if (mainApplication.isPad()) {
                    mPadAdapter.notifyDataSetChanged();
                } else {
                    mPhoneAdapter.notifyDataSetChanged();
                }
                updateView(mClassList, false);
            } else {
                // Every non-blank change restarts at page 0 with the trimmed key. A query is sent
                // for each edit, and only the replies for the newest key are shown.
                mPageNum = 0;
                // Every non-blank edit becomes the new key, so a later refresh or load-more reuses
                // it.
                mSearchKey = editable.toString().trim();
                if (null != mClassGroupViewModel) {
                    mClassGroupViewModel.queryClassList(mYear, mActive,
                            mPageNum, mPageSize, mSortKey, mSortType, mSearchKey);
                }
            }
        }
    };

    /**
     * Callback to the page that opened this search; onSelect gets the picked class and onAdd the
     * add button.
     */
    public interface Listener {
        void onAdd();

        void onSelect(TeacherGroupEntity entity);
    }
}
