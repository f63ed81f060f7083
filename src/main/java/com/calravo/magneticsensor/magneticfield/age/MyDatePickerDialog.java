/*
 * Dialog fragment that wraps a holo-light DatePickerDialog, opening on the date held in its start
 * fields. The listener passed to setListener goes straight to the DatePickerDialog, so that
 * listener receives the picked date. setListener must be called before the framework builds the
 * dialog.
 */
package com.calravo.magneticsensor.magneticfield.age;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

public class MyDatePickerDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private DatePickerDialog datePickerDialog;
    private DatePickerDialog.OnDateSetListener listener;
    private int startDay = 3;
    /**
     * Month is zero-based, as DatePickerDialog expects.
     */
    private int startMonth = 9;
    private int startYear = 1993;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The listener is read only here, at build time, so a later setListener does not reach
        // this dialog.
        this.datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this.listener, this.startYear, this.startMonth, this.startDay);
        this.datePickerDialog.show();
        return this.datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.startYear = year;
        this.startMonth = month;
        this.startDay = dayOfMonth;
        Locale.setDefault(getResources().getConfiguration().locale);
        Calendar pickedDate = Calendar.getInstance();
        pickedDate.set(Calendar.YEAR, this.startYear);
        pickedDate.set(Calendar.MONTH, this.startMonth);
        pickedDate.set(Calendar.DAY_OF_MONTH, this.startDay);
    }

    public void setListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.listener = onDateSetListener;
    }
}
