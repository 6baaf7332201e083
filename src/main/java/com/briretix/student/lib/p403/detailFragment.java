/*
 * Hosts a two-tab detail screen: a description pane and an item list pane, both added into
 * R.id.content and switched by hiding the shown one and showing the other. Content arrives through
 * setDetailInfo, and initDetailFragment builds the panes only once both the info and the inflated
 * view exist, so the info may come before or after onCreateView. cur_fragment tracks the pane
 * currently shown. For lists whose first item is not from the shop, a sort bar reverses the list
 * and stores the direction per firstDirId through SpUtil, which the next build reads back.
 */
package com.briretix.student.lib.p403;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.briretix.yxt.util.SpUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.model.TProductType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class detailFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = detailFragment.class.getCanonicalName();
	static final String TAG_DESC = "desc";
	static final String TAG_LIST = "list_fragment";
	View view;
    Context context;
	TextView tv_list;
	TextView tv_desc;
	Fragment cur_fragment;
	detailInfo detail_info;
	private ViewGroup rlSort;
	ImageView imageSort;
	TextView textSort;
	/**
	 * true means the list is in its given order; false means it is shown reversed. Kept in step
	 * with the order sign stored under firstDirId.
	 */
	boolean sortFlag = true;
    /**
     * Key for the stored sort direction; stays empty when the items are empty or from the shop.
     */
    String firstDirId = "";
    TextView classNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_detail, container, false);
		tv_list = view.findViewById(R.id.tv_list);
		tv_desc = view.findViewById(R.id.tv_desc);
		View slSort = view.findViewById(R.id.rl_sort);
		slSort.setOnClickListener(this);
		rlSort = view.findViewById(R.id.rl_sort_bar);
		imageSort = view.findViewById(R.id.image_sort);
		textSort = view.findViewById(R.id.text_sort);
		classNum = view.findViewById(R.id.class_num);
		tv_list.setOnClickListener(this);
		tv_desc.setOnClickListener(this);
		// The list tab starts selected; initDetailFragment flips this for CLASS products.
		tv_desc.setBackgroundResource(R.color.bdefault);
		tv_list.setBackgroundResource(R.drawable.detail_checked);
		initDetailFragment();
		return view;
	}

	private void initDetailFragment() {
		if (null != detail_info && view != null) {
			cur_fragment = new detailListFragment();
			Bundle args = new Bundle();
			// A copy, so reversing it here does not reorder the items held in detail_info.
			List<detailItem> list = new ArrayList<>(detail_info.getItems());
			// Sort bar and count show only for non-shop lists; for example 12 items fill the
			// shop_detail_count text with 12.
			if (list.size() > 0 && !list.get(0).isFromShop()) {
				rlSort.setVisibility(View.VISIBLE);
				classNum.setText(context.getString(R.string.shop_detail_count, list.size()));
			}
			//是否是逆序序列
			if (!SpUtil.INSTANCE.getOrderSign(firstDirId, true)) {
				sortFlag = false;
				Collections.reverse(list);
				imageSort.setImageResource(R.drawable.sort_order_down);
				textSort.setText(R.string.sort_error);
			}
			args.putSerializable(detailListFragment.ARGS_DATALIST, (Serializable) list);
			args.putString(detailListFragment.ARGS_GROUPID_LIST, detail_info.getFileGroupList());
			// Passes this fragment's own list-disable flag through to the list pane, which then
			// hides its play icons.
			if (getArguments() != null) {
				args.putSerializable(detailListFragment.ARGS_LIST_DISABLE, getArguments().getBoolean(detailListFragment.ARGS_LIST_DISABLE, false));
			}
			cur_fragment.setArguments(args);

			Fragment descFragment = new detailDescFragment();
			Bundle descArgs = new Bundle();
			descArgs.putString("desc", detail_info.getDesc());
			descFragment.setArguments(descArgs);

			// Both panes are added in one transaction under tags, so the tab handlers can find
			// them later by TAG_DESC and TAG_LIST. commitAllowingStateLoss lets this run even
			// after state has been saved, at the cost of the change possibly not being restored.
			getFragmentManager()
					.beginTransaction()
					.add(R.id.content, descFragment, TAG_DESC)
					.add(R.id.content, cur_fragment, TAG_LIST)
					.commitAllowingStateLoss();

			// CLASS products hide the list tab and show the description instead; cur_fragment then
			// holds the description pane, so the sort handler, which needs a list pane, does
			// nothing.
			if (detail_info.getType() == TProductType.CLASS) {
				/*没有播放列表隐藏列表tab*/
				view.findViewById(R.id.tv_list).setVisibility(View.GONE);
				tv_list.setBackgroundResource(R.color.bdefault);
				tv_desc.setBackgroundResource(R.drawable.detail_checked);
				tv_list.setTextColor(Color.parseColor("#333333"));
				tv_desc.setTextColor(ContextCompat.getColor(context, R.color.pdefault));
				getFragmentManager()
						.beginTransaction()
						.hide(cur_fragment)
						.show(descFragment)
						.commit();
				cur_fragment = descFragment;
			}else {
				tv_desc.setTextColor(Color.parseColor("#333333"));
				tv_list.setTextColor(ContextCompat.getColor(context, R.color.pdefault));
			}
		}
	}

	/**
	 * items must be non-null. The sort bar and count are shown in initDetailFragment, once the view
	 * exists. An empty list leaves the sort bar and firstDirId unchanged.
	 */
	public void setDetailInfo(detailInfo detail_info) {
		this.detail_info = detail_info;
		List<detailItem> list = detail_info.getItems();
		if (list.size() > 0 && !list.get(0).isFromShop()){
			firstDirId = list.get(0).getDirId();
		}
		initDetailFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public String getName() {
		return null;
	}

	/**
	 * Marks the list tab selected and swaps panes. The hide acts on cur_fragment, so it must point
	 * at the pane actually showing.
	 */
	public void checkList() {
		tv_desc.setBackgroundResource(R.color.bdefault);
		tv_desc.setTextColor(Color.parseColor("#333333"));
		tv_list.setBackgroundResource(R.drawable.detail_checked);
		tv_list.setTextColor(ContextCompat.getColor(context, R.color.pdefault));
		Fragment fragment = getFragmentManager().findFragmentByTag(TAG_LIST);
		if(null != fragment) {
			getFragmentManager().
					beginTransaction()
					.hide(cur_fragment)
					.show(fragment)
					.commit();
		}
		cur_fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_desc) {
				tv_list.setBackgroundResource(R.color.bdefault);
				tv_list.setTextColor(Color.parseColor("#333333"));
				tv_desc.setBackgroundResource(R.drawable.detail_checked);
				tv_desc.setTextColor(ContextCompat.getColor(context, R.color.pdefault));
				Fragment tv = getFragmentManager().findFragmentByTag(TAG_DESC);
				if(null != tv) {
					getFragmentManager().beginTransaction().hide(cur_fragment).show(tv).commit();
				}
				cur_fragment = tv;
		} else if (id == R.id.tv_list) {
				checkList();
		} else if (id == R.id.rl_sort) {
				// Sorting acts only while the list pane is current. The pane's own data list is
				// reversed in place and handed back to its adapter, which rebuilds its url index
				// in the new order.
				if (cur_fragment instanceof detailListFragment) {
					List<detailItem> data = ((detailListFragment) cur_fragment).data;
					Collections.reverse(data);
					((detailListFragment) cur_fragment).adapter.setData(data);
					// Each tap flips sortFlag and stores it: starting true, one tap reverses,
					// shows the down icon and stores false; the next tap restores the given order
					// and stores true.
					if (sortFlag) {
						imageSort.setImageResource(R.drawable.sort_order_down);
						textSort.setText(R.string.sort_error);
						sortFlag = !sortFlag;
						SpUtil.INSTANCE.setOrderSign(firstDirId, sortFlag);
					}else {
						imageSort.setImageResource(R.drawable.sort_order_up);
						textSort.setText(R.string.sort_right);
						sortFlag = !sortFlag;
						SpUtil.INSTANCE.setOrderSign(firstDirId, sortFlag);
					}
				}
		}
	}

	/**
	 * Serializable bundle of what the screen shows: items, description text, product type and a
	 * ';'-separated group id string that the list pane splits for its progress request.
	 */
	public static class detailInfo implements Serializable{
		List<detailItem> items;
		String desc;
		TProductType type;
		String fileGroupList;

        public String getFileGroupList() {
            return fileGroupList;
        }

        public void setFileGroupList(String fileGroupList) {
            this.fileGroupList = fileGroupList;
        }

        public void setType(TProductType type) {
			this.type = type;
		}

		public TProductType getType() {
			return type;
		}

		public detailItem getItem(int i) {
			return items.get(i);
		}
		public void setItems(List<detailItem> items) {
			this.items = items;
		}

		public List<detailItem> getItems() {
			return items;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}
	}
	/**
	 * One row of the list pane. url doubles as the file id for TYPE_COMMON items and as the key
	 * the adapter matches progress records against.
	 */
	public static class detailItem implements Serializable {
        String title;
        String time;
        String url;
        /**
         * 0 by default; only TYPE_COMMON makes the list pane launch by file id, any other value
         * launches by url.
         */
        int type = 0;
        public static final int TYPE_COMMON = 0x02;
        /**
         * When false, the row shows no play affordance and tapping it does nothing.
         */
        boolean preview = true;
        boolean fromShop = false;
        String dirId;
        /**
         * Compared with watched progress to size the pie chart; 0 draws it full.
         */
        int duration;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getDirId() {
            return dirId;
        }

        public void setDirId(String dirId) {
            this.dirId = dirId;
        }

        public boolean getPreview() {
            return preview;
        }

        public void setPreview(boolean state) {
            this.preview = state;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

		public void setFromShop(boolean fromShop) {
			this.fromShop = fromShop;
		}

		public boolean isFromShop() {
			return fromShop;
		}

		public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setTime(String time) {
            this.time = time;
        }

		public String getTime() {
			return time;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}
	}
}
