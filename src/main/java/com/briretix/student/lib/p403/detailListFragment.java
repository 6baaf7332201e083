/*
 * Shows the detail items in a ListView and tracks watched progress for non-shop lists.
 * onCreateView reads the items and a ';'-separated group id string from its arguments, turns the
 * ids into a JSON array and asks DataService for progress. Progress records then arrive through a
 * broadcast receiver, are kept in progressArray and handed to the adapter, which maps them to
 * rows. A row tap launches the player either by file id, with the row's newest saved progress, or
 * by url.
 */
package com.briretix.student.lib.p403;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.p403.detailFragment.detailItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class detailListFragment extends BaseFragment {
	public static final String ARGS_DATALIST = "datalist";
	public static final String ARGS_LIST_DISABLE = "list_sisable";
	public static final String ARGS_GROUPID_LIST = "list_group_id";
	public static final String REFRESH_PROGRESS = "refresh_progr";
	/**
	 * Raw JSON text of the most recent get_progress broadcast; static, so shared by all instances.
	 */
	public static String progress;
	ListView list;
	Context context; 
	View view;
	public detaillistAdapter adapter;
	public List<detailItem> data;
    String url;
	String[] idList;
	BroadcastReceiver receiver;
	/**
	 * The same array object is handed to the adapter, so its indexes line up with
	 * adapter.progressPosition.
	 */
	JSONArray progressArray = new JSONArray();
	JSONArray jsonArray;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_detail_list, container, false);
		list = (ListView) view.findViewById(R.id.list);
		adapter = new detaillistAdapter(context);
		list.setAdapter(adapter);
		data = (List<detailItem>) getArguments().getSerializable(ARGS_DATALIST);
		final String fileGroupList = getArguments().getString(ARGS_GROUPID_LIST);
		adapter.setData(data);
		if (null != fileGroupList) {
			// For example "a;b" gives the request array ["a","b"].
			idList = fileGroupList.split(";");
			jsonArray = new JSONArray();
			for (int i = 0; i < idList.length; i++) {
				jsonArray.put(idList[i]);
			}
			// Progress is requested only for non-empty, non-shop lists; data must be non-null
			// here.
			if (data.size() > 0  && !data.get(0).isFromShop()) {
				getProgress(jsonArray);
			}
		}
		// Disabled lists lose the tap highlight and play icons, though taps are still handled.
		if (getArguments().getBoolean(ARGS_LIST_DISABLE, false)) {
			list.setSelector(android.R.color.transparent);
			adapter.setShowPlayImg(false);
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				url = data.get(position).getUrl();
				//为false隐藏列表中的播放按钮
				if (!data.get(position).getPreview()) {
					return;
				}
				//url为null点击无效
				if (TextUtils.isEmpty(url)) {
					return;
				}
				// TYPE_COMMON items pass url as a file id. progressPosition maps each progress
				// record index to a row; lastIndexOf picks the newest record for this row and the
				// same index reads progressArray, so the two must stay aligned.
				if (data.get(position).getType() == detailItem.TYPE_COMMON) {
					Intent intent = new Intent();
					intent.putExtra("P403_COMMON_FILE_ID", url);
					if (!TextUtils.isEmpty(data.get(position).getDirId())) {
						intent.putExtra("P403_COMMON_FILE_DIRID", data.get(position).getDirId());
					}
					intent.putExtra("p403title", data.get(position).getTitle());
					if (adapter.progressPosition.contains(position)) {
						int p = adapter.progressPosition.lastIndexOf(position);
						try {
							intent.putExtra("P403_last_progress", progressArray.getJSONObject(p).optInt("lastProgress", 0));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					WebWrapper.startP403Player(context, intent);
				} else {
					Intent intent = new Intent();
					intent.putExtra("p403url", url);
					intent.putExtra("p403title", data.get(position).getTitle());
					WebWrapper.startP403Player(context, intent);
				}
			}
		});
		// The receiver is registered only for non-empty, non-shop lists; onDestroyView must
		// unregister under the same test.
		if (null != data  && data.size() > 0 && !data.get(0).isFromShop() ) {
			initReceiver();
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Only senders holding the com.briretix.P_yxt permission are delivered to this receiver.
	 */
	private void initReceiver() {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// A get_progress result replaces the whole array; if parsing fails,
				// adapter.progressArray stays null and every progress row draws grey.
				if (action.equals("get_progress")) {
					progress = intent.getStringExtra("progress");
					adapter.progressArray = null;
					try {
						progressArray = new JSONArray(progress);
						adapter.setProgress(progressArray);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (action.equals("get_progress_fail")) {
					ToastUtil.showShort(context, R.string.get_progress_fail);
				} else if (action.equals(REFRESH_PROGRESS)) {
					String data = intent.getStringExtra("progress");
					upDataProgress(data);
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("get_progress");
		filter.addAction("get_progress_fail");
		filter.addAction(REFRESH_PROGRESS);
		context.registerReceiver(receiver, filter, "com.briretix.P_yxt", null);
	}

	/**
	 * Appends one record unless checkProgress rejects it; records are never removed, so a row can
	 * have several and the last one wins. Parse errors are swallowed.
	 */
	public void upDataProgress(String s) {
		try {
			JSONObject json = new JSONObject(s);
			if (progressArray.length() > 0 ) {
				boolean isRefresh = checkProgress(progressArray, json);
				Log.d("zh", "isRefresh__" + isRefresh);
				if (isRefresh) {
					progressArray.put(json);
					adapter.setProgress(progressArray);
				} 
			} else {
				progressArray.put(json);
				adapter.setProgress(progressArray);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps fileId to progress from the stored records, later duplicates overwriting earlier ones.
	 * Rejects the update only when the stored progress is higher: stored 120 with incoming
	 * lastProgress 90 returns false, 150 returns true. An unknown fileId returns true; any
	 * exception, such as a missing lastProgress, returns false.
	 */
	public boolean checkProgress(JSONArray progressArray, JSONObject json) {
		Map<String ,Integer> maps = new HashMap<>();
		try {
			for (int i = 0; i < progressArray.length(); i++) {
				maps.put(((JSONObject) progressArray.get(i)).optString("fileId"), ((JSONObject) progressArray.get(i)).optInt("progress"));
			}
			String id = json.optString("fileId");
			if(maps.containsKey(id)) {
				int currProgress = maps.get(id);
				int getProgress = json.getInt("lastProgress");
				Log.d("zh", "currProgress:" + currProgress + "   " + "getProgress:" + getProgress);
				if (currProgress > getProgress) {
					return false;
				}
			}
		} catch (Exception e) {
			return  false;
		}
		return true;
	}
	@Override
	public void onDestroyView() {
		if (data.size() > 0 && !data.get(0).isFromShop() ) {
			context.unregisterReceiver(receiver);
		}
		super.onDestroyView();
	}

	public void getProgress(JSONArray array) {
		// Nothing is returned here; the list learns progress only through the receiver actions.
		DataService.getService().getVedioProgress(mainApplication.getToken(), array, "");
	}
}
