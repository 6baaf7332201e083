package com.briretix.student.lib.app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.briretix.student.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J20: the consultant's hotline screen shows the number and, with the phone permission, calls it.
 * (A plain Application until MainApplication is in the build.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsultingPhoneActivityTest {

    @Test
    public void callsTheConsultant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent start = new Intent(app, ConsultingPhoneActivity.class)
                .putExtra(ConsultingPhoneActivity.PHONE_NUMBER, "400-800-1234");
        ConsultingPhoneActivity activity = Robolectric.buildActivity(ConsultingPhoneActivity.class, start).setup().get();

        assertEquals("400-800-1234", ((TextView) activity.findViewById(R.id.tvPhone)).getText().toString());
        activity.findViewById(R.id.tvCall).performClick();

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
        assertTrue(activity.isFinishing());
    }
}
