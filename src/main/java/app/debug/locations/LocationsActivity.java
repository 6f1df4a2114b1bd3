/*
 * Shows the recorded GPS track as a debug list. Once the service is bound, a single background
 * thread reads the track and posts each snapshot to the main thread, where LocationsUpdater
 * replaces the adapter contents and the count label. Each row shows the GPS time and the real
 * time, each with its gap to the previous fix, followed by the location, the provider, the speed,
 * the course and the accuracy. The polling executor is shut down in onDestroy.
 */
package app.debug.locations;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.view.NaviTextView;

import app.gps.GpsLocationManager;
import app.gps.LocationSource;
import app.listing.BaseActivity;
import app.model2.LocationInfo;
import app.model2.LocationList;
import app.util.NamedThreadFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LocationsActivity extends BaseActivity {
	/**
	 * Assigned in onCreate and refilled by LocationsUpdater on the main thread.
	 */
	public ArrayAdapter<LocationInfo> adapter;
	public TextView countView;
	/**
	 * A zero width with weight 1 makes a view take its share of the row's leftover width. One
	 * instance is shared by every view that uses it.
	 */
	public final LinearLayout.LayoutParams wideParams = new LinearLayout.LayoutParams(
			0, 
			LinearLayout.LayoutParams.WRAP_CONTENT, 
			1);
	/**
	 * Weight 0.33 splits leftover width in proportion, so in the speed row the three value fields
	 * share it equally after the wrap-content labels.
	 */
	public final LinearLayout.LayoutParams narrowParams = new LinearLayout.LayoutParams(
			0, 
			LinearLayout.LayoutParams.WRAP_CONTENT, 
			0.33f);
	/**
	 * A single worker thread runs the polling task, so reads of the track never overlap.
	 */
	public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
			NamedThreadFactory.create("DebugShowLocationsActivity"));
	
	/**
	 * Holds one row's text views, so a recycled row is rebound through its tag without repeated
	 * lookups.
	 */
	public class LocationRow {
		public TextView timeP;
		public TextView deltaP;
		public TextView timeO;
		public TextView deltaO;
		public TextView name;
		public TextView valueTwo;
		public TextView typeName;
		public TextView valueThree;
		public TextView extra;
		public TextView indexLabel;
	}
	
	@Override
	public void onServiceBound(boolean firstBoot, ContextService contextService) {
		super.onServiceBound(firstBoot, contextService);
		
		final LocationSource trackSource = contextService.getLocationSource();
		
		// polls the recorded track and hands the snapshot to the main thread
		Runnable locations = new Runnable() {
			
			@Override
			public void run() {
				// The cast requires the bound location source to be a GpsLocationManager. If the
				// cast throws, the scheduled executor runs the periodic task no more.
				LocationList snapshot = ((GpsLocationManager) trackSource).getRecordedTrack();
				// The adapter and views may only be touched on the main thread, so the update is
				// posted there and not run here.
				mainHandler.post(new LocationsUpdater(LocationsActivity.this, snapshot));
			}
		};
		
		// The first run is immediate, and each later run starts two seconds after the previous one
		// ends.
		executor.scheduleWithFixedDelay(locations, 0, 2, TimeUnit.SECONDS);
	}
	
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The double quotes in the pattern are not pattern letters, so they appear around every
	 * formatted time.
	 */
	public static final DateFormat timeFormat = new SimpleDateFormat("\"yyyy-MM-dd HH:mm:ss.SSS\"");
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug_show_locations);
		
		adapter = new ArrayAdapter<LocationInfo>(this, android.R.layout.simple_list_item_1) {
			
			
			public final TextView createTextView() {
				return new NaviTextView(getContext());
			}
			
			public final LinearLayout createLayout(int orientation, View... elements) {
				LinearLayout layout = new LinearLayout(getContext());
				layout.setOrientation(orientation);
				
				for (View view : elements) {
					layout.addView(view);
				}
				
				return layout;
			}
			
			public final void setDeltaText(TextView view, long t1, long t2) {
				// For example, t1 1500 and t2 1000 show 500 on green. A gap of zero or less, where
				// the times do not rise, shows on red.
				long delta = t1 - t2;
				view.setText(Long.toString(delta));
				view.setBackgroundColor(delta <= 0 ? Color.RED : Color.GREEN);
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row is laid out as the index label, a 2-pixel black divider and a vertical
				// stack of four lines: GPS time and delta, real time and delta, location and
				// provider, and the speed, course and accuracy values with their labels.
				if (convertView == null) {
					LocationRow row = new LocationRow();
					row.deltaP = createTextView();
					row.deltaO = createTextView();
					
					row.name = createTextView();
					row.name.setLayoutParams(wideParams);
					row.typeName = createTextView();
					
					row.valueTwo = createTextView();
					row.indexLabel = createTextView();
					
					row.valueTwo.setLayoutParams(narrowParams);
					row.timeP = createTextView();
					row.timeO = createTextView();
					
					row.timeP.setLayoutParams(wideParams);
					row.timeO.setLayoutParams(wideParams);
					row.valueThree = createTextView();
					
					row.valueThree.setLayoutParams(narrowParams);
					row.extra = createTextView();
					
					row.extra.setLayoutParams(narrowParams);
					TextView labelSpeed = new NaviTextView(getContext());
					labelSpeed.setText("speed: ");
					TextView labelCourse = new NaviTextView(getContext());
					labelCourse.setText("course: ");
					TextView labelAcc = new NaviTextView(getContext());
					labelAcc.setText("acc: ");	
					
					LinearLayout[] rows = {
							createLayout(LinearLayout.HORIZONTAL, row.timeP, row.deltaP),
							createLayout(LinearLayout.HORIZONTAL, row.timeO, row.deltaO),
							createLayout(LinearLayout.HORIZONTAL, row.name, row.typeName),
							createLayout(LinearLayout.HORIZONTAL, labelSpeed, row.valueTwo, labelCourse, row.valueThree, labelAcc, row.extra)};
					rows[3].setGravity(Gravity.CENTER_HORIZONTAL);
					LinearLayout topRow = createLayout(LinearLayout.VERTICAL, rows);
					
					topRow.setLayoutParams(wideParams);
					
					View divider = new View(getContext());
					divider.setLayoutParams(new ViewGroup.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT));
					divider.setBackgroundColor(Color.BLACK);
					
					LinearLayout wrapper = createLayout(LinearLayout.HORIZONTAL, row.indexLabel, divider, topRow);
						
					wrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					convertView = wrapper;
					wrapper.setTag(row);
				}
				
				// The tag set when the row was built gives back its text views, whether the view
				// is new or recycled.
				LocationRow row = (LocationRow)convertView.getTag();
				// Even positions are white and odd ones light gray. The color is set on every bind
				// because recycled rows keep their previous color.
				convertView.setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.LTGRAY);
				
				final LocationInfo info = getItem(position);
				
				// Each delta compares a row with the row above. Row 0 has no row above, so
				// INVISIBLE hides its deltas while keeping their space, which keeps the time
				// columns aligned.
				if (position > 0) {
					LocationInfo prev = getItem(position - 1);
					setDeltaText(row.deltaP, info.gpsTime.getTime(), prev.gpsTime.getTime());
					setDeltaText(row.deltaO, info.realTime.getTime(), prev.realTime.getTime());
					
					row.deltaP.setVisibility(View.VISIBLE);
					row.deltaO.setVisibility(View.VISIBLE);
				} else {
					row.deltaP.setVisibility(View.INVISIBLE);
					row.deltaO.setVisibility(View.INVISIBLE);
				}
				
				row.indexLabel.setText(Integer.toString(position));
				row.typeName.setText(info.provider.name());
				row.name.setText(info.location.describe());
				// The Polish locale writes a comma as the decimal separator, so 3.456 gives 3,46.
				row.valueTwo.setText(String.format(new Locale("pl"), "%.2f", info.speed));
				row.timeP.setText(timeFormat.format(info.gpsTime));
				row.timeO.setText(timeFormat.format(info.realTime));
				row.valueThree.setText(String.format(new Locale("pl"), "%.1f", info.course));
				row.extra.setText(String.format(new Locale("pl"), "%s", info.accuracy));
				
				return convertView;
			}
			
		};
		
		ListView list = (ListView)findViewById(R.id.locationsList);
		list.setAdapter(adapter);
		countView = (TextView)findViewById(R.id.count);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the polling, since periodic tasks of a shut-down scheduled executor do not run
		// again.
		executor.shutdown();
	}
	
}
