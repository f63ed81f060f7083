/*
 * Turns a millisecond timestamp into text, using a caller-supplied SimpleDateFormat pattern and
 * the device's default locale.
 */
package com.calravo.magneticsensor.magneticfield.age;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AgeCalculator {

    /**
     * Formats the time in the given pattern and the default locale.
     */
    public String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
