/*
 * Wraps one private SharedPreferences file with typed getters and savers for seven keys. Every
 * save goes through apply, so later reads in the same process see the new value at once while the
 * disk write finishes in the background.
 */
package com.calravo.magneticsensor.magneticfield;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    SharedPreferences sharedPreferences;
    Context context;

    private static final String PRIVATE = "PRIVATE";
    private static final String DATE = "DATE";
    private static final String AD = "AD";
    private static final String SOUND = "SOUND";
    private static final String VIBRATE = "VIBRATE";
    private static final String NEVER = "NEVER";
    private static final String PUSH = "PUSH";

    /**
     * The context is used to open the preference file and is kept in a field; every instance opens
     * the same file.
     */
    public SharedPref(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PRIVATE, Context.MODE_PRIVATE);
    }

    public void saveDate(String date) {
        sharedPreferences.edit().putString(DATE, date).apply();
    }

    public String getOldDate() {
        // Falls back to "00/00/0000" when no date has been saved.
        return sharedPreferences.getString(DATE, "00/00/0000");
    }

    public void saveAd(boolean isShowAd) {
        sharedPreferences.edit().putBoolean(AD, isShowAd).apply();
    }

    public boolean getAd() {
        // The ad flag and the never flag default to true when unset, while sound, vibrate and push
        // default to false, so both meter toggles start unchecked on first run.
        return sharedPreferences.getBoolean(AD, true);
    }

    public void saveSound(boolean isSound) {
        sharedPreferences.edit().putBoolean(SOUND, isSound).apply();
    }

    public boolean getSound() {
        return sharedPreferences.getBoolean(SOUND, false);
    }

    public void saveVibrate(boolean isVibrate) {
        sharedPreferences.edit().putBoolean(VIBRATE, isVibrate).apply();
    }

    public boolean getVibrate() {
        return sharedPreferences.getBoolean(VIBRATE, false);
    }

    public void saveNever(boolean isNever) {
        sharedPreferences.edit().putBoolean(NEVER, isNever).apply();
    }

    public boolean getNever() {
        return sharedPreferences.getBoolean(NEVER, true);
    }

    public boolean getPush() {
        return sharedPreferences.getBoolean(PUSH, false);
    }

    /**
     * Splash sets this to true at every launch.
     */
    public void setPush(boolean isPush) {
        sharedPreferences.edit().putBoolean(PUSH, isPush).apply();
    }


}
