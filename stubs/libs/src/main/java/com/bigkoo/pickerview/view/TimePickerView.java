// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, fork): the date/time picker: a wheel for each shown field (year, month, day, hour, minute, second), kept inside the range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] mWheels = new WheelView[6];
    private final Calendar mStart;
    private final Calendar mEnd;
    /** The chosen value of each field (month 1-12). */
    private final int[] mValues = new int[6];
    /** The first value each wheel shows. */
    private final int[] mFirst = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? options.startDate : new Calendar.Builder().setDate(1900, 0, 1).build();
        mEnd = options.endDate != null ? options.endDate
                : new Calendar.Builder().setDate(2100, 11, 31).setTimeOfDay(23, 59, 59).build();
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                final int field = i;
                mWheels[i] = addWheel(options.labels[i]);
                mWheels[i].setOnItemSelectedListener(index -> onWheelSelected(field, index));
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Shows the date, moved into the range if it lies outside. */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(mStart)) {
            c = (Calendar) mStart.clone();
        } else if (c.after(mEnd)) {
            c = (Calendar) mEnd.clone();
        }
        for (int i = 0; i < 6; i++) {
            mValues[i] = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        refreshWheels(0);
    }

    private void onWheelSelected(int field, int index) {
        mValues[field] = mFirst[field] + index;
        refreshWheels(field + 1);
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getDate());
        }
    }

    /** Rebuilds the wheels from field on, each limited by the range and the fields before it. */
    private void refreshWheels(int from) {
        for (int i = 0; i < 6; i++) {
            int min = lowest(i), max = highest(i);
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            if (mWheels[i] != null) {
                if (i >= from || mFirst[i] != min || mWheels[i].getItemsCount() != max - min + 1) {
                    List<String> items = new ArrayList<>();
                    for (int v = min; v <= max; v++) {
                        items.add(String.format(Locale.getDefault(), "%02d", v));
                    }
                    mFirst[i] = min;
                    mWheels[i].setItems(items);
                    // In this stub the year wheel never loops, whatever cyclic says. The library's
                    // setCyclic makes all its wheels loop, the year wheel included.
                    mWheels[i].setCyclic(mPickerOptions.cyclic && i > 0);
                }
                mWheels[i].setCurrentItem(mValues[i] - min);
            }
        }
    }

    /** Whether every field before i equals the range start's (or end's) value. */
    private boolean onEdge(int i, Calendar edge) {
        for (int j = 0; j < i; j++) {
            if (mValues[j] != edge.get(FIELDS[j]) + (j == 1 ? 1 : 0)) {
                return false;
            }
        }
        return true;
    }

    private int lowest(int i) {
        if (onEdge(i, mStart)) {
            return mStart.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        return i == 1 || i == 2 ? 1 : 0;
    }

    private int highest(int i) {
        if (onEdge(i, mEnd)) {
            return mEnd.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        switch (i) {
            case 1:
                return 12;
            case 2:
                Calendar month = new Calendar.Builder().setDate(mValues[0], mValues[1] - 1, 1).build();
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private Date getDate() {
        return new Calendar.Builder().setDate(mValues[0], mValues[1] - 1, mValues[2])
                .setTimeOfDay(mValues[3], mValues[4], mValues[5]).build().getTime();
    }

    @Override
    protected void onSubmit(View clicked) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getDate(), clicked);
        }
    }
}
