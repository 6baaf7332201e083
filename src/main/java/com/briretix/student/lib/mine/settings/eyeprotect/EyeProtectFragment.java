/*
 * Builds the eye-protection settings screen: a switch that turns the mode on or off, a seek bar
 * that changes screen brightness through BrightnessUtil, a wheel picker for the reminder interval,
 * and a label showing minutes elapsed since EyeProtectPreferencesManager.startDate. All state
 * lives in EyeProtectPreferencesManager. The fragment reads it to fill the views in initView and
 * writes it from the switch and the picker's confirm button. Each change to the on flag or the
 * interval is followed by a text refresh and a restart or stop of the manager's reminder thread.
 */
package com.briretix.student.lib.mine.settings.eyeprotect;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import cn.briretix.yxt.commonui.widget.wheelpicker.WheelPicker;
import cn.briretix.yxt.util.system.BrightnessUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.Date;

public class EyeProtectFragment extends BaseFragment implements View.OnClickListener{

    Context mContext;
    SeekBar sb_lightness;
    WheelPicker wheelPicker;
    ViewGroup ll_wheel_picker;
    TextView tv_use_time, tv_selected_time;
    /**
     * Reminder intervals in hours, indexed in step with the picker rows; 0.5 is shown as 30
     * minutes, the rest as whole hours.
     */
    float[] arrayList = {0.5f, 1f,2f,3f,4f,5f};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_eye_protect, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        Switch switch_lightness = view.findViewById(R.id.switch_lightness);
        // The checked state is set before the listener is attached, so restoring the stored flag
        // does not call openEyeProtect and reset the interval.
        switch_lightness.setChecked(EyeProtectPreferencesManager.getOpen());
        ViewGroup llLightnessDetail = view.findViewById(R.id.ll_lightness_detail);
        if (switch_lightness.isChecked()){
            llLightnessDetail.setVisibility(View.VISIBLE);
        }else{
            llLightnessDetail.setVisibility(View.GONE);
        }
        switch_lightness.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                llLightnessDetail.setVisibility(View.VISIBLE);
                openEyeProtect();
            }else{
                llLightnessDetail.setVisibility(View.GONE);
                closeEyeProtect();
            }
        });
        sb_lightness = (SeekBar) view.findViewById(R.id.sb_lightness);
        int color = getResources().getColor(R.color.colorPrimary);
        sb_lightness.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        sb_lightness.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        sb_lightness.invalidate();
        sb_lightness.setProgress(BrightnessUtil.INSTANCE.getIntBrightness(requireContext()));
        sb_lightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                BrightnessUtil.INSTANCE.setBrightness(requireActivity(), i);
                // Without permission to write system settings, the bar is set back to the
                // brightness BrightnessUtil reads, so it keeps showing the value actually in
                // force.
                if (!Settings.System.canWrite(mContext)){
                    sb_lightness.setProgress(BrightnessUtil.INSTANCE.getIntBrightness(requireContext()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        wheelPicker = (WheelPicker) view.findViewById(R.id.wheel_picker);
        ArrayList<String> list = new ArrayList<>();
        for(int i=0;i<arrayList.length;i++){
            float f = arrayList[i];
            // Values of one hour or more are truncated to whole hours; smaller ones become
            // minutes, so 0.5 gives 30.
            if (f>=1){
                list.add(String.format(getString(R.string.general_severalHour), (int)f));
            }else{
                list.add(String.format(getString(R.string.general_minute_left), (int)(f*60)));
            }

        }
        wheelPicker.setData(list);

        ll_wheel_picker = view.findViewById(R.id.ll_wheel_picker);
        ll_wheel_picker.setVisibility(View.GONE);

        tv_selected_time = view.findViewById(R.id.tv_selected_time);
        tv_selected_time.setOnClickListener(v->{
            for(int i=0;i<arrayList.length;i++){
                // Exact float comparison works here because every entry and the default 2 are
                // exactly representable as floats; if the stored value matches none, the picker
                // keeps its previous position.
                if(EyeProtectPreferencesManager.getHour()==arrayList[i]){
                    wheelPicker.setSelectedItemPosition(i);
                    break;
                }
            }
            ll_wheel_picker.setVisibility(View.VISIBLE);

        });

        // Both buttons route to onClick, which tells them apart by view id.
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);

        tv_use_time = view.findViewById(R.id.tv_use_time);
        updateUserTImeText();
        updateSelectedTimeText();
    }

    void openEyeProtect(){
        // setOpen must come before updateAlertTime, which starts a thread only when getOpen reads
        // true; with no login name the flag is not stored, so the call just stops any running
        // thread.
        EyeProtectPreferencesManager.setOpen(true);
        EyeProtectPreferencesManager.setHour(2);
        updateSelectedTimeText();
        updateUserTImeText();
        EyeProtectPreferencesManager.updateAlertTime();
    }

    void closeEyeProtect(){
        EyeProtectPreferencesManager.setOpen(false);
        // Turning the mode off also puts the interval back to the 2-hour default.
        EyeProtectPreferencesManager.setHour(2);
        updateSelectedTimeText();
        updateUserTImeText();
        EyeProtectPreferencesManager.closeAlertTime();
    }

    /**
     * 更新选择时间字段
     */
    void updateSelectedTimeText(){
        float f =EyeProtectPreferencesManager.getHour();
        // Same formatting as the picker rows, so the label matches the row for the stored value.
        if (f>=1){
            tv_selected_time.setText(String.format(getString(R.string.general_severalHour), (int)f));
        }else{
            tv_selected_time.setText(String.format(getString(R.string.general_minute_left), (int)(f*60)));
        }
    }

    /**
     * 更新本次使用时长字段
     */
    void updateUserTImeText(){
        Date date = new Date();
        Date oldDate = EyeProtectPreferencesManager.startDate;
        // Elapsed milliseconds since startDate, shown as whole minutes by integer division: 150000
        // ms gives 2.
        long l = date.getTime()-oldDate.getTime();
        tv_use_time.setText(String.format(getString(R.string.general_minute_left)
                , (l / 1000 /60)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel){
            ll_wheel_picker.setVisibility(View.GONE);
        }else if (id == R.id.sure){
            // The picker position indexes arrayList directly, because its rows were built from
            // that array in the same order; the reminder is then restarted with the new interval.
            EyeProtectPreferencesManager.setHour(arrayList[wheelPicker.getCurrentItemPosition()]);
            updateSelectedTimeText();
            EyeProtectPreferencesManager.updateAlertTime();
            ll_wheel_picker.setVisibility(View.GONE);
        }
    }

    @Override
    public String getName() {
        return "护眼模式设置";
    }
}
