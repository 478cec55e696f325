/*
 * Runs the app's main settings screen, loaded from the prefs XML. Each time the screen resumes it
 * registers for preference changes, enables or disables motion detection depending on the sensor
 * type, and fills in the summaries of the list entries. It also adapts the upgrade entry and the
 * clock colour choices to the purchase state and points the add-alarm entry at the alarms screen.
 * onPause unregisters the listener, and while it is registered onSharedPreferenceChanged
 * re-renders the summary of whichever list entry changed.
 */
package com.Melreria.waveAlarm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class WAPreferencesActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener 
{
			
	private static final String logTag = WAPreferencesActivity.class.getSimpleName();	
	
	private SharedPreferences prefs;
	
	private WAApplication app = null;
	UpgradeDialog upgradeDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.prefs);
		
		app = (WAApplication) getApplication();
		
		upgradeDialog = new UpgradeDialog(this);		
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// Fetched on every resume because onPause unregisters from this same object; the two calls
		// must stay paired.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		prefs.registerOnSharedPreferenceChangeListener(this);
		
		// disable preference to disallow toggling of motion detection
		Preference pref = findPreference("prefMotionDetect");
		if (pref != null)
		{
			// A sensor type of -1 disables the entry; any other value re-enables it, because the
			// same Preference object survives from one resume to the next.
			if (app.getMotionSensorType() == -1) 
			{
				pref.setEnabled(false);
			} else
			{
				// ensure that the preference is enabled in case it was previously disabled
				pref.setEnabled(true);
			}
		}
		
		// These run before the colour list is trimmed below, so the clock colour summary is
		// matched against the entries loaded from the XML.
		updateSummary("prefMotionDetect", R.string.pref_item_motiondetect_summary);
		updateSummary("prefClockColor", R.string.pref_item_clockcolor_summary);
		updateSummary("prefWxUnits", R.string.pref_item_wxunits_summary);
		updateSummary("prefAlarmSnooze", R.string.pref_item_snoozedur_summary);
		
		// Checked on every resume, so a change in purchase state shows the next time the screen
		// comes to the front.
		if (app.isPurchased()) 
		{
			//upgrade text preference
			updateUpgradePref(false);
			// offer all clock colors
			updateClockColorPref(true);
		} else 
		{
			//upgrade text preference
			updateUpgradePref(true);
			// offer only the basic clock colors
			updateClockColorPref(false);
		}
		
		
		
		Preference prefAddAlarm = findPreference("prefAddAlarm");
		if (prefAddAlarm != null)
		{			
			Intent intent = new Intent(app.getApplicationContext(), WAAlarmsActivity.class);
			// The flag suppresses the transition animation when the alarms screen opens from this
			// entry.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			prefAddAlarm.setIntent(intent);
		}
		
		
		
	}	
    
	@Override
    protected void onPause() 
    {
    	// Undoes the registration made in onResume, before the superclass pause runs.
    	prefs.unregisterOnSharedPreferenceChangeListener(this);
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
	
	@Override
	synchronized public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
		// Keys other than these four are ignored, and each branch uses the same summary template
		// as onResume.
		if (key.equals("prefAlarmSnooze")) 
		{
			updateSummary(key, R.string.pref_item_snoozedur_summary);
			
		} 
		else if (key.equals("prefClockColor")) 
		{
			// update summary
			updateSummary(key, R.string.pref_item_clockcolor_summary);
			
			
		} 		
		else if (key.equals("prefWxUnits")) 
		{
			// update summary
			updateSummary(key, R.string.pref_item_wxunits_summary);		
		} 
		else if (key.equals("prefMotionDetect"))
		{
			// update summary
			updateSummary(key, R.string.pref_item_motiondetect_summary);			
		}
	}
	
	/**
	 * Looks up the position of the current value among the entry values and puts the matching
	 * display label into the template. For example, value "1" with entry values {"0","1"} and
	 * entries {"Off","On"} gives index 1 and fills the template with "On". The value must be one
	 * of the entry values, because findIndexOfValue returns -1 otherwise and the array lookup
	 * throws.
	 */
	private void updateSummary(String key, int stringID) 
	{
		ListPreference listPref = (ListPreference) findPreference(key);
		int index = listPref.findIndexOfValue(listPref.getValue());
		Resources res = getResources();
		listPref.setSummary( String.format(res.getString(stringID), listPref.getEntries()[index]));
	}
	
	private void updateUpgradePref(Boolean showUpgrade)
	{
		Preference pref = findPreference("prefUpgrade");
		if (pref != null) 
		{
			// With false the entry shows the purchased summary and is disabled; with true it opens
			// the upgrade screen when tapped.
			if (showUpgrade == false)
    		{
    			pref.setSummary(R.string.pref_item_purchased_summary);
    			pref.setShouldDisableView(true);
        		pref.setEnabled(false);
    		} else 
    		{
    			Intent i = new Intent(app.getApplicationContext(), WAUpgradeActivity.class);
    			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			pref.setIntent(i);
    			
    			pref.setSummary(R.string.pref_item_upgrade_summary);
    			pref.setShouldDisableView(true);
        		pref.setEnabled(true);
    		}	        		
    	}
	}
	
	/**
	 * colorNames and colorValues are parallel arrays: position i of one labels position i of the
	 * other.
	 */
	private void updateClockColorPref(Boolean showAll)
	{
		// set the entries
		Resources res = getResources();
		final String[] colorNames = res.getStringArray(R.array.ui_color_names);
		// the values matching the color names
		final String[] colorValues = res.getStringArray(R.array.ui_color_index);
		
		ListPreference colorPref = (ListPreference) findPreference("prefClockColor");
		
		if (showAll) 
		{
			colorPref.setEntries(colorNames);
			colorPref.setEntryValues(colorValues);
			// Clears any listener set on an earlier unpurchased resume.
			colorPref.setOnPreferenceClickListener(null);
		} else 
		{
			// When not purchased, only the first prefLength entries are offered; for example, six
			// colours are cut to the first two.
			int prefLength = 2;
			if (colorNames.length >= prefLength) 
			{
				List<String> cl = new ArrayList<String>(prefLength);
				List<String> cv = new ArrayList<String>(prefLength);
				
				
				for (int i=0; i<prefLength; ++i) 
				{
					cl.add(colorNames[i]);
					cv.add(colorValues[i]);
				}	
				
				colorPref.setEntries(cl.toArray(new String[prefLength]));
				colorPref.setEntryValues(cv.toArray(new String[prefLength]));
				
				// Attached only in the trimmed case, so the click handler sees only the two-colour
				// list.
				colorPref.setOnPreferenceClickListener(new PreferenceDialogClickListener(this));
				
			} else 
			{
				// if there are fewer color names than prefLength
				// we set the colors to all values
				colorPref.setEntries(colorNames);
				// With fewer names than prefLength, the full lists are used and the click listener
				// is left as it was.
				colorPref.setEntryValues(colorValues);
			}
		} 
			
	}
	
	

}
