package com.Melreria.waveAlarm;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.Toast;

/**
 * Edits one alarm. A missing or -1 "alarm_id" extra means a new alarm that is not stored until it
 * is first saved.
 */
public class WASetAlarmActivity extends PreferenceActivity 
								implements 	TimePickerDialog.OnTimeSetListener,
											Preference.OnPreferenceChangeListener 
{
			
	private static final String TAG = WASetAlarmActivity.class.getSimpleName();
	private static final Handler mainHandler = new Handler();
		
	EditTextPreference labelPref = null;
	CheckBoxPreference enabledPref = null;
	private Preference timePref = null;
	private Preference tonePref = null;
	private CheckBoxPreference vibratePref = null;
	SetAlarmRepeatPref repeatPref = null;
	
	    
    int alarmId = 0;
    int hour = 0;
    int minute = 0;
    private boolean isNewAlarm = false;
    
    Alarm alarm = null;
    
    WAApplication app = null;
	UpgradeDialog upgradeDialog = null;
	
	Uri soundUri;
	private String toneName;
	
	AlertDialog mediaTypeDialog;
	 	 
	
		
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.alarm_settings);
        
        addPreferencesFromResource(R.xml.alarm_prefs);        
        
        app = (WAApplication) getApplication();
        upgradeDialog = new UpgradeDialog(this);
        
        // set up the custom on change listener for the alarm label preference 
        labelPref = (EditTextPreference) findPreference("alarmPrefLabel");
        labelPref.setOnPreferenceChangeListener(new AlarmLabelChangeListener(this));
        
        
        // set up the enable checkbox
        enabledPref = (CheckBoxPreference) findPreference("alarmPrefEnabled");
        enabledPref.setOnPreferenceChangeListener(new AlarmTimeChangeListener(this));
        
        timePref = findPreference("alarmPrefTime");
        
        
      //Media type chooser dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.ui_media_type_title);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setNegativeButton(R.string.ctrl_button_cancel, null);
		builder.setItems(this.getResources().getStringArray(R.array.ui_media_types), new RingtonePickerListener(this));		
		
		mediaTypeDialog = builder.create();
      
        
        
        tonePref = findPreference("alarmPrefTone");
        tonePref.setOnPreferenceClickListener(new OptionDialogClickListener(this));        

        vibratePref = (CheckBoxPreference) findPreference("alarmPrefVibrate");
        vibratePref.setOnPreferenceChangeListener(this);
        
        repeatPref = (SetAlarmRepeatPref) findPreference("alarmPrefRepeat");
        repeatPref.setOnPreferenceChangeListener(this);
        
        // load the alarm id
        alarmId = this.getIntent().getIntExtra("alarm_id", -1);
        
        // if the alarm id is not in the intent then this is a new alarm so we set
        // default values and show the time picker to ensure a time is selected
        if (alarmId == -1) 
        {
            alarm = new Alarm(this);    	
        } else 
        {
        	// otherwise this is an existing alarm so we try to load it
	        alarm = AlarmController.getAlarm(this, this.getContentResolver(), alarmId);
	        // if we cannot load it then we close the activity
	        if (alarm == null) 
	        {        	
	        	this.finish();
	        	return;
	        } 
        }
        
        // load the alarm into our ui
        loadAlarm(alarm);
        
        getListView().setItemsCanFocus(true);
        
        
        
        // set the buttons
        ((Button) findViewById(R.id.alarm_save)).setOnClickListener(new SaveAlarmClickListener(this));            
            
        //Check & set onClickListener for the buttons
        Button alarmRevert = (Button) findViewById(R.id.alarm_revert);
        // Revert stays disabled until a time is set through enableRevertAndSave.
        alarmRevert.setEnabled(false);
        alarmRevert.setOnClickListener(new SaveAlarmButtonListener(this, alarmRevert));
        
        
        Button alarmDelete = (Button) findViewById(R.id.alarm_delete);
        if (alarmId == -1) 
        {
            // a new alarm cannot be deleted yet
        	alarmDelete.setEnabled(false);
        } else 
        {
        	//enable the delete button when this is not a new alarm
        	alarmDelete.setOnClickListener(new SetAlarmActionListener(this));
        }
        
        
        // if a new alarm is being created then show the time picker to specify the alarm
        if (alarmId == -1) 
        {
        	// this is a new alarm so we flag it as new and show the time picker to set the new alarm
        	isNewAlarm = true;        	
            showTimePicker();
        } 

          
    }	
	
	@Override
	public boolean onPreferenceChange(Preference p, Object newValue) 
	{
		// handle the change once the preference has been updated
		mainHandler.post(new EnableAlarmRunnable(this, p));
		
	    // Returning true lets the preference store the new value.
	    return true;
   }

    
   
    
    final void loadAlarm(Alarm alarmstruct) 
    {
    	// alarmId follows the loaded alarm's row id, so later saves write to the same row.
    	alarmId = alarmstruct.rowId;
    	enabledPref.setChecked(alarmstruct.enabled);
    	labelPref.setText(alarmstruct.label);
    	labelPref.setSummary(alarmstruct.label);
    	    	
        hour = alarmstruct.hour;
        minute = alarmstruct.minute;
        
        repeatPref.setDaysOfWeek(alarmstruct.repeat);
        vibratePref.setChecked(alarmstruct.vibrate);
        soundUri = alarmstruct.alert;
        toneName = alarmstruct.alertName;
        
        
        // update summaries etc of main dialog
        updateToneSummary();
        updateTimeSummary();
    }
    

	
	
	
	@Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) 
    {
    	
    	if (preference == timePref) 
    	{	
    		showTimePicker();
        }
    	
		// Every click still goes to the default handling, including the time preference.
		return super.onPreferenceTreeClick(preferenceScreen, preference);
    }
	
	
	
    @Override
	public void onBackPressed() 
    {
		// save the alarm when going back, but only if it is not a new alarm
		// whose time has not been set yet
		if (isNewAlarm == false) 
		{
			saveAlarm();
		} 
		super.onBackPressed();
	}
    
    

    @Override
    protected void onResume() 
    {
        super.onResume();
        
        
        
    }
    
    @Override
    protected void onPause() 
    {
    	overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		super.onPause();
    }

    @Override 
	public void onStart() 
	{
	    super.onStart();
	    com.google.analytics.tracking.android.p.a((Context) this).a(this);
	}
	
	@Override
	protected void onStop() 
	{
	    super.onStop();
	    com.google.analytics.tracking.android.p.a((Context) this).a();
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        // A cancelled picker leaves the tone unchanged.
        if (resultCode == RESULT_OK) 
        {
            Uri uri = null;
            String name = "";
  
            // ringtone picker
            if (requestCode == 1001) 
            {
                  uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                  
                  // A null picked URI means silent was chosen. soundUri becomes null and the
                  // silent summary is used as the name.
                  if(uri != null) 
                  {
                        Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
                          name = ringtone.getTitle(this);
                  } 
                  else 
                  {
                      name = getString(R.string.ui_alarm_silent_summary);
                  }
            }
            // media track
            else if (requestCode == 1002)
            { 
                  uri = data.getData();
                  
                  // the metadata retriever needs API level 10, before that use the path
                  if (Build.VERSION.SDK_INT < 10) 
                  {
                	  // getPath can return null for some URIs, hence the fallback text.
                	  name = uri.getPath();
                	  if (name == null) 
                	  {
                		  name = "Not Supported";
                	  }
                  }
                  else 
                  {
                	  MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                	  mmr.setDataSource(this, uri);
                      
                      // Attempt to retrieve the title of the media
                      name = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                      // newer SDKs declare IOException on release; the title is already read
                      try { mmr.release(); } catch (java.io.IOException e) { com.logging.util.Logger.logException(e); }
                  }                          
            }
            // sound picker
            else if (requestCode == 1003) 
            {
                  uri = data.getData();
                  name = data.getStringExtra("SoundPickerName");
            }
                  
            // A result with an unlisted request code stores a null URI and an empty name.
            toneName = name;
            soundUri = uri;
            updateToneSummary();
        }
    }
	
	// show the time picker for the alarm time
 	private void showTimePicker() 
 	{			
 		// The picker opens at the stored hour and minute, in the application's 12/24 hour setting.
 		new TimePickerDialog(this, this, hour, minute, app.is24HourFormat()).show();
 		
 		
     }	
 	
 	@Override
 	public void onTimeSet(TimePicker view, int hourOfDay, int min) 
 	{        
         // Clearing the flag allows onBackPressed to save from now on.
         isNewAlarm = false;
         hour = hourOfDay;
         minute = min;
         updateTimeSummary();
         
         // enable the checkbox
         enabledPref.setChecked(true);
         
         
         
         
         // save the alarm and show the time remaining until it goes off
         showRemainingTimeToast(this, enableRevertAndSave());
     }
 	

 	/**
 	 * Returns the trigger time reported by the save, in epoch milliseconds.
 	 */
 	final long enableRevertAndSave() 
 	{		
		Button alarmRevert = (Button) findViewById(R.id.alarm_revert);
		alarmRevert.setEnabled(true);
		
		return saveAlarm();
	}
 	
 	
 	/**
 	 * Builds a fresh Alarm from the current UI state. Row id -1 adds a new row; any other id
 	 * updates that row. Returns the controller's trigger time.
 	 */
 	final long saveAlarm() 
 	{
 		long timeInMillis = 0;
 		// lets go ahead and save off the alarm  
		Alarm newAlarm = new Alarm(this);
		newAlarm.rowId = alarmId;
		newAlarm.enabled = enabledPref.isChecked();
		newAlarm.hour = hour;
		newAlarm.minute = minute;
		newAlarm.repeat = repeatPref.getDaysOfWeek();
		newAlarm.vibrate = vibratePref.isChecked();
		newAlarm.label = labelPref.getText();
		newAlarm.alert = soundUri;
		newAlarm.alertName = toneName;
		
    	if (newAlarm.rowId == -1) 
    	{
    		timeInMillis = AlarmController.addAlarm(this, newAlarm);
    		// we set the underlying row id in this case so that it is not -1 when we want to update it
    		alarmId = newAlarm.rowId;
    	} else 
    	{
    		timeInMillis = AlarmController.updateAlarm(this, newAlarm);
    	}
		
		return timeInMillis;
 	}
 	
 	private void updateTimeSummary()
    {
    	timePref.setSummary(AlarmController.getFormattedAlarmTime(this, hour, minute, repeatPref.getDaysOfWeek()));
    }
    
    private void updateToneSummary()
    {
    	if (toneName != null) 
    	{
    		tonePref.setSummary(toneName);
        }
    } 
    
    // ask the user to confirm deleting the alarm
    static void showDeleteConfirmDialog(WASetAlarmActivity activity)
    {
    	new AlertDialog.Builder(activity)
    		.setTitle(activity.getString(R.string.ui_alarm_delete))
    		.setMessage(activity.getString(R.string.ui_alarm_delete_confirm))
    		.setIcon(R.drawable.ic_launcher)
    		.setPositiveButton(android.R.string.ok, new DiscardAlarmListener(activity))
    		.setNegativeButton(android.R.string.cancel, null)
    		.show();
    }
    
    static void showTimeSetToast(Context context, int hour, int min, DaysOfWeek repeat)
    {
    	long ts = AlarmController.calculateAlarmCalendar(hour, min, repeat).getTimeInMillis();
    	showRemainingTimeToast(context, ts);
    }
    
    /**
     * Example: a delta of 90,061,000 ms gives 25 hours and 1 minute, then 1 day and 1 hour. The
     * index is 1|2|4 = 7. Seconds are dropped, so under a minute gives index 0, as does a negative
     * delta. The array needs eight formats, each taking the day, hour and minute text in that
     * order.
     */
    private static void showRemainingTimeToast(Context context, long alarmTime)
    {
    	 long delta = alarmTime - System.currentTimeMillis();
         // Integer division truncates, so partial hours and minutes round down.
         long hours = delta / (1000 * 60 * 60);
         long minutes = delta / (1000 * 60) % 60;
         long days = hours / 24;
         hours = hours % 24;

         String daySeq = (days == 0) ? "" :
                 (days == 1) ? context.getString(R.string.ui_alarm_toast_day) :
                 context.getString(R.string.ui_alarm_toast_days, Long.toString(days));

         String minSeq = (minutes == 0) ? "" :
                 (minutes == 1) ? context.getString(R.string.ui_alarm_toast_minute) :
                 context.getString(R.string.ui_alarm_toast_minutes, Long.toString(minutes));

         String hourSeq = (hours == 0) ? "" :
                 (hours == 1) ? context.getString(R.string.ui_alarm_toast_hour) :
                 context.getString(R.string.ui_alarm_toast_hours, Long.toString(hours));
        
         boolean daysUsed = days > 0;
         boolean hoursUsed = hours > 0;
         boolean minutesUsed = minutes > 0;
         
         int index = (daysUsed  ? 1 : 0) |
                 (hoursUsed ? 2 : 0) |
                 (minutesUsed ? 4 : 0);         
         
         String[] formats = context.getResources().getStringArray(R.array.ui_alarm_toast_alarm_set);
         
         Toast toast = Toast.makeText(context, String.format(formats[index], daySeq, hourSeq,minSeq), Toast.LENGTH_LONG);

         ToastManager.showToast(toast);
         
         toast.show();
    }
    



}
