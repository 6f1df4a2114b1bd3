/*
 * A checkbox preference that behaves as a radio button. Checking it unchecks every sibling it
 * knows of, and clicking a checked one does not uncheck it.
 */
package com.welrira.ui.components;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class RadioButtonPreference extends CheckBoxPreference
{
	public final List<RadioButtonPreference> siblings;
	
	public RadioButtonPreference(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		siblings = new ArrayList<RadioButtonPreference>();
	}

	public RadioButtonPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		siblings = new ArrayList<RadioButtonPreference>();
	}

	public RadioButtonPreference(Context context)
	{
		super(context);
		siblings = new ArrayList<RadioButtonPreference>();
	}

	public void addSibling(RadioButtonPreference sibling)
	{
		// Duplicates are ignored. The link is one-way, so each preference needs its own siblings
		// added.
		if (!siblings.contains(sibling))
		{
			siblings.add(sibling);
		}
	}

	@Override
	public void onClick()
	{
		// Clicking an already checked button does nothing. Otherwise all siblings are unchecked
		// before the superclass toggles this one on.
		boolean wasChecked = isChecked();
		if (wasChecked)
		{
			return;
		}
		for (RadioButtonPreference sibling : siblings)
		{
			sibling.setChecked(false);
		}
		super.onClick();
	}
}
