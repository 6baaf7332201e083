/*
 * A compound view with three wheels for hours (0 to 23), minutes and seconds (0 to 59), flanked by
 * two wheels of blank items, used to pick a duration. Callers pass an [hour, minute, second] array
 * to setCurrentData and then call updateWheel to scroll the wheels to it. getDuration returns the
 * picked total in seconds. The three select listeners copy the wheel position into mHour, mMinute
 * and mSecond when a scroll ends. Once setMaxDuration has given a non-negative cap, they also
 * clamp the selection to that cap and block the wheel items past it.
 */
package cn.briretix.commonui.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.briretix.commonui.FlatWheelView;

import com.bigkoo.pickerview.R;

import java.util.ArrayList;

public class FlatWheelTime extends LinearLayout {
    private static final int HOUR = 0;//时
    private static final int MINUTE = 1;//分
    private static final int SECOND = 2;//秒
    /**
     * Number of blank items put in each side placeholder wheel.
     */
    private static final int ITEM_NUMBER = 5;
    private FlatWheelView mSelectHour;
    private FlatWheelView mSelectMinute;
    private FlatWheelView mSelectSecond;
    private int mHour;
    private int mMinute;
    private int mSecond;
    /**
     * Last array passed to setCurrentData, indexed by HOUR, MINUTE and SECOND; updateWheel reads
     * it again.
     */
    private int[] mCurDuration;
    /**
     * Upper bound in seconds; a negative value (the default) turns off all clamping in the
     * listeners.
     */
    private long maxDuration = -1;

    private FlatWheelView mPlaceholderLeft, mPlaceholderRight;

    private final FlatWheelView.OnSelectListener mHourListener = new FlatWheelView.OnSelectListener() {
        @Override
        public void selecting(int id, String text) {

        }

        @Override
        public void endSelect(int id, String text) {
            // The picked index is stored before the cap check, so with no cap any hour is kept as
            // it is.
            mHour = id;
            if (maxDuration < 0) {
                return;
            }
            // Splits the cap into wheel positions and drops whole days, e.g. 5430 gives 1 hour, 30
            // minutes and 30 seconds.
            int maxHour = (int) (maxDuration % (3600 * 24) / 3600);
            int maxMinute = (int) (maxDuration % 3600 / 60);
            int maxSecond = (int) (maxDuration % 60);
            // Reaching the cap hour pins the hour wheel there and forbids later items. Minutes and
            // seconds are pulled down only if they already sit at or past their own cap parts, so
            // 1:20:50 under a 1:30:30 cap keeps 20 and 50.
            if (id >= maxHour) {
                mHour = maxHour;
                mSelectHour.setForbidSelectedStartIndex(mHour + 1);
                mSelectHour.setDefault(mHour);
                if (mMinute >= maxMinute) {
                    mMinute = maxMinute;
                    mSelectMinute.setForbidSelectedStartIndex(mMinute + 1);
                    mSelectMinute.setDefault(mMinute);
                }
                if (mMinute >= maxMinute && mSecond >= maxSecond) {
                    mSecond = maxSecond;
                    mSelectSecond.setForbidSelectedStartIndex(mSecond + 1);
                    mSelectSecond.setDefault(mSecond);
                }
            } else {
                // Below the cap hour, all three wheels get -1 as the forbidden start index,
                // replacing any index set by an earlier clamp.
                mSelectHour.setForbidSelectedStartIndex(-1);
                mSelectMinute.setForbidSelectedStartIndex(-1);
                mSelectSecond.setForbidSelectedStartIndex(-1);
            }

        }
    };
    private final FlatWheelView.OnSelectListener minuteListener = new FlatWheelView.OnSelectListener() {
        @Override
        public void selecting(int id, String text) {

        }

        @Override
        public void endSelect(int id, String text) {
            mMinute = id;
            if (maxDuration < 0) {
                return;
            }
            int maxHour = (int) (maxDuration % (3600 * 24) / 3600);
            int maxMinute = (int) (maxDuration % 3600 / 60);
            int maxSecond = (int) (maxDuration % 60);
            // Minutes are clamped only when the hour is already at the cap; the second wheel
            // follows only if it is at or past the cap's seconds.
            if (mHour >= maxHour && id >= maxMinute) {
                mMinute = maxMinute;
                mSelectMinute.setForbidSelectedStartIndex(mMinute + 1);
                mSelectMinute.setDefault(mMinute);
                if (mSecond >= maxSecond) {
                    mSecond = maxSecond;
                    mSelectSecond.setForbidSelectedStartIndex(mSecond + 1);
                    mSelectSecond.setDefault(mSecond);
                }
            } else {
                mSelectMinute.setForbidSelectedStartIndex(-1);
                mSelectSecond.setForbidSelectedStartIndex(-1);
            }
        }
    };
    private final FlatWheelView.OnSelectListener mSecondListener = new FlatWheelView.OnSelectListener() {
        @Override
        public void selecting(int id, String text) {

        }

        @Override
        public void endSelect(int id, String text) {
            mSecond = id;
            if (maxDuration < 0) {
                return;
            }
            int maxHour = (int) (maxDuration % (3600 * 24) / 3600);
            int maxMinute = (int) (maxDuration % 3600 / 60);
            int maxSecond = (int) (maxDuration % 60);
            // The second wheel is capped only when both higher units already sit at their cap
            // values.
            if (mHour >= maxHour && mMinute >= maxMinute && id >= maxSecond) {
                mSecond = maxSecond;
                mSelectSecond.setForbidSelectedStartIndex(mSecond + 1);
                mSelectSecond.setDefault(mSecond);
            } else {
                mSelectSecond.setForbidSelectedStartIndex(-1);
            }
        }
    };


