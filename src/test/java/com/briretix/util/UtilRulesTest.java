package com.briretix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.format.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

import cn.briretix.yxt.commonui.util.TimeFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import cn.briretix.Globals;

/** The formatting and input rules the lists and forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /** Messages and records show today's time of day, older ones by date. */
    @Test
    public void relativeTimeByAge() {
        long now = ShadowSystem.currentTimeMillis(); // the framework's clock under Robolectric
        String today = TimeUtil.getRelativeTime(RuntimeEnvironment.getApplication(), now);
        assertTrue(today, today.matches(".*\\d{1,2}:\\d{2}.*"));
        long older = now - 10 * DateUtils.DAY_IN_MILLIS;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(older)),
                TimeUtil.getRelativeTime(RuntimeEnvironment.getApplication(), older));
        assertEquals(29, TimeUtil.getDayOfMonth(2024, 2));
    }

    /** A live room's message time from the same day a year ago shows its date, not only the time of day. */
    @Test
    public void hourMinuteTimeOfLastYearShowsDate() {
        Calendar now = Calendar.getInstance();
        Calendar lastYear = Calendar.getInstance();
        lastYear.set(Calendar.YEAR, now.get(Calendar.YEAR) - 1);
        lastYear.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR));
        lastYear.set(Calendar.HOUR_OF_DAY, 12);
        long time = lastYear.getTimeInMillis();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time)),
                TimeFormatUtil.INSTANCE.getHourMinuteFormatDate(time));
    }

    /** The profile and phone forms accept a mainland mobile number and an e-mail address only. */
    @Test
    public void phoneAndEmailChecks() {
        assertTrue(InputCheck.isPhone("13912345678"));
        assertFalse(InputCheck.isPhone("12912345678"));
        assertFalse(InputCheck.isPhone("1391234567"));
        assertTrue(InputCheck.isEmail("a.b@school.cn"));
        assertFalse(InputCheck.isEmail("a.b@school"));
    }

    /** A class's meeting query holding a bare flag, or none at all, still gives its parameters when a class is entered. */
    @Test
    public void meetingQueryWithBareFlag() {
        Map<String, String> params = Globals.INSTANCE.parse("meetingId=5&record");
        assertEquals("5", params.get("meetingId"));
        assertEquals("", params.get("record"));
        assertTrue(Globals.INSTANCE.parse("").isEmpty());
    }
}
