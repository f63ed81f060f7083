/*
 * Tests the analog and digital magnetic-field meters. Synthetic field events go through
 * Robolectric's SensorManager shadow, and the tests read the gauge, texts, progress bar and alert
 * state. setUp gives every MediaPlayer source a playable clip and registers the magnetic sensor
 * before any activity is built. The alerts helper reads and then resets the beep and the
 * vibration, so one check does not leak into the next. Expected values follow the field's length:
 * (30, 40, 0) has length 50.
 */
package com.calravo.magneticsensor.magneticfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.github.anastr.speedviewlib.PointerSpeedometer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeterTest {
    private ShadowSensorManager sensors;
    private Sensor magnet;

    @Before
    public void setUp() {
        // Each source reports a 300 ms duration with no preparation delay, so the activity's
        // player can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Context context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Registered before any buildActivity, so each meter finds a sensor at setup.
        sensors.addSensor(magnet);
    }

    private void field(float x, float y, float z) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnet, new float[]{x, y, z}).setTimestamp(1).build());
    }

    private static String result(Activity activity) {
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    /** Whether the activity's beep is playing and the phone vibrating; both are then stopped. */
    private static boolean[] alerts(Activity activity) {
        // Reads the private mediaPlayer field by reflection, so this depends on that exact field
        // name.
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        boolean[] alerts = {player.isPlaying(), shadowOf(vibrator).isVibrating()};
        // Pausing and cancelling leave both alerts off for the next event.
        player.pause();
        vibrator.cancel();
        return alerts;
    }

    @Test
    public void analogMeterMovesWithTheFieldAndAlertsOnlyWhenTogglesAreOn() {
        AnalogActivity analog = Robolectric.buildActivity(AnalogActivity.class).setup().get();
        PointerSpeedometer meter = analog.findViewById(R.id.speed_meter);

        field(30, 40, 0);
        // A length of 50 shows on the gauge as 50 / 4 = 12.5, in the normal band.
        assertEquals(12.5f, meter.getSpeed(), 0.001f);
        assertEquals("Normal Emf Detected", result(analog));

        field(0, 200, 0);
        // A length of 200 gives 200 / 4 = 50 and the high band. The toggles start off, so neither
        // alert runs.
        assertEquals(50f, meter.getSpeed(), 0.001f);
        assertEquals("High Emf Detected", result(analog));
        boolean[] alerts = alerts(analog);
        assertFalse(alerts[0] || alerts[1]);

        analog.findViewById(R.id.soundBtn_id).performClick();
        analog.findViewById(R.id.vibrate_id).performClick();
        field(0, 320, 0);
        // With both toggles on, 320 gives 80 and the extreme band, and both alerts run.
        assertEquals(80f, meter.getSpeed(), 0.001f);
        assertEquals("Extreme Emf Detected", result(analog));
        alerts = alerts(analog);
        assertTrue(alerts[0] && alerts[1]);

        analog.findViewById(R.id.refresh).performClick();
        // The test advances the looper two seconds before expecting the analog reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("No Emf detected", result(analog));
        assertEquals(0f, meter.getSpeed(), 0.001f);
    }

    @Test
    public void digitalMeterShowsMicroteslaWithSavedTogglesAndRefreshes() {
        SharedPref sharedPref = new SharedPref(RuntimeEnvironment.getApplication());
        // Saved before the build, so the digital meter has to restore both toggles as checked.
        sharedPref.saveSound(true);
        sharedPref.saveVibrate(true);
        DigitalActivity digital = Robolectric.buildActivity(DigitalActivity.class).setup().get();
        TextView value = digital.findViewById(R.id.value);
        ProgressBar progress = digital.findViewById(R.id.progress);
        assertTrue(((ToggleButton) digital.findViewById(R.id.soundBtn_id)).isChecked());
        assertTrue(((ToggleButton) digital.findViewById(R.id.vibrate_id)).isChecked());

        field(30, 40, 0);
        // Shown as a whole number here, but as "0.00 μT" after the refresh below. The progress is
        // 12, from 50 / 4 = 12.5 cut to an int.
        assertEquals("50 μT", value.getText().toString());
        assertEquals(12, progress.getProgress());
        assertEquals("Normal Emf Detected", result(digital));
        boolean[] alerts = alerts(digital);
        // Normal band: no alerts even though both toggles are on.
        assertFalse(alerts[0] || alerts[1]);

        field(0, 200, 0);
        assertEquals("High Emf Detected", result(digital));
        alerts = alerts(digital);
        // 200 reaches the high band, which alerts here because the saved toggles are on.
        assertTrue(alerts[0] && alerts[1]);

        digital.findViewById(R.id.vibrate_id).performClick();
        // A toggle click writes through to SharedPref at once.
        assertFalse(sharedPref.getVibrate());

        digital.findViewById(R.id.refresh).performClick();
        // Unlike the analog meter, the digital reset is checked with no looper idle.
        assertEquals("0.00 μT", value.getText().toString());
        assertEquals(0, progress.getProgress());
        assertEquals("No Emf detected", result(digital));
    }

    @Test
    public void eachMeterListensOnlyWhileInFront() {
        for (Class<? extends Activity> meter : List.of(AnalogActivity.class, DigitalActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(meter).setup();
            controller.pause();
            // The activity itself is the listener: pause must drop all its registrations, and
            // resume must register it again for the magnetic sensor.
            assertFalse(sensors.hasListener((SensorEventListener) controller.get()));
            controller.resume();
            assertTrue(sensors.hasListener((SensorEventListener) controller.get(), magnet));
        }
    }

    @Test
    public void withoutAMagneticSensorEachMeterSaysSoAndOkClosesIt() {
        // Failing registration makes each meter show its dialog during setup.
        sensors.setForceListenersToFail(true);
        for (Class<? extends Activity> meter : List.of(AnalogActivity.class, DigitalActivity.class)) {
            Robolectric.buildActivity(meter).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.ok).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
