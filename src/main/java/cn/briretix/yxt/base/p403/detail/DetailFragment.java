/*
 * Hosts a list view and a description view of one DetailInfo in R.id.content, switched by two
 * tabs, with a sort bar that reverses the list. Data arrives through setDetailInfo, which may run
 * before or after onCreateView. initDetailFragment builds the two child fragments only when both
 * mDetailInfo and the view exist, so whichever call comes second does the build. mCurFragment
 * tracks the visible child for the tab handlers and the sort click. The sort order is saved in
 * SpUtil under firstDirId.
 */
package cn.briretix.yxt.base.p403.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.base.BaseFragment;
import cn.briretix.yxt.util.sp.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailFragment extends BaseFragment {

    private static final String TAG_LIST = "list_fragment";

    private static final String TAG_DESC = "desc";

    private Context context;

    private TextView mTvList;

    private TextView mTvDesc;

    /**
     * true means the original order. It flips on each sort click and is saved after each flip.
     */
    private boolean sortFlag = true;

    private DetailInfo mDetailInfo;

    private Fragment mCurFragment;

    private View view;

    private ViewGroup rlSort;

    private ImageView imageSort;

    private TextView textSort;

    private TextView classNum;

    //排序缓存的标识码
    private String firstDirId = "";

    public DetailFragment() {
    }

    @Override
    public String getName() {
        return null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before onCreateView, so initDetailFragment, which needs the view, always finds
        // it.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detail, container, false);
        // This local is the click target R.id.rl_sort; the field assigned below holds
        // R.id.rl_sort_bar, which initDetailFragment makes visible.
        View rlSort = view.findViewById(R.id.rl_sort);
        rlSort.setOnClickListener(view -> {
            // Sorting acts only while the list tab is current; on the description tab the click
            // does nothing.
            if (mCurFragment instanceof DetailListFragment) {
                List<DetailItem> data = ((DetailListFragment) mCurFragment).data;
                // The list fragment's own data list is reversed in place and then handed back to
                // its adapter.
                Collections.reverse(data);
                ((DetailListFragment) mCurFragment).adapter.setData(data);
                // sortFlag still holds the state before the click: true leads to the "down" icon,
                // then the flag flips to false and false is saved, so the next build reverses the
                // list again.
                if (sortFlag) {
                    imageSort.setImageResource(R.drawable.sort_order_down);
                    textSort.setText(R.string.sort_error);
                } else {
                    imageSort.setImageResource(R.drawable.sort_order_up);
                    textSort.setText(R.string.sort_right);
                }
                sortFlag = !sortFlag;
                SpUtil.INSTANCE.setOrderSign(firstDirId, sortFlag);
            }
        });
        this.rlSort =view.findViewById(R.id.rl_sort_bar);
        imageSort = view.findViewById(R.id.image_sort);
        textSort = view.findViewById(R.id.text_sort);
        classNum = view.findViewById(R.id.class_num);

        mTvList = view.findViewById(R.id.tv_list);

        mTvList.setOnClickListener((v) -> checkList());

        mTvList.setBackgroundResource(R.drawable.detail_checked);

        mTvDesc = view.findViewById(R.id.tv_desc);

        // When the description fragment is not found, mCurFragment becomes null, and later sort
        // clicks are ignored.
        mTvDesc.setOnClickListener(v -> {
            mTvList.setBackgroundResource(R.color.bdefault);
            mTvList.setTextColor(Color.parseColor("#333333"));
            mTvDesc.setBackgroundResource(R.drawable.detail_checked);
            mTvDesc.setTextColor(ContextCompat.getColor(context, R.color.pdefault));
            Fragment fragmentByTag = getFragmentManager().findFragmentByTag(TAG_DESC);
            if (fragmentByTag != null) {
                getFragmentManager().beginTransaction().hide(mCurFragment).show(fragmentByTag).commit();
            }
            mCurFragment = fragmentByTag;
        });

        mTvDesc.setBackgroundResource(R.color.bdefault);
        // This does nothing unless setDetailInfo has already supplied data.
        initDetailFragment();
        return view;
    }

    /**
     * 初始化列表与简介两个Fragment
     */
    private void initDetailFragment() {
        if (mDetailInfo != null && view != null) {
            mCurFragment = new DetailListFragment();
            Bundle bundle = new Bundle();
            List<DetailItem> items = new ArrayList<>(mDetailInfo.getItems());
            // The first item decides for the whole list whether the sort bar and the item count
            // are shown.
            if (!items.isEmpty() && !items.get(0).isFromShop()) {
                rlSort.setVisibility(View.VISIBLE);
                classNum.setText(context.getString(R.string.shop_detail_count, items.size()));
            }
            //排序

            boolean orderSign = SpUtil.INSTANCE.getOrderSign(firstDirId, true);
            // true means the original order. A stored false reverses this copy of mDetailInfo's
            // list before it is handed to the list fragment.
            if (!orderSign) {
                sortFlag = false;
                Collections.reverse(items);
                imageSort.setImageResource(R.drawable.sort_order_down);
                textSort.setText(R.string.sort_error);
            }

            // The copy is an ArrayList, so the cast to Serializable holds.
            bundle.putSerializable("datalist", (Serializable) items);
            bundle.putString("list_group_id", mDetailInfo.getFileGroupList());
            // "list_sisable" is forwarded only when this fragment has arguments, with false as the
            // default.
            if (getArguments() != null) {
                bundle.putSerializable("list_sisable", getArguments().getBoolean("list_sisable", false));
            }
            mCurFragment.setArguments(bundle);

            Fragment fragment = new DetailDescFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString(DetailDescFragment.ARGS_DESC, mDetailInfo.getDesc());
            fragment.setArguments(bundle1);

            // Both children are added in one transaction, the description first and the list
            // second; commitAllowingStateLoss still commits if the state has already been saved.
            getFragmentManager().beginTransaction()
                    .add(R.id.content, fragment, TAG_DESC)
                    .add(R.id.content, mCurFragment, TAG_LIST)
                    .commitAllowingStateLoss();

            //CLASS类型的产品只显示简介，其他默认显示列表
            if (mDetailInfo.getType() == TProductType.CLASS) {
                // The list tab is removed entirely, so the description cannot be switched away
                // from.
                mTvList.setVisibility(View.GONE);
                mTvList.setBackgroundResource(R.color.bdefault);
                mTvDesc.setBackgroundResource(R.drawable.detail_checked);
                mTvList.setTextColor(Color.parseColor("#333333"));
                mTvDesc.setTextColor(ContextCompat.getColor(context, R.color.pdefault));
                getFragmentManager().beginTransaction().hide(mCurFragment).show(fragment).commit();
                mCurFragment = fragment;
            } else {
                mTvDesc.setTextColor(Color.parseColor("#333333"));
                mTvList.setTextColor(ContextCompat.getColor(context, R.color.pdefault));
            }
        }
    }

    /**
     * info must be non-null, since it is dereferenced right away.
     */
    public void setDetailInfo(DetailInfo info) {
        mDetailInfo = info;
        // items must be non-null. The sort bar and count are shown in initDetailFragment, once the
        // view exists.
        List<DetailItem> items = mDetailInfo.getItems();
        //Items为空时不展示排序、课时总数信息
        if (!items.isEmpty()) {
            //非商城条目才记录排序标识并展示排序栏
            if (!items.get(0).isFromShop()) {
                // The sort key comes from the first item's dirId; shop lists and empty lists leave
                // firstDirId at its initial value.
                firstDirId = items.get(0).getDirId();
            }
        }
        // firstDirId must be set before this call, because initDetailFragment reads the saved
        // order with it.
        initDetailFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * This mirrors the description tab handler; making the list fragment current again is what
     * lets sort clicks work.
     */
    public void checkList() {

        mTvDesc.setBackgroundResource(R.color.bdefault);
        mTvDesc.setTextColor(Color.parseColor("#333333"));
        mTvList.setBackgroundResource(R.drawable.detail_checked);
        mTvList.setTextColor(ContextCompat.getColor(context, R.color.pdefault));
        Fragment fragmentByTag = getFragmentManager().findFragmentByTag(TAG_LIST);
        if (fragmentByTag != null) {
            getFragmentManager().beginTransaction().hide(mCurFragment).show(fragmentByTag).commit();
        }
        mCurFragment = fragmentByTag;
    }

}
