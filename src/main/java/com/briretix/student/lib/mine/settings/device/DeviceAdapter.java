/*
 * Adapter that binds DeviceEntity rows for the device-management list. Each row shows a name, the
 * bind and last-login times, an icon picked from the device id prefix, and an unbind button.
 * setData replaces the list and removeDevice deletes one entry by id, both followed by a full
 * notifyDataSetChanged. Tapping unbind opens a confirm dialog, and confirming passes the entity's
 * id and device id to unbindCallback, which the owning fragment assigns.
 */
package com.briretix.student.lib.mine.settings.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import cn.briretix.yxt.http.model.DeviceEntity;
import com.briretix.student.lib.view.dialog.ConfirmDialogRound;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter {
    private List<DeviceEntity> listData = new ArrayList<>();

    /**
     * Stores the caller's list reference rather than a copy. A null list is allowed, and
     * getItemCount then reports 0.
     */
    public void setData(List<DeviceEntity> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }


    /**
     * Removes only the first entry whose id matches, then returns; with no match the list and the
     * view are left unchanged.
     */
    public void removeDevice(long id) {
        if (listData == null) return;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getId() == id) {
                listData.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    Context mContext;
    /**
     * Minute-precision pattern, formatted in the default time zone; every row's bind and
     * last-login times use it.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DeviceAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_setting_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A position outside the list leaves the recycled view with whatever it last showed.
        if (listData != null && position < listData.size()) {
            final DeviceEntity device = listData.get(position);
            String deviceName = device.getDeviceName();
            // Only null is replaced with " - "; an empty name is shown as an empty string.
            if (deviceName == null)
            {
                deviceName = " - ";
            }
           
            viewHolder.tvName.setText(deviceName);
            // Both times are read as epoch milliseconds and passed straight to Date.
            Date bindDate = new Date(device.getBindTime());
            Date lastLoginDate = new Date(device.getLastLoginTime());
            String bindTimeString = dateFormat.format(bindDate);
            String lastLoginString = dateFormat.format(lastLoginDate);
            // On a pad both times share one line separated by two spaces; otherwise the last-login
            // time goes on a second line.
            if (MainApplication.getApplication().isPad()) {
                viewHolder.tvDesc.setText(String.format("%s %s  %s %s", mContext.getString(R.string.device_bind_time), bindTimeString, mContext.getString(R.string.device_recent_time), lastLoginString));
            } else {
                viewHolder.tvDesc.setText(String.format("%s %s\n%s %s", mContext.getString(R.string.device_bind_time), bindTimeString, mContext.getString(R.string.device_recent_time), lastLoginString));

            }

            // The PC icon is reset on every bind, so a recycled row never keeps a pad or phone
            // icon from an earlier device.
            viewHolder.imgDevice.setImageResource(R.drawable.setting_device_pc);
            final String deviceId = device.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                // Only the text before the first "-" is checked, lowercased. For example
                // "MyPhone-01" gives "myphone", which contains "phone", so the phone icon is used.
                // An id with no "-" is checked as a whole. "pad" is tested first, so a segment
                // containing both words gets the pad icon.
                String[] split = deviceId.split("-");
                if (split.length > 0) {
                    String lower = split[0].toLowerCase();
                    if (lower.contains("pad")) {
                        viewHolder.imgDevice.setImageResource(R.drawable.setting_device_pad);
                    } else if (lower.contains("phone")) {
                        viewHolder.imgDevice.setImageResource(R.drawable.setting_device_phone);

                    }
                }
            }

            // The tag holds the id, but the click handler uses the captured device instead.
            viewHolder.tvUnbind.setTag(device.getId());
            viewHolder.tvUnbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no callback assigned the tap does nothing, and no dialog is shown.
                    if (unbindCallback != null) {
                        final ConfirmDialogRound dialogRound = new ConfirmDialogRound(mContext, R.style.MyDialogStyle);
                        dialogRound.setContent(R.string.device_unbind_tips, 0, 0);
                        dialogRound.okTv.setText(R.string.commonui_ok);
                        dialogRound.okTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        ImageView imgvTipIcon = dialogRound.imgvTipIcon;
                        if (imgvTipIcon != null)
                            imgvTipIcon.setVisibility(View.VISIBLE);
                        dialogRound.titleTv.setText(R.string.unbind);
                        dialogRound.setListener(new ConfirmDialogRound.ClickListener() {
                            @Override
                            public void sure() {
                                dialogRound.dismiss();
                                // The dialog is dismissed first, then the callback gets both ids;
                                // the numeric id drives removal and deviceId drives the
                                // current-device check.
                                unbindCallback.onDeviceToUnbind(device.getId(), device.getDeviceId());
                            }

                            @Override
                            public void cancle() {
                                dialogRound.dismiss();
                            }
                        });
                        dialogRound.show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (listData == null) return 0;
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDesc, tvUnbind;
        ImageView imgDevice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDesc = (TextView) itemView.findViewById(R.id.tvDesc);
            tvUnbind = (TextView) itemView.findViewById(R.id.tvUnbind);
            imgDevice = (ImageView) itemView.findViewById(R.id.imgvDevice);

        }
    }

    /**
     * Package-private; ADeviceManageFragment assigns it before attaching the adapter.
     */
    DeviceUnbindCallback unbindCallback;

    public interface DeviceUnbindCallback {
        void onDeviceToUnbind(long id, String deviceId);
    }
}
