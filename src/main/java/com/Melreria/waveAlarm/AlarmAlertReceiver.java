package com.Melreria.waveAlarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.ac;

/**
 * Handles three actions: a sounding alarm was killed, snooze cancellation, and an alarm firing.
 */
public class AlarmAlertReceiver extends BroadcastReceiver {

	private static final String logTag = AlarmAlertReceiver.class.getSimpleName();
	
    /** Private action used to stop an alarm with this receiver. */
    public static final String ALARM_KILLED = "alarm_killed";

    /** Private action to stop the snooze */
    public static final String CANCEL_SNOOZE = "cancel_snooze";

    @Override
	public void onReceive(Context context, Intent intent) {
    	if (ALARM_KILLED.equals(intent.getAction())) {
    			    		
    		// The alarm has been killed, update the notification
    		Alarm alarm = intent.getParcelableExtra("intent.extra.alarm");
    		// -1 when the extra is missing, and it is then shown as is in the silenced text.
    		int timeout = intent.getIntExtra("alarm_killed_timeout", -1);
    		
    		NotificationManager nm = getNotificationManager(context);
    		if(alarm != null){
    			Intent activityIntent = new Intent(context, WAAlarmsActivity.class);
    			activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activityIntent.putExtra("alarm_id", alarm.rowId);
                // rowId is both the PendingIntent request code and the notification id, so each
                // alarm has a single notification slot.
                PendingIntent notifyIntent = PendingIntent.getActivity(context, alarm.rowId, activityIntent, 0); 
                
                String label = alarm.getLabelOrDefault(context);
                ac builder = new ac(context);
                builder.d = notifyIntent;
                ac notificationBuilder = builder.a(R.drawable.ic_notify_alarm)
                        .a(context.getString(R.string.notify_alarm_silenced, timeout))
                        .a();
                notificationBuilder.b = label;
                notificationBuilder.b(Notification.FLAG_AUTO_CANCEL);
                notificationBuilder.c = context.getString(R.string.notify_alarm_silenced, timeout);
                Notification notification = notificationBuilder.b();
    			
    			// Replaces the alert notification posted under the same rowId with the silenced
    			// one.
    			nm.cancel(alarm.rowId);
                nm.notify(alarm.rowId, notification);          
    		}
    	}else if(CANCEL_SNOOZE.equals(intent.getAction())){
    		AlarmController.saveSnoozeAlert(context, -1, -1L);
    	} else if ("com.Melreria.waveAlarm.ALARM_ALERT".equals(intent.getAction())) {
    		    		
    		// The alarm arrives as raw parcel bytes. unmarshall leaves the read position at the
    		// end, so it is rewound before reading.
    		byte[] data = intent.getByteArrayExtra("intent.extra.alarm_raw");
            Alarm alarm = null;
            // Unmarshal the alarm from its raw parcel bytes.
            if (data != null) {
                Parcel in = Parcel.obtain();
                in.unmarshall(data, 0, data.length);
                in.setDataPosition(0);
                alarm = (Alarm) Alarm.CREATOR.createFromParcel(in);
                in.recycle();
            }

            // Even without a payload, the next alert is still scheduled so later alarms keep
            // firing.
            if (alarm == null) {
            	// Make sure we set the next alert if needed.
                AlarmController.setNextAlert(context);
                return;
            }
            
            
            // Disable the snooze alert if this alarm is the snooze.
            AlarmController.clearSnoozeAlert(context, alarm.rowId);
            
         // Disable this alarm if it does not repeat.
            if (!alarm.repeat.isRepeating()) {
                AlarmController.enableAlarm(context, alarm.rowId, false);
            } else {
                // Enable the next alert if there is one.
                AlarmController.setNextAlert(context);
            }
            
            long now = System.currentTimeMillis();
            
            // Ignore alarms that are more than 30 minutes overdue.
            if (now > alarm.timeInMillis + 30 * 60 * 1000) {
                return;
            }
            
            // Taken before the sounder service starts. The service calls acquire again in
            // onCreate and release in onDestroy.
            AlarmWakeLock.acquire(context);
            
            // Close dialogs and window shade 
            Intent closeDialogs = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.sendBroadcast(closeDialogs);
            
            // Play the alarm alert and vibrate the device.
            Intent playAlarm = new Intent("com.Melreria.waveAlarm.ALARM_ALERT");
            // A service is started by an explicit intent only; the package makes it so.
            playAlarm.setPackage(context.getPackageName());
            playAlarm.putExtra("intent.extra.alarm", alarm);                    
            context.startService(playAlarm);
            
            Intent activityIntent = new Intent(context, WAClockFaceActivity.class);
            activityIntent.putExtra("intent.extra.alarm", alarm);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, alarm.rowId, activityIntent, 0);
            
            String label = alarm.getLabelOrDefault(context);
            ac builder = new ac(context);
            builder.d = pendingIntent;
            ac notificationBuilder = builder.a(R.drawable.ic_notify_snooze)
                    .a(context.getString(R.string.notify_alarm_alert_text))
                    .a();
            notificationBuilder.b(Notification.FLAG_ONGOING_EVENT);
            notificationBuilder.r.defaults = Notification.DEFAULT_LIGHTS;
            notificationBuilder.r.flags |= Notification.FLAG_SHOW_LIGHTS;
            notificationBuilder.b = label;
            notificationBuilder.c = context.getString(R.string.notify_alarm_alert_text);
            Notification notification = notificationBuilder.b();
            
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            
            Intent fullScreenIntent = new Intent(context, WAClockFaceActivity.class);
            
            fullScreenIntent.putExtra("intent.extra.alarm", alarm);
            fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            
            notification.fullScreenIntent = PendingIntent.getActivity(context, alarm.rowId, fullScreenIntent, 0);
            
            NotificationManager nm = getNotificationManager(context);
            nm.notify(alarm.rowId, notification);
            
            context.sendBroadcast(fullScreenIntent);
        }
    }
    
    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

}
