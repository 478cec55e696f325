/*
 * Stand-in for the support library's notification builder, which the app calls by its shrunk name
 * "ac". Only the members the app calls are here; b() builds a real android.app.Notification.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class ac {
    private final Context context;
    private CharSequence ticker;

    /** The content intent. */
    public PendingIntent d;
    /** The content title. */
    public CharSequence b;
    /** The content text. */
    public CharSequence c;
    /** The notification being built: icon, time, flags and defaults. */
    public Notification r = new Notification();

    public ac(Context context) {
        this.context = context;
    }

    /** Sets the small icon. */
    public ac a(int icon) {
        r.icon = icon;
        return this;
    }

    /** Sets the ticker text. */
    public ac a(CharSequence tickerText) {
        ticker = tickerText;
        return this;
    }

    /** Stamps the notification with the current time. */
    public ac a() {
        r.when = System.currentTimeMillis();
        return this;
    }

    /** Sets a flag such as Notification.FLAG_ONGOING_EVENT or FLAG_AUTO_CANCEL. */
    public void b(int flag) {
        r.flags |= flag;
    }

    /** Builds the notification. */
    public Notification b() {
        Notification n = new Notification.Builder(context)
                .setSmallIcon(r.icon)
                .setWhen(r.when)
                .setTicker(ticker)
                .setContentTitle(b)
                .setContentText(c)
                .setContentIntent(d)
                .build();
        n.flags |= r.flags;
        n.defaults |= r.defaults;
        return n;
    }
}
