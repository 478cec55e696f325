/*
 * Implements Checkable for a list row by storing a checked flag and forwarding it to a child
 * CheckedTextView with id text1. The constructor loads the theme's multiple- and single-choice
 * indicator drawables, onFinishInflate finds the child, and onAttachedToWindow picks the indicator
 * that matches the parent ListView's choice mode. Until inflation finishes the child is null, so
 * setChecked only records the flag.
 */
package com.Melreria.waveAlarm;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

	private CheckedTextView checkedText;
	
	private final Drawable multipleIndicator;
	private final Drawable singleIndicator;
	private boolean checked;
	
	
	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		final Resources.Theme theme = context.getTheme();
		// Each lookup asks the theme for one attribute; a missing one leaves that indicator null,
		// which later means no check mark.
		TypedArray attributes = theme.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple});
		if(attributes!=null && attributes.length() >0){
			multipleIndicator = attributes.getDrawable(0);
		}else{
			multipleIndicator = null;
		}
		attributes.recycle();
		
		attributes = theme.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorSingle});
		if(attributes!=null && attributes.length() >0)
		{
			singleIndicator = attributes.getDrawable(0);
		}else{
			singleIndicator = null;
		}
		attributes.recycle();
		
		checked=false;
	}

	@Override
	public boolean isChecked() {
		 return checked;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		if(checkedText != null){
			ViewParent parent = getParent();
			if(parent instanceof ListView){
				ListView lv = (ListView)parent;
				int mode = lv.getChoiceMode();
				switch(mode){
				case ListView.CHOICE_MODE_MULTIPLE:
					checkedText.setCheckMarkDrawable(multipleIndicator);
					break;
				case ListView.CHOICE_MODE_SINGLE:
					checkedText.setCheckMarkDrawable(singleIndicator);
					break;
				default:
					// Choice modes other than single and multiple, such as none, show no check
					// mark.
					checkedText.setCheckMarkDrawable(null);
					break;
				}
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		checkedText = (CheckedTextView)findViewById(android.R.id.text1);
		
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		if(checkedText != null){
			// The flag reaches the child only when it exists; toggle also goes through here.
			checkedText.setChecked(this.checked);
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
		
	}

}
