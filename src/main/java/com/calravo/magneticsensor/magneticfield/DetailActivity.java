/*
 * Shows one sensor's description. The "detail" extra fills the text, and the "sensor" extra picks
 * a header icon by substring match against the Constants sensor tags.
 */
package com.calravo.magneticsensor.magneticfield;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class DetailActivity extends AppCompatActivity {
    ImageView headImage;
    TextView detail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        headImage =findViewById(R.id.head);
        detail =findViewById(R.id.detail);

        // The "sensor" extra is required: without it getStringExtra returns null and the contains
        // call below throws.
        String sensorType = getIntent().getStringExtra("sensor");
        String detailText = getIntent().getStringExtra("detail");
        detail.setText(detailText);
        // The first contained tag wins, so a value holding both MAGNETIC and ACC shows the
        // magnetic icon; a value matching no tag leaves the image unset here.
        if(sensorType.contains(Constants.LIGHT)){
            headImage.setImageResource(R.drawable.ic_light);
        }else if(sensorType.contains(Constants.MAGNETIC)){
            headImage.setImageResource(R.drawable.ic_magnetic);
        }else if(sensorType.contains(Constants.ACC)){
            headImage.setImageResource(R.drawable.ic_acc);
        }
        else if(sensorType.contains(Constants.PROXI)){
            headImage.setImageResource(R.drawable.ic_proxi);
        }
        else if(sensorType.contains(Constants.COMPASS)){
            headImage.setImageResource(R.drawable.ic_compass);
        }
        else if(sensorType.contains(Constants.GYRO)){
            headImage.setImageResource(R.drawable.ic_gyro);
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the Back button and reports the event as handled.
        onBackPressed();
        return true;
    }
}
