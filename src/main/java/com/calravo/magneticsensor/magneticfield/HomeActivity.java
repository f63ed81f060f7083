/*
 * Home screen that opens each tool. onCreate inflates the layout, installs the top toolbar as the
 * action bar and registers the activity itself as click listener for five buttons. onClick maps
 * the clicked view's id to a tool activity. It then passes the start of that activity to
 * InterstitialHelper.showAd as a callback, so the screen opens only when that callback runs.
 */
package com.calravo.magneticsensor.magneticfield;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calravo.magneticsensor.magneticfield.ads.InterstitialHelper;
import com.calravo.magneticsensor.magneticfield.age.AgeCalculatorActivity;

/**
 * Opens each tool screen, behind an interstitial ad when one is loaded.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        findViewById(R.id.analog_btn).setOnClickListener(this);
        findViewById(R.id.digital_btn).setOnClickListener(this);
        findViewById(R.id.sensor_test_btn).setOnClickListener(this);
        findViewById(R.id.bubble_btn).setOnClickListener(this);
        findViewById(R.id.age_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Class<?> screen;
        switch (view.getId()) {
            case R.id.analog_btn:
                screen = AnalogActivity.class;
                break;
            case R.id.digital_btn:
                screen = DigitalActivity.class;
                break;
            case R.id.sensor_test_btn:
                screen = SensorTestActivity.class;
                break;
            case R.id.bubble_btn:
                screen = BubbleActivity.class;
                break;
            // Any id other than the first four falls through here, including age_btn; only the
            // five buttons registered in onCreate reach this switch.
            default:
                screen = AgeCalculatorActivity.class;
                break;
        }
        // HomeTest shows this callback runs at once when no ad is held. With a loaded ad it runs
        // only after that ad is dismissed or fails to show.
        InterstitialHelper.showAd(this, () -> startActivity(new Intent(this, screen)));
    }
}
