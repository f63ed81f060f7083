/*
 * Checks at creation which of six sensor rows the device supports and marks each row with a found
 * or not-found icon. It does this by registering itself as a listener for five sensor types and
 * keeping each registration result, while the compass row reuses the magnetic result. Incoming
 * events are ignored, and all registrations are removed together in onDestroy. Each row's button
 * opens DetailActivity with a sensor tag and a description text, whatever the row's icon shows.
 */
package com.calravo.magneticsensor.magneticfield;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class SensorTestActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener {

    private boolean magneticSensor;
    private SensorManager sensorManager;
    private boolean isSensorAcc;
    /**
     * Status icons, one per sensor row; each gets its image once in onCreate and is never updated
     * afterwards.
     */
    ImageView checkMagnet, checkAcc, checkLight, checkProximity, checkCompass, checkGyroscope;
    Handler handler = new Handler();
    /**
     * Registration results for the light, proximity, compass and gyroscope rows; a flag stays
     * fixed for the life of the activity.
     */
    private boolean isLightSensor;
    private boolean isProximitySensor;
    private boolean isCompassSensor;
    private boolean isGyroscopeSensor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_test);
        Toolbar toolbar = findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findViewById(R.id.light_btn).setOnClickListener(this);
        findViewById(R.id.magnet_btn).setOnClickListener(this);
        findViewById(R.id.acc_btn).setOnClickListener(this);
        findViewById(R.id.prox_btn).setOnClickListener(this);
        findViewById(R.id.compass_btn).setOnClickListener(this);
        findViewById(R.id.gyroscope_btn).setOnClickListener(this);


        checkMagnet = findViewById(R.id.not_magnet);
        checkAcc = findViewById(R.id.not_acc);
        checkLight = findViewById(R.id.not_light);
        checkProximity = findViewById(R.id.not_proximity);
        checkCompass = findViewById(R.id.not_compass);
        checkGyroscope = findViewById(R.id.not_gyroscope);


        //sensor
        sensorManager = (SensorManager) this.getSystemService(Activity.SENSOR_SERVICE);
        // The registration result doubles as the presence test: it is false when the device has no
        // default sensor of that type. Successful registrations keep delivering events to this
        // activity until it is destroyed.
        magneticSensor = sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL);
        isSensorAcc = sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        isLightSensor = sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
                SensorManager.SENSOR_DELAY_NORMAL);
        isProximitySensor = sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL);
        // This uses the same magnetic field sensor as the magnet row, so both rows always show the
        // same icon. Registering that sensor a second time would return false.
        isCompassSensor = magneticSensor;
        isGyroscopeSensor = sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_NORMAL);


        // All six rows follow the same rule: ic_correct when the flag is true, not_found when it
        // is false.
        if (magneticSensor) {
            checkMagnet.setImageResource(R.drawable.ic_correct);
        } else {
            checkMagnet.setImageResource(R.drawable.not_found);
        }

        if (isSensorAcc) {
            checkAcc.setImageResource(R.drawable.ic_correct);
        } else {
            checkAcc.setImageResource(R.drawable.not_found);
        }

        if (isLightSensor) {
            checkLight.setImageResource(R.drawable.ic_correct);
        } else {
            checkLight.setImageResource(R.drawable.not_found);
        }

        if (isProximitySensor) {
            checkProximity.setImageResource(R.drawable.ic_correct);
        } else {
            checkProximity.setImageResource(R.drawable.not_found);
        }

        if (isCompassSensor) {
            checkCompass.setImageResource(R.drawable.ic_correct);
        } else {
            checkCompass.setImageResource(R.drawable.not_found);
        }

        if (isGyroscopeSensor) {
            checkGyroscope.setImageResource(R.drawable.ic_correct);
        } else {
            checkGyroscope.setImageResource(R.drawable.not_found);
        }

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Events from every registered sensor arrive here and are dropped, because only the
     * registration result matters to this screen.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    @Override
    protected void onDestroy() {
        // A single call removes every registration this listener holds, across all five sensor
        // types.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        // One intent is built before the switch; each case adds a "sensor" tag and a "detail" text
        // from string resources and starts DetailActivity, and a view id without a case starts
        // nothing.
        Intent intent=new Intent(this,DetailActivity.class);
        switch (view.getId()){
            case R.id.magnet_btn:
                intent.putExtra("sensor","MAGNETIC");
                intent.putExtra("detail",getResources().getString(R.string.magnet));
                startActivity(intent);
                break;
            case R.id.acc_btn:
                intent.putExtra("sensor","ACC");
                intent.putExtra("detail",getResources().getString(R.string.acc));
                startActivity(intent);
                break;
            case R.id.light_btn:
                intent.putExtra("sensor","LIGHT");
                intent.putExtra("detail",getResources().getString(R.string.light));
                startActivity(intent);
                break;
            case R.id.prox_btn:
                intent.putExtra("sensor","PROXI");
                intent.putExtra("detail",getResources().getString(R.string.proximity));
                startActivity(intent);
                break;
            case R.id.compass_btn:
                // The compass row opens with its own tag and text, even though its icon shares the
                // magnetic sensor's result.
                intent.putExtra("sensor","COMPASS");
                intent.putExtra("detail",getResources().getString(R.string.compass));
                startActivity(intent);
                break;
            case R.id.gyroscope_btn:
                intent.putExtra("sensor","GYRO");
                intent.putExtra("detail",getResources().getString(R.string.gyroscope));
                startActivity(intent);
                break;
        }

    }
}
