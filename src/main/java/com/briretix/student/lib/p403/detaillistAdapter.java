/*
 * Binds detail items to list rows: a number, title and time, then either a play icon for shop
 * items or a progress pie for the rest. setData keeps fileIdList, each item's url in row order, so
 * progress records can be matched to rows by fileId. setProgress stores the records and redraws;
 * each non-shop row then rebuilds progressPosition and reads its newest record to size its pie
 * against the item's duration. Rows grey out when play is hidden, the url is empty, preview is off
 * or no record matches.
 */
package com.briretix.student.lib.p403;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.p403.detailFragment.detailItem;
import com.briretix.student.lib.view.PieChartView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class detaillistAdapter extends BaseAdapter {
	private static final String TAG = detaillistAdapter.class.getCanonicalName();
	List<detailItem> data;
	Context context;
	/**
	 * Row-ordered urls; indexOf on a fileId gives its row, or -1.
	 */
	List<String> fileIdList = new ArrayList<>();
    /**
     * Row index for each progress record, index for index; rebuilt on each setPieChart call and
     * read by the list fragment on taps.
     */
    public List<Integer> progressPosition = new ArrayList<>();
    View.OnClickListener listener;
	public JSONArray progressArray;
	boolean playShow = true;

	public detaillistAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Needs a non-null list. Calling this again after reversing rebuilds fileIdList in the new
	 * order, so fileId matching stays correct.
	 */
	public void setData(List<detailItem> data) {
		this.data = data;
		notifyDataSetChanged();
        fileIdList.clear();
		for (int i = 0; i < data.size(); i++) {
			fileIdList.add(data.get(i).getUrl());
		}
	}

	public void setShowPlayImg(boolean b) {
		playShow = b;
	}

    public void setProgress(JSONArray progressArray) {
        this.progressArray = progressArray;
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		detailItem item = data.get(position);
		ViewHolder holder = null;
		// Recycled rows reuse the holder that the ViewHolder constructor stored in the view's tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_detail, null);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Row numbers are 1-based.
		holder.number.setText(String.valueOf(position + 1));
		holder.title.setText(item.getTitle());
		holder.time.setText(item.getTime());

		//设置播放按钮
        if (playShow && !TextUtils.isEmpty(item.getUrl())  && item.getPreview()) {
				//课程
            if (item.isFromShop()) {
                holder.number.setVisibility(View.VISIBLE);
                holder.play.setImageResource(R.drawable.play);
                holder.pieChart.setVisibility(View.GONE);
                holder.preview.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.GONE);
            } else {//进度
                holder.number.setVisibility(View.INVISIBLE);
                holder.play.setVisibility(View.GONE);
                holder.pieChart.setVisibility(View.VISIBLE);
                setPieChart(holder.pieChart, position, item);
            }
        } else {
			//是否课程
            if (item.isFromShop()) {
                holder.number.setVisibility(View.VISIBLE);
                holder.play.setImageResource(R.drawable.no_play);
                holder.pieChart.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.preview.setVisibility(View.GONE);
            } else {//进度
                holder.number.setVisibility(View.INVISIBLE);
                holder.play.setVisibility(View.GONE);
                holder.pieChart.setVisibility(View.VISIBLE);
                setPieGrey(holder.pieChart);
            }
        }


		return convertView;
	}

	public static class ViewHolder {
		TextView number;
		TextView title;
		TextView time;
		TextView preview;
		ImageView play;
		PieChartView pieChart;
        View divider;

		ViewHolder(View convertView) {
			number = (TextView) convertView.findViewById(R.id.number);
			title = (TextView) convertView.findViewById(R.id.title);
			time = (TextView) convertView.findViewById(R.id.time);
			preview = (TextView) convertView.findViewById(R.id.preview);
			play = (ImageView) convertView.findViewById(R.id.play);
			pieChart = (PieChartView) convertView.findViewById(R.id.pie_chart);
            divider = convertView.findViewById(R.id.divider);
			convertView.setTag(this);
		}
	}

    /**
     * Example: fileIdList [f1,f2] and records [{f2,30},{f1,10},{f2,50}] give progressPosition
     * [1,0,1]; row 1 uses lastIndexOf 2, so progress 50. Records whose fileId matches no row add
     * -1.
     */
    public void setPieChart(PieChartView  piView, int  position, detailItem item) {
        progressPosition.clear();
        if (progressArray == null) {
            setPieGrey(piView);
            return;
        } else {
			//找到fileId对应的列表位置
            for (int i = 0; i < progressArray.length(); i++) {
                JSONObject obj = progressArray.optJSONObject(i);
                String fileId = obj.optString("fileId");
                int i1 = fileIdList.indexOf(fileId);
                progressPosition.add(i1);
            }
			//取当前位置最后一条进度
            if (progressPosition.contains(position)) {
			    int index = progressPosition.lastIndexOf(position);
                JSONObject obj = progressArray.optJSONObject(index);
                int progress = obj.optInt("progress");
                int duration = item.getDuration();
                List<PieChartView.PieceDataHolder> pieList = new ArrayList<>();
				//duration为0时显示为已满
                if (duration == 0) {
                    pieList.add(new PieChartView.PieceDataHolder(1, context.getResources().getColor(R.color.pdefault), ""));
                    pieList.add(new PieChartView.PieceDataHolder(0, context.getResources().getColor(R.color.shop_search_bg), ""));
                } else {
	                if (progress > duration) {
		                progress = duration;
	                }
                    pieList.add(new PieChartView.PieceDataHolder(progress, context.getResources().getColor(R.color.pdefault), ""));
                    pieList.add(new PieChartView.PieceDataHolder(duration - progress, context.getResources().getColor(R.color.shop_search_bg), ""));
                }
                piView.setData(pieList);
            } else {
                setPieGrey(piView);
            }
        }
	}

    /**
     * One slice of 100 in the background color, so the pie reads as empty.
     */
    public void setPieGrey(PieChartView pi) {
        List<PieChartView.PieceDataHolder> pieList = new ArrayList<>();
        pieList.add(new PieChartView.PieceDataHolder(100, context.getResources().getColor(R.color.shop_search_bg), ""));
        pi.setData(pieList);
    }
}
