/*
 * Runs the app the way the launcher does and reports where it ends up. launch() follows started
 * intents from the launcher activity until an activity starts nothing more. It tears down each
 * activity that finishes and returns the controller of the last one. AdsTest reuses launch() to
 * get a real process start. The start test prints that screen's class, title and the text of every
 * Button in its view tree.
 */
package com.calravo.magneticsensor.magneticfield;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the app in Robolectric as Android does and prints the screen it lands on. The normal test
 * run leaves it out; run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * What Android does at start: App from the manifest (Robolectric made it), its provider, then
     * the launcher activity and the activity that it starts.
     */
    static ActivityController<? extends Activity> launch() throws Exception {
        // The corner ad pulses and the bubbles redraw without end: frames wait for the clock.
        ShadowChoreographer.setPaused(true);
        // Without this provider, ProcessLifecycleOwner dispatches no process events, and
        // AppOpenManager's ON_START never arrives.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Context context = RuntimeEnvironment.getApplication();
        // A null launch intent skips the loop, and launch then returns null.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = null;
        while (intent != null) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(screen, intent).setup();
            // The next intent is taken before any teardown, because the loop goes on with it.
            intent = shadowOf(controller.get()).getNextStartedActivity();
            // A finishing activity such as Splash is stopped and destroyed, as it would be after a
            // real hand-off.
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            }
        }
        return controller;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " - " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first walk: a Button is printed and not descended into, and other leaf views are
     * skipped.
     */
    private static void print(View view) {
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
