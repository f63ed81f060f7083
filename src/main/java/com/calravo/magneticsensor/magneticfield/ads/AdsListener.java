/*
 * Callback contract for code that reacts once an ad is closed.
 */
package com.calravo.magneticsensor.magneticfield.ads;

public interface AdsListener {
     void onAdClosed();
}
