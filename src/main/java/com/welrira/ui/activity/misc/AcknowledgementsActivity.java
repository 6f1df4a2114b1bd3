/*
 * Shows a list of licence acknowledgements read from the bundled acknowledgements.json asset.
 * onCreate opens the asset and hands it to parseAcknowledgements. That method reads the whole
 * text, turns each entry of the acknowledgements array into a name and content pair, and wraps the
 * pairs in an adapter. Each row shows the name, with the content passed through the linkifying
 * helper.
 */
package com.welrira.ui.activity.misc;

import app.ui3.CompatAlertBuilder;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.listing.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcknowledgementsActivity extends BaseActivity {

	/**
	 * One list row: a title and a text that may hold links.
	 */
	public class Acknowledgement {
		public String name;
		public String content;

		public Acknowledgement(String name, String content) {
			this.name = name;
			this.content = content;
		}
	}

	public class AcknowledgementAdapter extends ArrayAdapter<Acknowledgement> {

		public AcknowledgementAdapter(Context context,
				List<Acknowledgement> objects) {
			super(context, R.layout.acknowledgement_item, objects);
		}

		@Override
		public View getView(int position, View converterView, ViewGroup parent) {
			final Acknowledgement item = this.getItem(position);

			View view = converterView;
			// Reuses the recycled row when the list offers one and inflates a new row only
			// otherwise.
			if (view == null) {
				view = View.inflate(this.getContext(), R.layout.acknowledgement_item, null);
			}

			final TextView name = ((TextView) view.findViewById(R.id.name));
			name.setText(item.name);

			final TextView content = ((TextView) view.findViewById(R.id.content));
			CompatAlertBuilder.setLinkifiedText(content, item.content);
			
			return view;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.acknowledgements_layout);
		
		ListView listView = (ListView) this.findViewById(R.id.acknowledgements_list);
		try {
			listView.setAdapter(this.parseAcknowledgements(this.getAssets().open("acknowledgements.json")));
		} catch (IOException | JSONException ex) {
			// On a read or parse failure the error is logged and the list gets no adapter, so it
			// shows no rows.
			logger.error("", ex);
		}
	}
	
	
	public final AcknowledgementAdapter parseAcknowledgements(InputStream stream) throws IOException, JSONException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		StringBuilder builder = new StringBuilder();
		// The reader, and with it the asset stream, is closed even when reading fails partway.
		try {
		
		String line;
		while ((line = reader.readLine()) != null) {
			builder.append(line).append('\n');
		}
		} finally {
			reader.close();
		}
		
		final String jsonText = builder.toString();

		List<Acknowledgement> acknowledgements = new ArrayList<Acknowledgement>();
		
		// A missing acknowledgements array, or a missing name or content in any entry, throws
		// JSONException, so no partial list is returned.
		JSONObject json = new JSONObject(jsonText);
		JSONArray array = json.getJSONArray("acknowledgements");
		for (int i = 0; i < array.length(); i++) {
			JSONObject a = array.getJSONObject(i);
			String name = a.getString("name");
			String content = a.getString("content");
			acknowledgements.add(new Acknowledgement(name, content));
		}
		
		return new AcknowledgementAdapter(this, acknowledgements);
	}
}
