package cn.briretix.com.bigkoo.pickerview.configure;

import android.graphics.Color;
import android.view.View;

import cn.briretix.com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import cn.briretix.com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import cn.briretix.com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings the builders collect for the picker views.
 */
public class PickerOptions {
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener momentClickListener;

    public boolean[] type = {true, true, true, true, true, true};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"", "", "", "", "", ""};
    public boolean cyclic;
    public boolean centerLabel = true;
    public boolean isDialog;
    public boolean showMoment;
    public boolean outSideCancelable = true;
    public boolean alphaGradient;

    public String textCancel;
    public String textSubmit;
    public String textTitle;
    public int colorCancel = 0xFF057DFF;
    public int colorSubmit = 0xFF057DFF;
    public int colorTitle = Color.BLACK;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public int textSizeTitle = 18;
    public int textSizeSubCal = 17;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int titleTextStyle;
    public int titleDividerVisibility = View.VISIBLE;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 9;
}
