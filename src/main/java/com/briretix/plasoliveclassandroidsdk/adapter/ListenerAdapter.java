/*
 * Backs a list view of the listeners held by DataManager, one row per User, showing an avatar,
 * name, star score and status icons. The list starts as DataManager's listener list, and setData
 * swaps it and asks the view to redraw. getView inflates a row once, keeps its ViewHolder as the
 * view tag and reuses it for recycled rows. Because rows are reused, each call sets every
 * visibility in both directions instead of relying on layout defaults. Offline users get a greyed
 * avatar and lose their device, score and platform icons.
 */
package com.briretix.plasoliveclassandroidsdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

import com.bumptech.glide.Glide;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.upimefActivity;
import com.briretix.plasoliveclassandroidsdk.util.FindUserUtil;
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.CircleImage;
import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

import java.util.List;

public class ListenerAdapter extends BaseAdapter {

    /**
     * Taken from DataManager when the adapter is built and replaced by setData; getCount and
     * getView read whichever list is current.
     */
    private List<User> list = DataManager.getInstance().getListeners();
    private Context mContext;
    private upimefActivity activity;
    private boolean isVideoClass = false;

    public ListenerAdapter(Context context,boolean isVideoClass) {
        this.mContext = context;

        // activity stays null when the context is not an upimefActivity; it is only passed on to
        // FindUserUtil.showVolume.
        if (mContext instanceof upimefActivity){
            activity = (upimefActivity) mContext;
        }

        this.isVideoClass = isVideoClass;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so the same id can name a different user after setData.
        return i;
    }

    @Override
    public View getView(int i, View retView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        User user = list.get(i);

        // A row is inflated and bound only when the list view has none to recycle; otherwise the
        // holder stored in the tag here is read back.
        if (retView == null) {
            viewHolder = new ViewHolder();
            retView = LayoutInflater.from(mContext).inflate(R.layout.layout_listener_list_item_phone,
                    viewGroup, false);
            retView.setTag(viewHolder);
            ButterKnife.bind(viewHolder, retView);
        } else {
            viewHolder = (ViewHolder) retView.getTag();
        }

        viewHolder.id = user.getLoginName();
        viewHolder.tv_listener_name.setText(user.getName());

        BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(),
                ImageUtil.getInsatnce().createTextImage1609(user.getName(), user.getLoginName()));

        // The text image goes in as the placeholder of an empty-string load. bitmapDrawable is
        // kept so the offline branch can grey that same bitmap.
        Glide.with(mContext).load("").placeholder(bitmapDrawable).into(viewHolder.iv_head);

        // Any nonzero online value counts as online.
        boolean online = user.getOnline() != 0;

        viewHolder.status = user.getStatus();

        //离线时头像置灰
        if (!online) {
            viewHolder.iv_head.setDrawingCacheEnabled(true);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            Glide.with(mContext).load("").placeholder(new BitmapDrawable(mContext.getResources(), Res.grey(bitmap))).into(viewHolder.iv_head);
        }
        viewHolder.iv_device.setVisibility(online ? View.VISIBLE : View.GONE);
        viewHolder.tv_star_count.setVisibility(online ? View.VISIBLE : View.GONE);
        // Prefixing an empty string turns the score into text before setText sees it.
        viewHolder.tv_star_count.setText("" + user.score);
        viewHolder.iv_star_count.setVisibility(online ? View.VISIBLE : View.GONE);
        // Platform and hands-up icons split by status. Online, handsUp false, status 2: the
        // platform icon shows on bg_platform_online. Online, handsUp true, status 0: the platform
        // icon hides and hands-up shows. Online, handsUp true, status 1: neither shows.
        viewHolder.iv_student_platform.setVisibility(online && !user.handsUp ? View.VISIBLE : View.GONE);
        viewHolder.iv_student_platform.setBackgroundResource((online && viewHolder.status != 0) ? R.drawable.bg_platform_online : R.drawable.bg_platform_offline);
        viewHolder.iv_student_platform.setImageResource((online && viewHolder.status != 0) ? R.drawable.platform : R.drawable.no_platform);

        //举手
        viewHolder.mIvHandsUp.setVisibility((user.handsUp && online) && viewHolder.status == 0 ? View.VISIBLE : View.GONE);

        // The volume view follows only the microphone flag, not online, and showVolume is called
        // only while it is shown.
        viewHolder.voice_view.setVisibility(user.isMicroOpened() ? View.VISIBLE : View.GONE);

        if (user.isMicroOpened()) {
            FindUserUtil.showVolume(activity,viewHolder.voice_view, user.getUid());
        }

        return retView;
    }

    /**
     * Keeps the given list by reference and triggers a redraw of every visible row.
     */
    public void setData(List<User> listeners) {
        this.list = listeners;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, bound by ButterKnife from the R2 ids, plus the login name and status
     * of the user last bound to the row.
     */
    class ViewHolder {
        @BindView(R2.id.iv_head)
        CircleImage iv_head;

        @BindView(R2.id.iv_student_platform)
        ImageView iv_student_platform;

        @BindView(R2.id.mIvHandsUp)
        ImageView mIvHandsUp;

        @BindView(R2.id.tv_listener_name)
        TextView tv_listener_name;

        @BindView(R2.id.tv_star_count)
        TextView tv_star_count;

        @BindView(R2.id.iv_device)
        ImageView iv_device;
        @BindView(R2.id.voice_view)
        VoiceVolumeView voice_view;

        @BindView(R2.id.iv_star_count)
        ImageView iv_star_count;

        int status;
        String id;
    }
}
