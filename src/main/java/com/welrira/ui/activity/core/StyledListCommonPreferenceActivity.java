/*
 * On the first resume after creation, replaces the preference screen's list with a new ListView
 * that uses the listview_item_settings row layout. The rows are the Preference items taken from
 * the screen's root adapter, and tapping one starts that preference's intent. The needsListSetup
 * flag limits this to one replacement per created instance.
 */
package com.welrira.ui.activity.core;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welrira.WelriRa.R;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class StyledListCommonPreferenceActivity extends CommonPreferenceActivity {

	public boolean needsListSetup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Raised on each creation and cleared on the first resume, so later resumes keep the list
		// that is already replaced.
		needsListSetup = true;
	}
	
	@Override
	public void onResume() {
		super.onResume();

		if (needsListSetup) {
			needsListSetup = false;
			PreferenceScreen pref = getPreferenceScreen();

			if (pref != null) {
				ListAdapter ra = pref.getRootAdapter();

				final List<Preference> cptVec = new ArrayList<Preference>();

				// Items that are not Preference objects are skipped, so they do not appear in the
				// new list.
				for (int i = 0, n = ra.getCount(); i < n; ++i) {
					Object e = ra.getItem(i);
					if (e instanceof Preference)
						cptVec.add((Preference) e);
				}

				ListView legacyLV = getListView();
				ListView lv = new ListView(this);
				lv.setTag(getResources().getString(R.string.navi_dialog_builder_place_for_view_tag));
				final Preference[] data = cptVec.toArray(new Preference[0]);
				// ArrayAdapter fills menu_item with each Preference's toString text.
				final ArrayAdapter<Preference> adapter = new ArrayAdapter<Preference>(StyledListCommonPreferenceActivity.this,
						R.layout.listview_item_settings, R.id.menu_item, data);
				lv.setAdapter(adapter);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> av, View v, int position, long arg3) {
						Preference p = adapter.getItem(position);
						// Starts whatever intent the tapped preference carries.
						startActivity(p.getIntent());
					}
				});
				ViewUtils.replaceListView(legacyLV, lv);
			}
		}
	}
}
