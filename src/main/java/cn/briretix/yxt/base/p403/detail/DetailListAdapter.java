/*
 * ListView adapter for DetailItem rows. setData stores the rows and rebuilds fileIdList, which
 * holds each row's URL at the row's index. setProgress stores a JSON array of entries with
 * "fileId" and "progress". For each row, getView picks its widgets from playShow, the URL, the
 * preview flag and isFromShop. Playable course rows draw a progress pie by matching progress
 * entries to rows through fileIdList.
 */
package cn.briretix.yxt.base.p403.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.view.PieChartView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DetailListAdapter extends BaseAdapter {

    private List<DetailItem> data;

    private final Context context;

    /**
     * Index i holds data.get(i).getUrl(), so indexOf on a fileId gives a row position, or -1 if
     * there is none.
     */
    private final List<String> fileIdList = new ArrayList<>();

    public JSONArray progressArray;

    /**
     * Rebuilt on every setPieChart call; entry n is the row matched by progressArray entry n.
     */
    public List<Integer> progressPosition = new ArrayList<>();

    private boolean playShow = true;

    public DetailListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DetailItem> data) {
        this.data = data;
        notifyDataSetChanged();
        // For duplicate URLs, indexOf later resolves only to the first row.
        fileIdList.clear();
        for (int i = 0; i < data.size(); i++) {
            DetailItem item = data.get(i);
            fileIdList.add(item.getUrl());
        }
    }

    public void setShowPlayImg(boolean show) {
        playShow = show;
    }

    public void setProgress(JSONArray array) {
        this.progressArray = array;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the DetailItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // data is non-null whenever the ListView asks for a view, because getCount reports 0 when
        // it is null.
        DetailItem item = data.get(position);
        if (convertView == null) {
            // The ViewHolder constructor stores itself as the view's tag, which the recycled
            // branch reads back.
            convertView = View.inflate(context, R.layout.item_detail, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The number shown is 1-based.
        holder.number.setText(String.valueOf(position + 1));
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getTime());

        // A row counts as playable only if playShow is set, the URL is non-empty and getPreview()
        // is true.
        if (playShow && !TextUtils.isEmpty(item.getUrl()) && item.getPreview()) {

            if (item.isFromShop()) {
                //商城的产品页
                holder.number.setVisibility(View.VISIBLE);
                holder.play.setImageResource(R.drawable.play);
                holder.pieChart.setVisibility(View.GONE);
                holder.preview.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.GONE);
            } else {
                //课程页
                holder.number.setVisibility(View.INVISIBLE);
                holder.play.setVisibility(View.GONE);
                holder.pieChart.setVisibility(View.VISIBLE);
                setPieChart(holder.pieChart, position, item);
            }
        } else {
            if (item.isFromShop()) {
                //商城的产品页
                holder.number.setVisibility(View.VISIBLE);
                holder.play.setImageResource(R.drawable.no_play);
                holder.pieChart.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.preview.setVisibility(View.GONE);
            } else {
                //课程页
                holder.number.setVisibility(View.INVISIBLE);
                holder.play.setVisibility(View.GONE);
                holder.pieChart.setVisibility(View.VISIBLE);
                setPieGrey(holder.pieChart);
            }
        }
        return convertView;
    }

    public void setPieChart(PieChartView pieChartView, int position, DetailItem item) {
        progressPosition.clear();
        if (progressArray == null) {
            setPieGrey(pieChartView);
        } else {
            // Each progress entry is mapped to a row. For example, with fileIdList [a,b,c] and
            // entries for c, a, c, progressPosition is [2,0,2]; row 2 then uses entry 2, the last
            // one for that row.
            for (int n = 0; n < progressArray.length(); n++) {
                String fileId = progressArray.optJSONObject(n).optString("fileId");
                progressPosition.add(fileIdList.indexOf(fileId));
            }
            if (progressPosition.contains(position)) {
                int lastPositionProgress = progressPosition.lastIndexOf(position);
                int progress = progressArray.optJSONObject(lastPositionProgress).optInt("progress");
                int duration = item.getDuration();
                List<PieChartView.PieceDataHolder> holders = new ArrayList<>();
                // With no duration, all the weight goes to the pdefault slice (weights 1 and 0).
                if (duration == 0) {
                    holders.add(new PieChartView.PieceDataHolder(1, context.getResources().getColor(R.color.pdefault), ""));
                    holders.add(new PieChartView.PieceDataHolder(0, context.getResources().getColor(R.color.shop_search_bg), ""));
                    pieChartView.setData(holders);

                } else {
                    // Progress is clamped to the duration: duration 300 with progress 450 gives
                    // slices of 300 and 0.
                    if (progress > duration) {
                        progress = duration;
                    }
                    holders.add(new PieChartView.PieceDataHolder(progress, context.getResources().getColor(R.color.pdefault), ""));
                    holders.add(new PieChartView.PieceDataHolder(duration - progress, context.getResources().getColor(R.color.shop_search_bg), ""));
                    pieChartView.setData(holders);
                }

            } else {
                setPieGrey(pieChartView);
            }
        }
    }

    public void setPieGrey(PieChartView pieChartView) {
        List<PieChartView.PieceDataHolder> holders = new ArrayList<>();
        // One grey slice of weight 100 fills the chart.
        holders.add(new PieChartView.PieceDataHolder(100, context.getResources().getColor(R.color.shop_search_bg), ""));
        pieChartView.setData(holders);
    }

    public static class ViewHolder {
        TextView number;

        TextView title;

        TextView time;

        TextView preview;

        ImageView play;

        PieChartView pieChart;

        View divider;

        /**
         * setTag(this) binds the holder to its view for reuse.
         */
        ViewHolder(View convertView) {
            number = convertView.findViewById(R.id.number);
            title = convertView.findViewById(R.id.title);
            time = convertView.findViewById(R.id.time);
            preview = convertView.findViewById(R.id.preview);
            play = convertView.findViewById(R.id.play);
            pieChart = convertView.findViewById(R.id.pie_chart);
            divider = convertView.findViewById(R.id.divider);

            convertView.setTag(this);
        }
    }

}
