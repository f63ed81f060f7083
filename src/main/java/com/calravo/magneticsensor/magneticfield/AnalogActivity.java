/*
 * Reads the device's magnetic field sensor, turns each reading's strength into a 0 to 100 needle
 * position on a PointerSpeedometer and labels it as normal, high or extreme. In the high and
 * extreme bands it also beeps and vibrates when the saved sound and vibrate switches allow.
 * onCreate builds the views, the preference-backed switches and a full-screen notice dialog that
 * it shows when no sensor could be registered. onResume registers the sensor listener and onPause
 * drops it. The switches write to SharedPref, and playSound and vibrate read it back on each call,
 * so a change applies from the next reading.
 */
package com.calravo.magneticsensor.magneticfield;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.anastr.speedviewlib.PointerSpeedometer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AnalogActivity extends AppCompatActivity implements SensorEventListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private SensorManager sensorManager;
    /**
     * Result of the first registration in onCreate; false when the device reports no magnetic
     * field sensor, which makes the notice dialog appear.
     */
    private boolean magneticSensor;
    private double magnitude;

    private ProgressBar progressBar;
    private TextView value, unit;

    /**
     * Pattern "#" prints no fraction digits, and the US symbols keep the output the same whatever
     * the device locale.
     */
    private final DecimalFormat DECIMAL_FORMATTER;

    {
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DECIMAL_FORMATTER = new DecimalFormat("#", symbols);
    }

    private Dialog dialog;

    SharedPref sharedPref;
    ToggleButton sound, vibrate;

    PointerSpeedometer meter;
    Vibrator vibrator;
    TextView resultText;
    MediaPlayer mediaPlayer;
    int[] beep = {R.raw.beep};
    Handler handler =new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("Analog Meter");
        setContentView(R.layout.activity_analog);
        Toolbar toolbar = findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        //result
        resultText =findViewById(R.id.result);

        sharedPref = new SharedPref(this);
        vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);

        mediaPlayer = MediaPlayer.create(this, beep[0]);


        //switch
        sound = findViewById(R.id.soundBtn_id);
        vibrate = findViewById(R.id.vibrate_id);

        // Switches start from the saved preferences before their listeners are attached, so this
        // initial setChecked does not write back through onCheckedChanged.
        sound.setChecked(sharedPref.getSound());
        vibrate.setChecked(sharedPref.getVibrate());

        sound.setOnCheckedChangeListener(this);
        vibrate.setOnCheckedChangeListener(this);

        findViewById(R.id.refresh).setOnClickListener(this);

        /*dialog*/
        dialog = new Dialog(this);

       /* below line is used to remove title bar
        from our dialog box and make it full screen */
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	/*calling function to
	 get window attributes*/
        dialog.getWindow().getAttributes();

	/*passing constraints
	 for layout*/
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

	/*Setting cancelabled to false so
	 we can't get out by tapping outside dialog*/
        dialog.setCancelable(false);

	/*setting the layout content to dialog
	 instead of Setcontentview function*/
        dialog.setContentView(R.layout.custom_dialog);

	/*Initialising the dialog variables and setting onclick on them*/
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        meter = findViewById(R.id.speed_meter);

        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);

        // getDefaultSensor yields null on a device without the sensor, and registerListener then
        // returns false instead of throwing.
        magneticSensor = sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);

        // no magnetic field sensor available
        if (!magneticSensor){
            // Besides outside taps, Back is also ignored while this dialog shows, so its OK button
            // is the only way to close it.
            dialog.show();
        }

    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
            // Field strength is the length of the x, y, z vector in microtesla, so it does not
            // depend on how the phone is held.
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                magnitude = Math.sqrt(x * x + y * y + z * z); //magnetic field
                // scale the magnitude to a percentage of 400
                // 400 maps to a full meter, e.g. 50 gives 12.5 and 200 gives 50.
                float speed = (float) ((magnitude / 400) * 100);
                meter.setSpeedAt(speed);

                // Bands are above 0 up to 40 for normal, above 40 up to 70 for high, and above 70
                // up to 100 for extreme; e.g. a magnitude of 300 gives 75, an extreme reading. At
                // exactly 0, or above 100 (over 400 microtesla), no branch runs and the previous
                // text stays.
                if (speed > 0 && speed <= 40) {
                    resultText.setText("Normal Emf Detected");
                } else if (speed > 40 && speed <= 70) {
                    // Sound and vibration fire on every reading inside the band, not just on
                    // entering it, so they repeat for as long as the field stays high.
                    playSound();
                    vibrate();
                    resultText.setText("High Emf Detected");
                } else if (speed > 70 && speed <= 100) {
                    playSound();
                    vibrate();
                    resultText.setText("Extreme Emf Detected");
                }
            }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is saved at once; vibrate() and playSound() read the preference on every
        // call rather than the button state.
        int id = buttonView.getId();

        switch (id){
            case R.id.soundBtn_id:
                sharedPref.saveSound(isChecked);
                break;

            case R.id.vibrate_id:
                sharedPref.saveVibrate(isChecked);
                break;

        }
    }


    //vibration
    public void vibrate(){
        // Each pulse lasts 500 ms; API 26 and later take a VibrationEffect, while older releases
        // take the duration directly.
        if (sharedPref.getVibrate()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        }
    }

    //sound Effect
    void playSound(){
        // Starting a MediaPlayer that is already playing keeps it playing, so rapid readings do
        // not stack beeps.
        if (sharedPref.getSound())
            mediaPlayer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sensor listener is registered again in onResume.
        sensorManager.unregisterListener(this);
        // unregisterListener(this) drops every sensor held by this listener, and cancel stops any
        // pulse still running once the screen is left.
        vibrator.cancel();

    }
    //stop vibration and sound
    @Override
    protected void onDestroy() {
        Log.i("TAG", "digital on destroy");
        sensorManager.unregisterListener(this);
        super.onDestroy();
        // Release comes last and is wrapped so that a player in an unexpected state only logs a
        // stack trace instead of crashing the teardown.
        try{
            vibrator.cancel();
            mediaPlayer.stop();
            mediaPlayer.release();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Refresh only resets the label and animates the needle to 0; the next sensor reading
        // overwrites both.
        resultText.setText("No Emf detected");
        meter.speedTo(0);

    }
}
