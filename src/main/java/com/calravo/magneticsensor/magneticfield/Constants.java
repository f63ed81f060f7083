/*
 * Shared constants: tool titles, intent extra and broadcast keys, package ids, and sensor tags
 * that DetailActivity matches against its "sensor" extra.
 */
package com.calravo.magneticsensor.magneticfield;

public interface Constants {

    String SHOW_NATIVE="SHOW_NATIVE";

    /**
     * In date-pattern letters this is short weekday name, short month name, two-digit day and
     * four-digit year.
     */
    String DATE_FORMAT= "EEE MMM dd yyyy";

    int RC_SLIDE_SHOW = 12;

    interface Tools {
        String RADIATION_DETECTOR = "Emf Meter";
        String STOP_WATCH = "Stop Watch";
        String SOUND_METER = "Sound meter";
        String SPEED_METER = "Speed meter";

        String BUBBLE_LEVEL = "Bubble level";
        String BMI_CALCULATOR = "BMI Calculator";
        String AGE_CALCULATOR = "Age Calculator";
    }

    interface Extras{
        String SPEED_FLOAT = "SPEED_FLOAT";
        String DISTANCE = "DISTANCE";
        String CURRENT_SPEED = "CURRENT_SPEED";
    }

    interface BroadCast{
        String ACTION_SPEED = "ACTION_SPEED";
    }


    interface Package{
        String VIDEO_MAKER="com.elexirapps.photvideomaker";
        String UNSEEN="com.elixir.unseen.hidden.chat.deleted.messages";
        String TOOLKIT="com.elixirapps.toolkit.alltoolkit";
        String QUOTE_STUDIO="com.simbaone.quotestudio";
        String TRANSLATOR="com.elexirapps.tanslator";
    }

    /**
     * Interface fields are implicitly public static final, so these tags are constants even
     * without final; DetailActivity tests them with contains in this order.
     */
    public static String LIGHT="LIGHT";
    public static String MAGNETIC="MAGNETIC";
    public static String ACC="ACC";
    public static String PROXI="PROXI";
    public static String COMPASS="COMPASS";
    public static String GYRO="GYRO";
}
