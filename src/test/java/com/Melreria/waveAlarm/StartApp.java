/*
 * No assertions: one JUnit method starts a local weather feed server, gives the location shadow a
 * fix, launches one activity through Robolectric, lets the main looper run for a while, then
 * prints the visible text of the window and of each dialog still showing. The feed server is
 * stopped in finally, so its port is freed even when the launch throws.
 */
package com.Melreria.waveAlarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import weatherfeed.WeatherFeedServer;

/**
 * Starts the app under Robolectric, its host here, as Android would: the launcher activity (or
 * -Dactivity=ClassName) with the application first, then prints what the screen shows.
 * Run: mvn -q test -Dtest=StartApp [-Dactivity=WAAlarmsActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Binds DEFAULT_PORT on loopback; if another server still holds that port, create throws
        // here.
        HttpServer feed = WeatherFeedServer.start(WeatherFeedServer.DEFAULT_PORT);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Host.playableMedia();
            // the host's last known location: London
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(51.5);
            here.setLongitude(-0.12);
            here.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                    .simulateLocation(here);

            String name = System.getProperty("activity");
            // No property, or an empty one, means the launcher intent; otherwise the simple class
            // name is prefixed with the package name, so -Dactivity=WAAlarmsActivity names that
            // activity in the package.
            Intent intent = name == null || name.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, app.getPackageName() + "." + name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // the weather arrives from the feed on another thread
            for (int i = 0; i < 50; i++) {
                // Each of the 50 rounds advances the looper clock by 100 ms and sleeps 20 ms of
                // real time, about 5 s of app time and at least 1 s of wall time, so work from
                // another thread can post its result and have it delivered.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
            print(activity.getWindow().getDecorView(), "  ");
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The shown list also holds dialogs already dismissed, so only those still showing
                // are printed.
                if (d.isShowing()) {
                    System.out.println("== dialog");
                    print(d.getWindow().getDecorView(), "  ");
                }
            }
        } finally {
            feed.stop(0);
        }
    }

    /**
     * Depth-first in child order: a view that is not VISIBLE is skipped with its whole subtree,
     * only non-empty text is printed, and the indent stays the same at every depth.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent);
            }
        }
    }
}
