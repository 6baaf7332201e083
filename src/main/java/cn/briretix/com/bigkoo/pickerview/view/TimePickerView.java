package cn.briretix.com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import cn.briretix.com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date and time picker: wheels for year, month, day, hour, minute and second (those switched on
 * by the type), limited to the range start..end.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    /** First value of each wheel's list (the list runs from it upwards). */
    private final int[] firstValue = new int[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(Context context, PickerOptions options) {
        super(context, options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearsFromNow(-100);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearsFromNow(100);
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                final int field = i;
                wheels[i] = newWheel();
                wheels[i].setLabel(options.labels[i], options.centerLabel);
                wheels[i].setOnItemSelectedListener(index -> onWheelChanged(field, index));
            }
        }
        if (options.showMoment) {
            momentView.setVisibility(View.VISIBLE);
            momentView.setOnClickListener(v -> {
                if (options.momentClickListener != null) {
                    options.momentClickListener.onClick(v);
                }
                dismiss();
            });
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Calls listener when the moment button is tapped (the picker then closes). */
    public void setMomentClickListener(View.OnClickListener listener) {
        options.momentClickListener = listener;
    }

    /** Shows date (limited to the range) on the wheels. */
    public void setDate(Calendar date) {
        current.setTimeInMillis(Math.max(start.getTimeInMillis(), Math.min(end.getTimeInMillis(), date.getTimeInMillis())));
        refreshWheels();
    }

    public Calendar getCurrent() {
        return (Calendar) current.clone();
    }

    private void onWheelChanged(int field, int index) {
        int value = firstValue[field] + index;
        if (field == 1) {
            value -= 1;
        }
        Calendar c = (Calendar) current.clone();
        if (field == 1 || field == 0) {
            // keep the day inside the new month
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(FIELDS[field], value);
            c.set(Calendar.DAY_OF_MONTH, Math.min(current.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            c.set(FIELDS[field], value);
        }
        setDate(c);
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            int min;
            int max;
            if (i == 0) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else {
                min = current.getActualMinimum(FIELDS[i]);
                max = current.getActualMaximum(FIELDS[i]);
                if (sameUpTo(current, start, i)) {
                    min = Math.max(min, start.get(FIELDS[i]));
                }
                if (sameUpTo(current, end, i)) {
                    max = Math.min(max, end.get(FIELDS[i]));
                }
            }
            if (i == 1) {
                min += 1;
                max += 1;
            }
            firstValue[i] = min;
            if (wheels[i] == null) {
                continue;
            }
            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                items.add(i == 0 ? String.valueOf(v) : String.format(Locale.getDefault(), "%02d", v));
            }
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(value - min);
        }
    }

    /** Whether a and b agree in every field before field index i. */
    private static boolean sameUpTo(Calendar a, Calendar b, int i) {
        for (int k = 0; k < i; k++) {
            if (a.get(FIELDS[k]) != b.get(FIELDS[k])) {
                return false;
            }
        }
        return true;
    }

    private static Calendar yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            Calendar c = getCurrent();
            for (int i = 3; i < 6; i++) {
                if (!options.type[i]) {
                    c.set(FIELDS[i], 0);
                }
            }
            c.set(Calendar.MILLISECOND, 0);
            options.timeSelectListener.onTimeSelect(c.getTime(), v);
        }
    }
}
