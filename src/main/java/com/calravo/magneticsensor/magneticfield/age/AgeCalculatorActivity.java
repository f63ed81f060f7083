/*
 * Screen that shows today's date and, once the user picks a birth date, that date and the age
 * between it and now as years, months and days. Tapping the birth-date button creates a fresh
 * picker dialog. It registers a callback that builds a Calendar from the pick, formats it and
 * passes it to calculateAge. A visible dialog is dismissed when the activity pauses.
 */
package com.calravo.magneticsensor.magneticfield.age;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calravo.magneticsensor.magneticfield.Constants;
import com.calravo.magneticsensor.magneticfield.R;

import java.util.Calendar;
import java.util.Locale;

public class AgeCalculatorActivity  extends AppCompatActivity implements View.OnClickListener {
    private MyDatePickerDialog dialogFragment;
    AgeCalculator ageCalculator;
    TextView tvAge, tvDOB,tvToday;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_age_calculator);
        tvDOB = findViewById(R.id.tvDOB);
        tvAge = findViewById(R.id.tvAge);
        tvToday = findViewById(R.id.tvToday);
        this.ageCalculator = new AgeCalculator();
        tvToday.setText(this.ageCalculator.formatDate(System.currentTimeMillis(), Constants.DATE_FORMAT));
        findViewById(R.id.btnDOB).setOnClickListener(this);
    }


    private void triggerDatePickerDialog() {
        dialogFragment = new MyDatePickerDialog();
        dialogFragment.show(getFragmentManager(), "Date Picker");
        // show only commits a fragment transaction, so the dialog is built later and still sees
        // the listener set here.
        dialogFragment.setListener((v, year, month, day) -> {
            // Makes the configured locale the process default, which Calendar.getInstance and
            // default-locale formatting then use.
            Locale.setDefault(getResources().getConfiguration().locale);
            Calendar birthDate = Calendar.getInstance();
            birthDate.set(Calendar.YEAR, year);
            birthDate.set(Calendar.MONTH, month);
            birthDate.set(Calendar.DAY_OF_MONTH, day);
            tvDOB.setText(this.ageCalculator.formatDate(birthDate.getTimeInMillis(), Constants.DATE_FORMAT));
            this.tvAge.setText(calculateAge(birthDate));
        });
    }

    // Difference between today and the given birth date as years, months and days.
    private String calculateAge(Calendar birthDate) {
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        // Calendar months are zero-based; adding 1 to both sides leaves every difference
        // unchanged.
        int currentMonth = now.get(Calendar.MONTH) + 1;
        int birthMonth = birthDate.get(Calendar.MONTH) + 1;
        int months = currentMonth - birthMonth;
        // Birth month not yet reached this year, so a year is borrowed. For example, today
        // 2024-03-10 and birth 2000-05-20 give years 23 and months 12-5+3=10, then 9 since day 10
        // is before day 20.
        if (months < 0) {
            years--;
            months = 12 - birthMonth + currentMonth;
            if (now.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH)) {
                months--;
            }
        } else if (months == 0 && now.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH)) {
            years--;
            months = 11;
        }
        int days = 0;
        if (now.get(Calendar.DAY_OF_MONTH) > birthDate.get(Calendar.DAY_OF_MONTH)) {
            days = now.get(Calendar.DAY_OF_MONTH) - birthDate.get(Calendar.DAY_OF_MONTH);
        } else if (now.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH)) {
            int today = now.get(Calendar.DAY_OF_MONTH);
            // Borrows the length of the previous month: stepping now back one month makes
            // getActualMaximum return that month's day count. For 2024-03-10 against day 20 this
            // gives 29-20+10=19 days.
            now.add(Calendar.MONTH, -1);
            days = now.getActualMaximum(Calendar.DAY_OF_MONTH) - birthDate.get(Calendar.DAY_OF_MONTH) + today;
        } else if (months == 12) {
            years++;
            months = 0;
        }
        // A later month whose day is not yet reached has not completed. Today 2024-07-10 and birth
        // 2000-05-20 give months 2-1=1, so the result is 24 yr, 1 month, 20 days.
        if (currentMonth > birthMonth && birthDate.get(Calendar.DAY_OF_MONTH) > now.get(Calendar.DAY_OF_MONTH)) {
            months = months - 1;
        }
        return years + " yr , " + months + " months , " + days + " days";
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnDOB){
            triggerDatePickerDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause before the button was ever tapped.
        if (this.dialogFragment != null && this.dialogFragment.isVisible()) {
            this.dialogFragment.dismiss();
        }
    }
}
