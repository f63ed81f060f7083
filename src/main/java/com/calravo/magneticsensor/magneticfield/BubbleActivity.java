/*
 * Works as a spirit level. It reads the accelerometer, scales and normalises each reading, and
 * shows the tilt about two axes as whole degrees in two text views. The latest unit vector is kept
 * in public static fields, so other code in the process can read it. onCreate and onResume both
 * call initSensor, which registers the listener or shows a toast when no accelerometer exists, and
 * onPause unregisters.
 */
package com.calravo.magneticsensor.magneticfield;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calravo.magneticsensor.magneticfield.x.HorizontalView;
import com.calravo.magneticsensor.magneticfield.x.MainView;
import com.calravo.magneticsensor.magneticfield.x.VerticalView;

import java.text.DecimalFormat;

public class BubbleActivity extends AppCompatActivity implements SensorEventListener {
    //Activity
    private BubbleActivity mCurrentActivity;

    TextView xDegree;
    TextView yDegree;

    private DecimalFormat df;

    {
        df = new DecimalFormat("0.00");
    }

    MainView mainView = null;
    HorizontalView horizontalView = null;
    VerticalView verticalView = null;

    private SensorManager sensorManager;
    private Sensor sensor;



    /**
     * Latest reading as a unit vector, rewritten on every accelerometer event; x, y and z hold the
     * scaled raw values.
     */
    public static float x1 = 0.0f;
    public static float y1 = 0.0f;
    public static float z1 = 0.0f;
    public static float x = 0.0f;
    public static float y = 0.0f;
    public static float z = 0.0f;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bubble);
        mCurrentActivity = BubbleActivity.this;

        xDegree = findViewById(R.id.xdegree);
        yDegree = findViewById(R.id.ydegree);
        // Get an instance of the SensorManager
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        initSensor();
    }

    private void initSensor() {
        // Without a SensorManager or an accelerometer, no listener is registered and the bubble
        // views are not built, so those fields stay null.
        if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            Toast.makeText(mCurrentActivity, "ACCELEROMETER Sensor not available", Toast.LENGTH_SHORT).show();
            return;
        }
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        initBubbleViews();
    }

    private void initBubbleViews() {
        //Main view

        mainView = new MainView(mCurrentActivity);

        //Vertical View
        verticalView = new VerticalView(mCurrentActivity);

        //Horizontal View
        horizontalView = new HorizontalView(mCurrentActivity);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            x = event.values[0];
            y = event.values[1];
            z = event.values[2];

            Log.i("TAG", "x : " + x);
            Log.i("TAG", "y : " + y);
            Log.i("TAG", "z : " + z);

            // Each axis is multiplied by 30 unless it falls inside its small window. x is kept
            // only when strictly between 0 and 0.5, so every negative x is scaled. A flat phone's
            // raw z of about 9.8 lies outside 290 to 300, so it becomes about 294.
            if (x > 0 && x < 0.5) {
                x *= 1.0;
            } else {
                x *= 30.0;
            }
            if (y < 0.4 && y > -0.4) {
                y *= 1.0;
            } else {
                y *= 30.0;
            }
            if (z < 300 && z > 290) {
                z *= 1;
            } else {
                z *= 30.0;
            }

            // These locals shadow the static x1 and y1, so the lines below must use the class name
            // to reach the static fields.
            double x1 = x/4;
            double y1 = y /4;
            DecimalFormat df = new DecimalFormat("#.#");
            xDegree.setText(df.format(x1));
            yDegree.setText(df.format(y1));

            // Dividing by the length gives a unit vector; an all-zero reading makes each component
            // NaN, and Math.round then turns the angle into 0.
            double norm = Math.sqrt(x * x + y * y + z * z);

            BubbleActivity.x1 = (float) (x / norm);
            BubbleActivity.y1 = (float) (y / norm);
            BubbleActivity.z1 = (float) (z / norm);

            // Each tilt is measured against z, so a phone lying flat reads 0 and 0, e.g. x=60, y=0,
            // z=294 gives 12 and 0.
            int xDeg = (int) Math.round(Math.toDegrees(Math.atan2(BubbleActivity.x1, BubbleActivity.z1)));
            xDegree.setText("" + xDeg);

            int yDeg = (int) Math.round(Math.toDegrees(Math.atan2(BubbleActivity.y1, BubbleActivity.z1)));
            yDegree.setText("" + yDeg);

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        initSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guards the case where getSystemService gave no manager, since onCreate still completes
        // then.
        if(sensorManager!= null){
            sensorManager.unregisterListener(this);
        }
    }
}