    public FlatWheelTime(Context context) {
        this(context, null);
    }

    public FlatWheelTime(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both other constructors funnel here, so layout and wheel data are set up once per instance.
     */
    public FlatWheelTime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this view itself; the findViewById lookups below depend on the ids in that
        // layout resource.
        LayoutInflater.from(context).inflate(R.layout.briretix_layout_pickerview_flatwheeltime, this, true);
        mSelectHour = findViewById(R.id.select_hour);
        mSelectMinute = findViewById(R.id.select_minute);
        mSelectSecond = findViewById(R.id.select_second);
        mPlaceholderLeft = findViewById(R.id.placeholder_left);
        mPlaceholderRight = findViewById(R.id.placeholder_right);

        initPlaceholder();

        mSelectHour.setOnSelectListener(mHourListener);
        mSelectMinute.setOnSelectListener(minuteListener);
        mSelectSecond.setOnSelectListener(mSecondListener);

        // Each wheel's index equals its value, which the listeners rely on when they store id
        // directly as hours, minutes or seconds.
        mSelectHour.setData(getDurationData(context, 24, HOUR));
        mSelectMinute.setData(getDurationData(context, 60, MINUTE));
        mSelectSecond.setData(getDurationData(context, 60, SECOND));
    }

    /**
     * Fills both side wheels with the same list of blank strings so they show no text.
     */
    private void initPlaceholder() {
        ArrayList<String> placeholder = new ArrayList<>();
        for (int i = 0; i < ITEM_NUMBER; i++) {
            placeholder.add("");
        }
        mPlaceholderLeft.setData(placeholder);
        mPlaceholderRight.setData(placeholder);
    }

    /**
     * Does nothing unless setCurrentData gave an array of at least three entries; it also scrolls
     * both placeholders back to their first item.
     */
    public void updateWheel() {
        if (isOutOfBounds(mCurDuration, SECOND)) {
            return;
        }
        mPlaceholderLeft.setDefault(0);
        mPlaceholderRight.setDefault(0);
        mSelectHour.setDefault(mCurDuration[HOUR]);
        mSelectMinute.setDefault(mCurDuration[MINUTE]);
        mSelectSecond.setDefault(mCurDuration[SECOND]);
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * Stores the array for updateWheel and copies its values into the picked fields; a null array
     * or one shorter than three leaves the fields unchanged. Values are not checked against the
     * cap or the wheel ranges, and the wheels stay put until updateWheel runs.
     */
    public void setCurrentData(int[] duration) {
        mCurDuration = duration;
        if (!isOutOfBounds(duration, SECOND)) {
            mHour = duration[HOUR];
            mMinute = duration[MINUTE];
            mSecond = duration[SECOND];
        }
    }

    /**
     * Clears only the stored values; the wheels and the setCurrentData array keep their state, so
     * getDuration returns 0 until the next scroll ends.
     */
    public void resetTime() {
        mHour = 0;
        mMinute = 0;
        mSecond = 0;
    }

    /**
     * Builds labels from 0 to size-1, each followed by the unit string for the type; size 24 with
     * HOUR yields labels numbered 0 to 23.
     */
    private static ArrayList<String> getDurationData(Context context, int size, int type) {
        String unit = null;
        if (HOUR == type) {
            unit = context.getString(R.string.pickerview_hour_unit);
        } else if (MINUTE == type) {
            unit = context.getString(R.string.pickerview_minute_unit);
        } else if (SECOND == type) {
            unit = context.getString(R.string.pickerview_second_unit);
        }

        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            data.add(i + unit);
        }

        return data;
    }

    /**
     * Example: 1 hour, 2 minutes and 3 seconds give 3723.
     */
    public int getDuration() {
        return mHour * 3600 + mMinute * 60 + mSecond;
    }

    /**
     * True when the array is null or index i lies outside it; callers pass SECOND, so a false
     * result means all three slots exist.
     */
    private static boolean isOutOfBounds(int[] infos, int i) {
        return infos == null || i < 0 || i >= infos.length;
    }
}
