package com.Melreria.waveAlarm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Plays the alarm sound and vibration until stopped, replaced by another alarm, or killed after
 * the timeout.
 */
public class AlarmAlertSounder extends Service {
	
	static final String logTag = AlarmAlertSounder.class.getSimpleName();
	
	/**
	 * With repeat index 0: wait 500 ms, vibrate 500 ms, then repeat from the start until
	 * cancelled.
	 */
	private static final long[] vibratePattern = new long[] { 500, 500 };
	
	private boolean alarmActive = false;
	
	// starting volume of the gentle alarm ramp
	float gentleVolume = .02f;
	float volume = 1.0f;

	// Internal messages
    static final int KILLER = 1000;
    static final int ALARM_GENTLE_RAMP = 2000;
	
    // 45 minutes until the alarm is killed automatically
    private static final long ALARM_TIMEOUT_SECONDS = 45 * 60;
	
    MediaPlayer mediaPlayer;
    
    private Vibrator vibrator;
    private TelephonyManager telephonyManager;
    private long alarmStartTime;
    
    Alarm currentAlarm;

    @Override
    public void onCreate() {
        // Listen for incoming calls to kill the alarm
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // Removed in onDestroy; the wake lock below is released there too.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        AlarmWakeLock.acquire(this);
    }

    @Override
    public void onDestroy() {
    	stopAlarm();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        AlarmWakeLock.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
    	
    	// No intent, tell the system not to restart us.
        if (startIntent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        
        final Alarm alarm = startIntent.getParcelableExtra("intent.extra.alarm");
        if (alarm == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        
        // The previous alarm is reported killed before teardown, so its running time still uses
        // its own alarmStartTime.
        if (currentAlarm != null) {
            broadcastAlarmKilled(currentAlarm);
        }
        
        // Also removes the old alarm's pending KILLER, so its timeout cannot stop this one.
        stopAlarm();
        
        if (!alarm.silent) {
            Uri alarmNoise = alarm.alert;
            // fall back on the default alarm if the database does not have an alarm stored
            if (alarmNoise == null) {
                // Reached only for a non-silent alarm whose alert is null, e.g. one built from a
                // parcel.
                alarmNoise = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new AlarmErrorListener(this));
            mediaPlayer.setOnPreparedListener(new AlarmPreparedListener(this));
            mediaPlayer.setOnVideoSizeChangedListener(new AlarmVideoSizeListener(this));
            
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            volume = prefs.getFloat("prefVolume", 1.0f);

            boolean gentleAlarm = prefs.getBoolean("prefGentleAlarm", false);

            // With volume 0 or less no sound is prepared, but vibration and the timeout still run.
            if (volume > 0) {
                try {
                    // During a call, the bundled beep plays at 0.125 volume instead of the alert.
                    if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
                        mediaPlayer.setVolume(0.125f, 0.125f);

                        // Play a quiet beep while a call is in progress.
                        AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.beep);
                        if (afd != null) {
                            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            afd.close();
                        }

                    } else {
                        if (gentleAlarm) {
                            mediaPlayer.setVolume(gentleVolume, gentleVolume);
                        } else {
                            mediaPlayer.setVolume(volume, volume);
                        }

                        mediaPlayer.setDataSource(this, alarmNoise);
                    }
                    // The stream type must be set before prepare() to take effect.
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                    mediaPlayer.setLooping(true);

                    mediaPlayer.prepare();

                    // Start the media player now that we're ready to play (and
                    // we have the volume set correctly).
                    mediaPlayer.start();

                    // If we're doing a gentle ramp, let's schedule that.
                    if (gentleAlarm) {
                        scheduleGentleRamp();
                    }
                } catch (Exception ex) {
                	com.b.a.d.a(logTag, "ERROR: Failed to play ringtone.");
                	com.b.a.d.a(ex);
                    // The tone can't be played, e.g. it was deleted: ring the bundled beep instead.
                    try {
                        mediaPlayer.reset();
                        AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.beep);
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                        mediaPlayer.setLooping(true);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        if (gentleAlarm) {
                            scheduleGentleRamp();
                        }
                    } catch (Exception fallbackEx) {
                        com.b.a.d.a(fallbackEx);
                    }
                }
            }
        } 
         // Start the vibrator after everything is ok with the media player.
        if (alarm.vibrate) {
            vibrator.vibrate(vibratePattern, 0);
        } else {
        	vibrator.cancel();
        }
        
        // Fire off the killer.
        Message msg = handler.obtainMessage(KILLER, alarm);
        handler.sendMessageDelayed(msg, ALARM_TIMEOUT_SECONDS * 1000);
        
        // Until this is set, stopAlarm skips the player and vibrator.
        alarmActive = true;

        // record the start time
        alarmStartTime = System.currentTimeMillis();

        // Remember the incoming alarm so when the call is over, the notification is correct.
        currentAlarm = alarm;

        callState = telephonyManager.getCallState();

        // Ask the system to restart the service if it is killed.
        return START_STICKY;
    }

	/**
	 * Created during instance initialisation, before onCreate runs.
	 */
	private Handler handler = new AlarmSounderHandler(this);
    
    int callState;
    private PhoneStateListener phoneStateListener = new PhoneCallListener(this);
    
    // Broadcasts that the alarm was killed and how many minutes it was running.
    final void broadcastAlarmKilled(Alarm alarm) {
        final long currentTime = System.currentTimeMillis();
        // determine how long the alarm was running for
        int minutes = (int) Math.round((currentTime - alarmStartTime) / 60000.0);

        Intent alarmKilled = new Intent(AlarmAlertReceiver.ALARM_KILLED);
        alarmKilled.putExtra("intent.extra.alarm", alarm);
        alarmKilled.putExtra("alarm_killed_timeout", minutes);
        sendBroadcast(alarmKilled);
    }

	/**
	 * Pending messages are always removed. The player and vibrator are stopped only while an alarm
	 * is active.
	 */
	private void stopAlarm() {
        // Cancel pending messages
		handler.removeMessages(KILLER);
		cancelGentleRamp();
        
        if (alarmActive) {
        	alarmActive = false;
            // Stop audio playing
            if (mediaPlayer != null) {
            	mediaPlayer.stop();
            	mediaPlayer.release();
            	mediaPlayer = null;
            }
            // Stop vibrator
            vibrator.cancel();
        }
    }

	final void scheduleGentleRamp() {
        // The first ramp step fires 5000 ms after playback starts.
        handler.sendMessageDelayed(handler.obtainMessage(ALARM_GENTLE_RAMP, null), 5000);
    }

  final void cancelGentleRamp() {
        handler.removeMessages(ALARM_GENTLE_RAMP);
    }

	/**
	 * AlarmErrorListener has already stopped and released the player, so it is only dropped here.
	 */
	final void handleMediaPlayerError() {
		cancelGentleRamp();
		mediaPlayer = null;
	}
}
