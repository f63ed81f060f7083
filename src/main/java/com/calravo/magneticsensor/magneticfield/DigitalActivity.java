/*
 * Shows a live magnetic field reading. Each magnetic sensor event's vector length is printed in
 * μT, scaled onto a progress bar and mapped to a Normal, High or Extreme level text, and the two
 * upper levels also beep and vibrate when those switches are on. The sound and vibrate toggles are
 * stored through SharedPref, and playSound and vibrate read them again on every call. A
 * full-screen dialog appears when the magnetic sensor cannot be registered. The listener is
 * removed in onPause and added back in onResume, and the refresh button clears the display until
 * the next event arrives.
 */
package com.calravo.magneticsensor.magneticfield;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DigitalActivity extends AppCompatActivity implements SensorEventListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Holds the saved sound and vibrate switches; they are read on every qualifying event, so a
     * toggle change applies from the next reading.
     */
    SharedPref sharedPref;
    private TextView result;
    private Dialog dialog;
    ToggleButton sound, vibrate;
    /**
     * Result of the registration in onCreate; false means no default magnetic sensor could be
     * registered, and only then is the dialog shown.
     */
    private boolean magneticSensor;
    private TextView value;
    private SensorManager sensorManager;
    /**
     * Length of the latest field vector in μT, overwritten on each event.
     */
    private double magnitude;
    private ProgressBar progressBar;
    private DecimalFormat DECIMAL_FORMATTER;
    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;
    /**
     * Single beep clip; index 0 feeds the one MediaPlayer created in onCreate and reused for every
     * beep.
     */
    int[] beep = {R.raw.beep};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Digital Meter ");
        setContentView(R.layout.activity_digital);
        Toolbar toolbar = findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        sharedPref = new SharedPref(this);

        value = findViewById(R.id.value);
        result = findViewById(R.id.result);
        Typeface tf = Typeface.createFromAsset(getAssets(), "digital.ttf");
        // The asset font is applied only to the numeric reading, not to the level text.
        value.setTypeface(tf);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mediaPlayer = MediaPlayer.create(this, beep[0]);
        sound = findViewById(R.id.soundBtn_id);
        vibrate = findViewById(R.id.vibrate_id);
        // The toggles are set from the saved values before their listeners are attached, so
        // restoring them does not write back to the preferences.
        sound.setChecked(sharedPref.getSound());
        vibrate.setChecked(sharedPref.getVibrate());
        sound.setOnCheckedChangeListener(this);
        vibrate.setOnCheckedChangeListener(this);
        findViewById(R.id.refresh).setOnClickListener(this);


        // Full-screen dialog without a title bar; since it is not cancelable, only its OK button
        // closes it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes();
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);


        dialog.setContentView(R.layout.custom_dialog);

        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        progressBar = findViewById(R.id.progress);


        sensorManager = (SensorManager) this.getSystemService(Activity.SENSOR_SERVICE);
        DecimalFormatSymbols usSymbols = new DecimalFormatSymbols(Locale.US);

        // whole-number formatter with US symbols, independent of the device locale
        DECIMAL_FORMATTER = new DecimalFormat("#", usSymbols);

        magneticSensor = sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL);

        if (!magneticSensor) {
            dialog.show();

        }


    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            Log.i("TAG","digital");
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            // Vector length from the three axes, for example x=60, y=0, z=80 gives 100 μT, which
            // scales to 25 and reads Normal.
            magnitude = Math.sqrt(x * x + y * y + z * z);

            // Scales by 100/400 and truncates, for the bar and the level. For example, a magnitude
            // of 50 gives 12, 200 gives 50 and 400 gives 100.
            int percent = (int) ((magnitude / 400) * 100);

            // The whole-number formatter rounds, so 47.6 prints as 48 μT, while the bar uses the
            // truncated percent.
            value.setText(DECIMAL_FORMATTER.format(magnitude) + " μT");
            progressBar.setProgress(percent);
            Log.i("TAG","magnitude : "+magnitude);
            Log.i("TAG","value : "+percent);

            // When percent is 0 or above 100, no branch matches, so the level text keeps its
            // previous value. Every event with percent from 41 to 100 beeps and vibrates again.
            if (percent > 0 && percent <= 40) {
                //normal
                result.setText("Normal Emf Detected");


            } else if (percent > 40 && percent <= 70) {
                playSound();
                vibrate();
                result.setText("High Emf Detected");
            } else if (percent > 70 && percent <= 100) {
                playSound();
                vibrate();
                result.setText("Extreme Emf Detected");
            }


        }


    }

    /**
     * Buzzes for 500 ms, but only when the vibrate preference is on; API 26 and later take a
     * VibrationEffect, older versions the plain duration call.
     */
    public void vibrate() {
        if (sharedPref.getVibrate()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        }
    }

    /**
     * Starts the preloaded beep, but only when the sound preference is on.
     */
    void playSound() {
        if (sharedPref.getSound()) {
            mediaPlayer.start();
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each toggle writes its own key; any other view id is ignored.
        switch (compoundButton.getId()) {
            case R.id.soundBtn_id:
                sharedPref.saveSound(isChecked);
                break;
            case R.id.vibrate_id:
                sharedPref.saveVibrate(isChecked);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause removes the listener, so registering here restarts readings whenever the
        // activity comes back to the front.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        Log.i("TAG","digital on destroy");
        sensorManager.unregisterListener(this);
        super.onDestroy();

        // Vibration is stopped and the player released only after unregistering, so events no
        // longer reach playSound or vibrate; a failure here is printed and not rethrown.
        try {
            vibrator.cancel();
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        // Refresh only resets the display to a zero state; the next sensor event overwrites the
        // reading, the bar and usually the level text.
        result.setText("No Emf detected");
        value.setText("0.00 μT");
        progressBar.setProgress(0);


    }


}
