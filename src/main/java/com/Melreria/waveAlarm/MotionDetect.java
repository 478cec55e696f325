package com.Melreria.waveAlarm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Runs motion detection and finishes with a result code for detected motion, a touch, or back.
 */
public class MotionDetect extends Activity implements Callback {
	
	private static final String logTag = MotionDetect.class.getSimpleName();

	// Activity results
	private static final int RESULT_MOTION_DETECTED = 3;
	private static final int RESULT_PUZZLE_TOUCHED = 4;
	private static final int RESULT_PUZZLE_DISMISSED = 5;

	private WAApplication app = null;
	private MotionSensorView sensorView = null;
	
	// Receiver for the alarm killed intent
	private BroadcastReceiver killReceiver = new AlarmKilledReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		//add app pointer
		app = (WAApplication) getApplication();
		
		// construct sensor view
		sensorView = new MotionSensorView(this, app.getMotionSetting(), this);
		// Added at 1x1 pixel so the view is in the window but takes no visible space.
		addContentView(sensorView, new ViewGroup.LayoutParams(1, 1));
		
		// Register to receive alarm killed broadcasts
		IntentFilter filter = new IntentFilter();
		filter.addAction(AlarmAlertReceiver.ALARM_KILLED);
		// Paired with unregisterReceiver in onDestroy. Unregistering an unregistered receiver
		// throws IllegalArgumentException.
		registerReceiver(killReceiver, filter);
		
		sensorView.startDetection();
	}

	@Override
	protected void onDestroy() {
		
		// Unregister receiver
		unregisterReceiver(killReceiver);
		
		// Make sure the super is called last
        super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		
		sensorView.stopDetection();
		finishWithResult(RESULT_PUZZLE_DISMISSED);
		// The result is set before super finishes the activity.
		super.onBackPressed();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		// Any touch, including the first down event, ends detection. The event is still
		// dispatched.
		sensorView.stopDetection();
		finishWithResult(RESULT_PUZZLE_TOUCHED);
		return super.dispatchTouchEvent(ev);
	}

	// Called by the sensor view when motion is detected
	@Override
	public final void run() {
		
		sensorView.stopDetection();
		finishWithResult(RESULT_MOTION_DETECTED);
	}
	
	final void finishWithResult(int result)
	{
		setResult(result);
		finish();
	}


}
