/*
 * Keeps a checked flag and exposes it as the state_checked drawable state, so background selectors
 * can style checked rows.
 */
package com.Melreria.waveAlarm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements
Checkable{

	private static final int[] checkedStateSet = {android.R.attr.state_checked};
	private boolean checked;
	
	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is requested for the state_checked entry merged below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace+1);
		if(isChecked())
			mergeDrawableStates(drawableState, checkedStateSet);
		return drawableState;
	}
	
	
	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// Redraws only on a real change, so repeated calls with the same value cost nothing.
		if(this.checked != checked){
			this.checked = checked;
			refreshDrawableState();
		}
	}

}
