/*
 * Launch screen that sets the push flag, starts HomeActivity at once and finishes itself.
 */
package com.calravo.magneticsensor.magneticfield;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
    SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPref = new SharedPref(this);
        sharedPref.setPush(true);

        startActivity(new Intent(Splash.this, HomeActivity.class));
        // Finishing here keeps the back button from returning to the splash screen.
        finish();

    }
}
