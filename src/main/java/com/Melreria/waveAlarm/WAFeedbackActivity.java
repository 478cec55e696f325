/*
 * Hosts the feedback flow. It shows the main feedback dialog when created, and the four dialogs
 * report back through the FeedbackListener callbacks onClose, onBack and onAction. The dialogState
 * field records which dialog is up, so onBack can return from the rate or support dialog to the
 * main one and closes the activity from any other. Actions that switch dialogs keep the activity
 * alive, while actions that open another screen or an outside app finish it.
 */
package com.Melreria.waveAlarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Hosts the feedback dialogs (main, rate, support and about) and handles
 * the actions chosen in them.
 */
public class WAFeedbackActivity extends Activity implements FeedbackListener
{
	private WAApplication app = null;
	/**
	 * Each dialog is built once in onCreate, with this activity as both its context and its
	 * listener, and is reused on every later show.
	 */
	private FeedbackMainDialog mainDialog = null; 
	private RateDialog rateDialog = null;
	private SupportDialog supportDialog = null;
	private AboutDialog aboutDialog = null;
	
	// the dialog currently shown: 1 main, 2 rate, 3 support, 4 about
	private int dialogState = 1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		app = (WAApplication)getApplication();
		
		// The purchase state is read here, once, when the main dialog is constructed.
		mainDialog = new FeedbackMainDialog(this, this, app.isPurchased());
		
		rateDialog = new RateDialog(	this,
										this);
		
		supportDialog = new SupportDialog(	this,
											this);
		
		aboutDialog = new AboutDialog(	this, this);
		
		// The main dialog is always the first shown, so the state starts at 1 to match it.
		dialogState = 1;
		
		mainDialog.show();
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
	final public void onClose() 
	{
		finish();
		// Called right after finish so the closing animation is the fade pair rather than the
		// default.
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	@Override
	final public void onBack() 
	{		
		// going back from the rate or support dialog returns to the main dialog
		if (dialogState == 2 ||
			dialogState == 3) 
		{
			dialogState = 1; 
			mainDialog.show();
		} else 
		{
			// Covers the main dialog (1) and the about dialog (4): back from either closes the
			// activity.
			dialogState = 1;
			finish();
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}		
	}
	
	@Override
	final public void onAction(int actionType) 
	{
		// Actions 1, 2 and 9 swap the visible dialog and keep the activity open; actions 3 to 8
		// launch something else and finish; any other value does nothing.
		switch (actionType) 
		{
			// show the rate dialog
			case 1:
				app.trackEvent("dialog_views", "rate", null);
				dialogState = 2;
				rateDialog.show();				
			break;
			
			// show the support dialog
			case 2:
				app.trackEvent("dialog_views", "support", null);
				dialogState = 3;
				supportDialog.show();				
			break;
			
			// open the upgrade screen
			case 3:
				dialogState = 1;
				startActivity(new Intent(getApplicationContext(), WAUpgradeActivity.class));
				finish();
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			break;
			
			// rate the app in the store
			case 4:
	
				dialogState = 1;
				app.trackEvent("social", "rate_instore", null);
				// If no installed app handles the market: link, startActivity throws and the web
				// store address is tried instead; if that also throws, only a toast is shown.
				try 
		        {
		            Intent intent = new Intent(Intent.ACTION_VIEW);
		            intent.setData(Uri.parse("market://details?id=com.Melreria.waveAlarm"));
		            startActivity(intent);
				} catch (Exception ex) 
				{
					try 
					{
						// fall back to the browser
			            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.Melreria.waveAlarm"));
			            startActivity(intent);
					} catch (Exception ex1) 
					{
						Toast toast = Toast.makeText(this, getString(R.string.ui_dlg_fb_market_error), Toast.LENGTH_SHORT);            	
			            toast.show();
					}
				}
				
				// Reached on every path, so the activity closes whether or not a launch succeeded.
				finish();
			break;
	
			// share by email
			case 5:
			{
				dialogState = 1;
				app.trackEvent("social", "share_email", null);
				 Intent intent = new Intent(Intent.ACTION_SEND);
				 intent.setType("plain/text");				 
				 intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ui_dlg_fb_email_share_subject));
				 intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.ui_dlg_fb_email_share_text));
				 // The chooser lets the user pick a sending app each time instead of using a saved
				 // default.
				 startActivity(Intent.createChooser(intent, getString(R.string.ui_dlg_fb_email_action)));
				 finish();
			}
			break;
				
			// share on facebook
			case 6:
			{
				dialogState = 1;
				app.trackEvent("social", "share_facebook", null);
				// If nothing handles the fb: scheme, startActivity throws and the website is
				// opened in a browser instead.
				try 
				{
					// try to load the native application first
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://root"));
					startActivity(intent);
				} catch (Exception ex) 
				{
					try 
					{
						// fall back to the browser
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/"));                         	
						startActivity(intent);
	
					} catch (Exception ex1) 
					{
						Toast.makeText(this, getString(R.string.ui_dlg_fb_facebook_error), Toast.LENGTH_SHORT).show();
					}
				}
				finish();
			}
			break;
	
			// share on twitter
			case 7:
			{
				dialogState = 1;
				app.trackEvent("social", "share_twitter", null);
				try 
				{						
					// Any exception while building or launching the link ends in the error toast;
					// there is no second fallback here.
					String url = String.format("http://twitter.com/home?status=%s", getString(R.string.ui_dlg_fb_twitter_text));
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					
				} catch (Exception ex) 
				{
					Toast.makeText(this, getString(R.string.ui_dlg_fb_twitter_error), Toast.LENGTH_SHORT).show();
				}
				finish();
			}
			break;
	
			// contact support by email
			case 8:
			{
				dialogState = 1;
				app.trackEvent("social", "support_email", null);
				 Intent intent = new Intent(Intent.ACTION_SEND);
				 intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@alarmapp.example", "help@alarmapp.example"});             
				 intent.setType("plain/text");				 
				 intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ui_dlg_fb_email_support_subject));
				 // The body is built from the purchase state and the application's support
				 // details.
				 intent.putExtra(android.content.Intent.EXTRA_TEXT,	SupportUtils.buildSupportInfo(	this,
																											app.isPurchased(),
																											app.getSupportDetails()));
				 startActivity(Intent.createChooser(intent, getString(R.string.ui_dlg_fb_email_action)));
				 finish();
			}
			break;
			
			// show the about dialog
			case 9:
			{
				app.trackEvent("dialog_views", "about", null);
				// State 4 is not one of the states onBack returns from, so back from the about
				// dialog closes the activity.
				dialogState = 4;
				aboutDialog.show();
			}
			break;
		}
	}
}
