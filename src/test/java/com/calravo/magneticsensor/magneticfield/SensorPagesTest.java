/*
 * Tests the sensor test screen and its detail page. SensorTestActivity shows a tick or the
 * not_found icon per row, depending on whether listener registration succeeded, which sensorTest
 * switches on the shadow SensorManager. Each button starts DetailActivity with a sensor tag and a
 * description extra. DetailActivity picks its header icon from that tag.
 */
package com.calravo.magneticsensor.magneticfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SensorPagesTest {
    private static final int[] ROWS = {R.id.not_magnet, R.id.not_acc, R.id.not_light, R.id.not_proximity,
            R.id.not_compass, R.id.not_gyroscope};

    private static int icon(Activity activity, int id) {
        // Icons are compared by the resource id the drawable was created from, as recorded by
        // Robolectric's drawable shadow.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static SensorTestActivity sensorTest(boolean registrationFails) {
        Context context = RuntimeEnvironment.getApplication();
        // The flag stays on the shared shadow until it is changed, so each call sets it
        // explicitly.
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).setForceListenersToFail(registrationFails);
        return Robolectric.buildActivity(SensorTestActivity.class).setup().get();
    }

    @Test
    public void eachRowShowsWhetherItsSensorRegistered() {
        SensorTestActivity present = sensorTest(false);
        for (int row : ROWS) {
            assertEquals(R.drawable.ic_correct, icon(present, row));
        }
        // Destroying the activity must unregister it as a listener.
        SensorTestActivity left = Robolectric.buildActivity(SensorTestActivity.class).setup().destroy().get();
        assertFalse(shadowOf((SensorManager) left.getSystemService(Context.SENSOR_SERVICE)).hasListener(left));
        SensorTestActivity missing = sensorTest(true);
        for (int row : ROWS) {
            assertEquals(R.drawable.not_found, icon(missing, row));
        }
    }

    @Test
    public void eachButtonOpensTheDetailPageWithItsTagAndDescription() {
        SensorTestActivity activity = sensorTest(false);
        int[] buttons = {R.id.magnet_btn, R.id.acc_btn, R.id.light_btn, R.id.prox_btn, R.id.compass_btn, R.id.gyroscope_btn};
        // tags and details are parallel to buttons by index.
        String[] tags = {"MAGNETIC", "ACC", "LIGHT", "PROXI", "COMPASS", "GYRO"};
        int[] details = {R.string.magnet, R.string.acc, R.string.light, R.string.proximity, R.string.compass, R.string.gyroscope};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tags[i], intent.getStringExtra("sensor"));
            assertEquals(activity.getString(details[i]), intent.getStringExtra("detail"));
        }
    }

    @Test
    public void detailPageShowsTheDescriptionAndTheFirstMatchingIcon() {
        // A tag with both words, MAGNETIC_LIGHT, gets ic_light, so LIGHT is matched before
        // MAGNETIC. BAROMETER matches no tag and falls back to not_found.
        String[] tags = {"LIGHT", "MAGNETIC", "ACC", "PROXI", "COMPASS", "GYRO", "MAGNETIC_LIGHT", "BAROMETER"};
        int[] icons = {R.drawable.ic_light, R.drawable.ic_magnetic, R.drawable.ic_acc, R.drawable.ic_proxi,
                R.drawable.ic_compass, R.drawable.ic_gyro, R.drawable.ic_light, R.drawable.not_found};
        for (int i = 0; i < tags.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                    .putExtra("sensor", tags[i]).putExtra("detail", "about " + tags[i]);
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            assertEquals("about " + tags[i], ((TextView) detail.findViewById(R.id.detail)).getText().toString());
            // The tag is the assertion message, so a failure names the tag that broke.
            assertEquals(tags[i], icons[i], icon(detail, R.id.head));
        }
    }
}
