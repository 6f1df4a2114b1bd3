/*
 * After the standard binding, looks up the platform's internal summary view id by reflection and
 * limits the summary to maxLines lines. Any lookup failure is logged and leaves the summary
 * unchanged.
 */
package com.welrira.ui.components;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Custom CheckBoxPreference checkbox with label, with controllable maximal amount of lines for summary TextView.
 *
 */
public class NaviCheckBoxPreference extends CheckBoxPreference
{
	/** Class logger */
	public static final Logger logger = LoggerFactory.getLogger(NaviCheckBoxPreference.class);

	/**
	 * Maximal lines count
	 */
	public int maxLines;

	@Override
	public void onBindView(View view)
	{
		super.onBindView(view);

		TextView summaryView = null;

		try
		{
			Class<?> rClass = null;
			// Searches the nested classes of the internal R class for the one named id; if none is
			// found, the method returns with nothing changed.
			Class<?> rClasses[] = Class.forName("com.android.internal.R").getClasses();

			for (int i = 0, max = rClasses.length; i < max; ++i)
				if (rClasses[i].getSimpleName().equals("id"))
				{
					rClass = rClasses[i];
					break;
				}
			if (rClass == null)
				return;

			Field field = rClass.getDeclaredField("summary");
			// Access is opened only for the read and then set back to its former state. The field
			// is static, so the object passed to getInt is not used.
			boolean initiallyAccessible = field.isAccessible();

			field.setAccessible(true);

			int summaryTextViewId = field.getInt(rClass);

			field.setAccessible(initiallyAccessible);
			summaryView = (TextView) view.findViewById(summaryTextViewId);
		}
		catch (ClassNotFoundException e)
		{
			logger.error("", e);
		}
		catch (NoSuchFieldException e)
		{
			logger.error("", e);
		}
		catch (IllegalAccessException e)
		{
			logger.error("", e);
		}

		// maxLines is a plain field, so it stays 0 unless it is set before binding.
		if (summaryView != null)
			summaryView.setMaxLines(maxLines);
	}

	protected NaviCheckBoxPreference()
	{
		super(null);
	}

	public NaviCheckBoxPreference(Context context)
	{
		super(context);
	}

	public NaviCheckBoxPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
