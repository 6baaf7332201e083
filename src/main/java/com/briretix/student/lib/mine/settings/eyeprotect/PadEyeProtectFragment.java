/*
 * Builds the tablet version of the eye-protection settings screen, with the same switch,
 * brightness bar and elapsed-time label as the phone screen. The interval is chosen in a
 * PadSelectDurationDialog instead of an inline picker. State is read from and written to
 * EyeProtectPreferencesManager; the switch and the dialog's callback update the stored values,
 * refresh the labels and restart or stop the reminder thread. A back row forwards taps to the
 * BackInter passed to the constructor.
 */
package com.briretix.student.lib.mine.settings.eyeprotect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import cn.briretix.yxt.util.system.BrightnessUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.mine.BackInter;

import java.util.ArrayList;
import java.util.Date;

public class PadEyeProtectFragment extends BaseFragment implements View.OnClickListener{

    Context mContext;
    SeekBar sb_lightness;
    TextView tv_use_time, tv_selected_time;
    /**
     * Reminder intervals in hours; list holds their display labels in the same order, so a dialog
     * position indexes both.
     */
    float[] arrayList = {0.5f, 1f,2f,3f,4f,5f};
    /**
     * Filled by buildData after initView, before any tap can open the dialog.
     */
    ArrayList<String> list = new ArrayList<>();

    public PadEyeProtectFragment(){}

    /**
     * Supplies the handler for the back row in initView.
     */
    public PadEyeProtectFragment(BackInter inter){
        this.backInter = inter;
    }

    private BackInter backInter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the hosting activity, used for the permission check and as the dialog's
        // context.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pad_protect_eye, container, false);
        initView(view);
        buildData();
        return view;
    }

    private void initView(View view){
        ((RelativeLayout) view.findViewById(R.id.rlBack)).setOnClickListener(v -> backInter.back());

        Switch switch_lightness = view.findViewById(R.id.switch_lightness);
        // The stored flag is applied before the listener is attached, so opening the screen does
        // not trigger openEyeProtect and reset the interval.
        switch_lightness.setChecked(EyeProtectPreferencesManager.getOpen());
        ViewGroup ll_lightnessDetail = view.findViewById(R.id.ll_lightness_detail);
        if (switch_lightness.isChecked()){
            ll_lightnessDetail.setVisibility(View.VISIBLE);
        }else{
            ll_lightnessDetail.setVisibility(View.GONE);
        }
        switch_lightness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    ll_lightnessDetail.setVisibility(View.VISIBLE);
                    openEyeProtect();
                }else{
                    ll_lightnessDetail.setVisibility(View.GONE);
                    closeEyeProtect();
                }
            }
        });
        sb_lightness = (SeekBar) view.findViewById(R.id.sb_lightness);
        int color = Color.parseColor("#1079ff");
        sb_lightness.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        sb_lightness.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        sb_lightness.invalidate();
        sb_lightness.setProgress(BrightnessUtil.INSTANCE.getIntBrightness(requireContext()));
        sb_lightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                BrightnessUtil.INSTANCE.setBrightness(requireActivity(), i);
                // If the app may not write system settings, the bar is reset to the brightness
                // BrightnessUtil reads back.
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

        tv_selected_time = view.findViewById(R.id.tv_selected_time);
        tv_selected_time.setOnClickListener(v->{
            // Stays -1 when the stored interval matches no entry; it is passed to the dialog as
            // the preselected position.
            int index = -1;
            for(int i=0;i<arrayList.length;i++){
                if(EyeProtectPreferencesManager.getHour()==arrayList[i]){
                    index = i;
                    break;
                }
            }

            PadSelectDurationDialog dialog = new PadSelectDurationDialog(mContext, index , list, new PadSelectDurationDialog.SelectGradeResult() {
                @Override
                public void selectPosition(int position) {
                    // The chosen position indexes arrayList, matching the label order in list; the
                    // reminder is restarted so the new interval takes effect, counted from
                    // startDate.
                    EyeProtectPreferencesManager.setHour(arrayList[position]);
                    updateSelectedTimeText();
                    EyeProtectPreferencesManager.updateAlertTime();
                }
            });
            dialog.show();

        });

        tv_use_time = view.findViewById(R.id.tv_use_time);
        updateUserTImeText();
        updateSelectedTimeText();
    }

    void openEyeProtect(){
        // The flag is stored first because updateAlertTime only starts a thread while getOpen
        // returns true.
        EyeProtectPreferencesManager.setOpen(true);
        EyeProtectPreferencesManager.setHour(2);
        updateSelectedTimeText();
        updateUserTImeText();
        EyeProtectPreferencesManager.updateAlertTime();
    }

    void closeEyeProtect(){
        EyeProtectPreferencesManager.setOpen(false);
        // Switching off also restores the 2-hour default before stopping the reminder.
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
        // Intervals of an hour or more show as truncated whole hours, smaller ones as minutes: 0.5
        // shows 30.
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
        // Elapsed milliseconds since startDate, converted to whole minutes by integer division, so
        // 59 seconds shows 0.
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
        view.getId();
    }

    /**
     * 整理数据
     */
    private void buildData(){
        // Clearing first keeps the labels from doubling when the view is created again for the
        // same fragment.
        list.clear();
        for(int i=0;i<arrayList.length;i++){
            float f = arrayList[i];
            if (f>=1){
                list.add(String.format(getString(R.string.general_severalHour), (int)f));
            }else{
                list.add(String.format(getString(R.string.general_minute_left), (int)(f*60)));
            }
        }
    }
}
