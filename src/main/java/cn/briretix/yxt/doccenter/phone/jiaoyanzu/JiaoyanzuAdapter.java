/*
 * Lists teacher groups by name in a RecyclerView, sizing each row to a third of the screen width.
 * A tap on a row is passed to the registered ClickListener with that row's position.
 */
package cn.briretix.yxt.doccenter.phone.jiaoyanzu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.http.api.response.TeacherGroupResp;

import java.util.ArrayList;
import java.util.List;

public class JiaoyanzuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * setData copies the given items into this list, so later changes to the caller's list do not
     * show here.
     */
    public List<TeacherGroupResp> dataList = new ArrayList<>();

    /**
     * -1 means no row is chosen; nothing in this class changes it.
     */
    public int checkedPosition = -1;
    private Context mContext;

    public JiaoyanzuAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Replaces the contents with a copy of data and redraws every row. A null argument throws from
     * addAll.
     */
    public void setData(List<TeacherGroupResp> data){
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData(){
        dataList.clear();
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View conView = LayoutInflater.from(mContext).inflate(R.layout.item_jiaoyanzu, parent,false);
        return new MyViewHolder(conView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = ((MyViewHolder)holder);
        TeacherGroupResp teacherGroupResp = dataList.get(position);
        viewHolder.tvName.setText(teacherGroupResp.getGroupName());
        setWidth(viewHolder.llItem, mContext);

        // The position is the one captured when the row was bound. A listener must be set before
        // the first tap, or the call fails on null.
        viewHolder.itemView.setOnClickListener(v -> mListener.click(position));
    }
    private ClickListener mListener;
    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        LinearLayout llItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            llItem = itemView.findViewById(R.id.llItem);
        }
    }


    public interface ClickListener {
        void click(int position);
    }

    // each item takes a third of the screen width
    private void setWidth(LinearLayout llItem, Context context) {
        // The cast requires llItem's parent to be a LinearLayout. Integer division drops the
        // remainder, so a 1080 px wide screen gives 360 px and a 1081 px one also gives 360 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llItem.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidthPixels(context)/3;
        llItem.setLayoutParams(layoutParams);
    }

}
