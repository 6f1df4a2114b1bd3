/*
 * A spinner of e-mail addresses whose adapter adds an extra item labelled with the app's "other"
 * string. That item is drawn on a light grey background, while the real entries are white. Entries
 * come either from an XML text array at construction or from setEntries, and each new adapter is
 * followed by onAdapterChanged.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

import app.ui3.AddableArrayAdapter;
import app.injection.StyleableAttributes;

import java.util.List;

public class EmailsSpinner extends EditableSpinner {

	public final class EmailsAdapter extends AddableArrayAdapter<String> {

		public EmailsAdapter(Context context, List<String> emails) {
			super(context, R.layout.registration_spinner_dropdown_item,
					android.R.id.text1, emails);

			setOtherItemLabel(context);
		}

		public EmailsAdapter(Context context, String[] emails) {
			super(context, R.layout.registration_spinner_dropdown_item,
					android.R.id.text1, emails);
            
            setOtherItemLabel(context);
		}
		
		public final void setOtherItemLabel(final Context context) {
			
			// The inherited extraItem field holds the label shown for the added item; both
			// constructors set it right after super.
			extraItem = context.getString(R.string.other);
		}

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          View view = super.getView(position, convertView, parent);
          
          // Both branches set a colour, so a recycled row never keeps the other kind's background.
          if (isExtraItem(position)) {
        	  
              view.setBackgroundColor(getResources().getColor(R.color.light_grey));
          } else {
        	  
              view.setBackgroundColor(getResources().getColor(R.color.white));
          }

          return view;
        }
	}

	public EmailsSpinner(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		loadEntries(context, attrs);
	}

	public EmailsSpinner(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		loadEntries(context, attrs);
	}

	public final void loadEntries(final Context context, final AttributeSet attrs) {
		
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.EmailsSpinner);
		
		CharSequence[] entries = a.getTextArray(0);
		
        // Without the XML array no adapter is set here, yet onAdapterChanged still runs.
        if (entries != null) {
            // CharSequence entries are turned into plain strings, since the adapter holds String
            // items.
            String[] str_entries = new String[entries.length];
            int i = 0;
            for (CharSequence entry: entries) {
            	str_entries[i] = entry.toString();
            	i += 1;
            }
            setAdapter(new EmailsAdapter(context, str_entries));
        }

		onAdapterChanged();
		
		a.recycle();
	}

	public void setEntries(List<String> entries) {

		// Each call builds a fresh adapter, replacing the previous list and extra item.
		setAdapter(new EmailsAdapter(getContext(), entries));
		onAdapterChanged();
	}
}
