/*
 * Tests the bubble level against synthetic accelerometer events and the age calculator against
 * dates picked in its DatePickerDialog. The accelerometer is added to Robolectric's SensorManager
 * shadow before the activity is built, because the level looks for it during setup. Expected ages
 * are computed from today's date, so the assertions hold whatever day the tests run.
 */
package com.calravo.magneticsensor.magneticfield;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.calravo.magneticsensor.magneticfield.age.AgeCalculatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LevelAndAgeTest {

    private static String text(Activity activity, int id) {
        // The cast fails if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bubbleLevelShowsTheTiltOfAnAccelerometerEvent() {
        // The bubbles redraw without end: frames wait for the clock.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Must happen before buildActivity, or the activity finds no accelerometer.
        shadowOf(sensorManager).addSensor(accelerometer);
        BubbleActivity bubble = Robolectric.buildActivity(BubbleActivity.class).setup().get();

        // The test expects x = 2 against z = 9.8 to read 12 degrees on x, and a zero y to read 0.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{2f, 0f, 9.8f}).setTimestamp(1).build());
        assertEquals("12", text(bubble, R.id.xdegree));
        assertEquals("0", text(bubble, R.id.ydegree));
        // Lying flat, small noise on x and y still reads level.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0.1f, -0.2f, 9.8f}).setTimestamp(2).build());
        assertEquals("0", text(bubble, R.id.xdegree));
        assertEquals("0", text(bubble, R.id.ydegree));
    }

    @Test
    public void bubbleLevelWithoutAnAccelerometerSaysSo() {
        // No accelerometer is added in this test, so setup ends with the toast checked below.
        Robolectric.buildActivity(BubbleActivity.class).setup();
        assertEquals("ACCELEROMETER Sensor not available", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the birth date in the activity's date picker and returns the age it shows. */
    private static String age(AgeCalculatorActivity activity, Calendar birth) {
        // The first idle lets the dialog show. The second lets the confirmed date reach tvDOB and
        // tvAge.
        activity.findViewById(R.id.btnDOB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Also checks that tvDOB echoes the picked date in Constants.DATE_FORMAT.
        assertEquals(new SimpleDateFormat(Constants.DATE_FORMAT, Locale.getDefault()).format(birth.getTime()),
                text(activity, R.id.tvDOB));
        return text(activity, R.id.tvAge);
    }

    @Test
    public void ageCalculatorShowsTodayAndTheAgeOfAPickedBirthDate() {
        AgeCalculatorActivity activity = Robolectric.buildActivity(AgeCalculatorActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        assertEquals(new SimpleDateFormat(Constants.DATE_FORMAT, Locale.getDefault()).format(today.getTime()),
                text(activity, R.id.tvToday));
        int day = today.get(Calendar.DAY_OF_MONTH);

        // Ten years and two months ago, on the first of that month.
        Calendar earlier = (Calendar) today.clone();
        earlier.add(Calendar.YEAR, -10);
        earlier.add(Calendar.MONTH, -2);
        earlier.set(Calendar.DAY_OF_MONTH, 1);
        // Worked case: if today is the 15th, a birth date on the 1st, ten years and two months
        // back, reads "10 yr , 2 months , 14 days".
        assertEquals("10 yr , 2 months , " + (day - 1) + " days", age(activity, earlier));

        // A later day of the month than today, in a month two or three back that has one: the
        // last month is not complete, and the days run on from the month before this one.
        if (day < 31) {
            Calendar later = (Calendar) today.clone();
            // Moving to the 1st before shifting months keeps Calendar.add from clamping a long
            // month's day into a short month.
            later.set(Calendar.DAY_OF_MONTH, 1);
            later.add(Calendar.YEAR, -10);
            later.add(Calendar.MONTH, -2);
            int months = 1;
            // If that month has no day after today's day, go one more month back. Example: on 30
            // April, February is too short, so January is used and the gap is 2 full months.
            if (later.getActualMaximum(Calendar.DAY_OF_MONTH) <= day) {
                later.add(Calendar.MONTH, -1);
                months = 2;
            }
            // day + 1 is valid here, because the chosen month's maximum is greater than day.
            later.set(Calendar.DAY_OF_MONTH, day + 1);
            Calendar lastMonth = (Calendar) today.clone();
            lastMonth.set(Calendar.DAY_OF_MONTH, 1);
            lastMonth.add(Calendar.MONTH, -1);
            // Example: on 15 June, a birth on 16 April is one month to 16 May, then 30 days to 15
            // June, which is May's 31 days minus one.
            int days = lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
            assertEquals("10 yr , " + months + " months , " + days + " days", age(activity, later));
        }
    }
}
