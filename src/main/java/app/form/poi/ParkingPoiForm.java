/*
 * Collects a parking POI's attributes: security level, parking type, LPG rule, price, places
 * count, weight limit, width and height. bindViews must run first, since the other methods use the
 * widgets it finds. attachContext fills each spinner with a shared no-choice entry at index 0
 * followed by the options, then selects the index held in the matching selection field.
 * restoreState sets those fields, so it must run before attachContext for the restored choice to
 * show; it also sets stateSaved, which stops fillFromPoints from overwriting restored input.
 * convert copies every filled field into the form data and builds the descriptor.
 */
package app.form.poi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.controller.PointsDetailsManager;

import app.data.Node;
import app.map.di.MapIntentFactory;
import app.model2.ParkingAttributes;
import app.model2.ParkingCategory;
import app.model2.ParkingType;
import app.model2.PoiDescriptor;
import app.model2.PoiDescriptors;
import app.model2.SecurityLevel;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParkingPoiForm extends PoiInfoForm {
	public Spinner securitySpinner;
	public Spinner typeSpinner;
	public EditText priceField;
	public EditText placesCountField;

	public EditText weightLimitField;
	/**
	 * Spinner index to select when attachContext installs the adapter; 0 is the no-choice entry.
	 */
	public int securitySelection = 0;
	public int typeSelection = 0;
	public EditText maxWidthField;
	public EditText maxHeightField;
	public Spinner lpgSpinner;
	public int lpgSelection = 0;
	/**
	 * True after a saved Bundle is restored; fillFromPoints then leaves the fields alone.
	 */
	public boolean stateSaved;
	
	public ParkingPoiForm(Activity activity, MapIntentFactory dataSource) {
		super(activity, dataSource);
	}

	@Override
	public PoiDescriptor convert(PoiReportForm.PoiFormData formData) {
		formData.setNewPoi(true);
		
		// Text that isNotBlank rejects leaves formData.price unset.
		if (FormatUtils.isNotBlank(priceField.getText().toString())) {
			formData.price = priceField.getText().toString();
		}
		
		// Position 0 is the no-choice entry, so only a real option above it sets an id.
		if (typeSpinner.getSelectedItemPosition() > 0) {
			formData.parkingTypeId = ParkingTypeOption.unwrap((ParkingTypeOption) 
					typeSpinner.getSelectedItem()).getId();
		}
		
		if (securitySpinner.getSelectedItemPosition() > 0) {
			formData.securityLevelId = SecurityOption.unwrap((SecurityOption) 
					securitySpinner.getSelectedItem()).getId();
		}
		
		// In the LPG spinner, positions 1 and 2 hold TRUE and FALSE, so the chosen option's flag
		// is stored.
		if (lpgSpinner.getSelectedItemPosition() > 0) {
			formData.lpgRestriction = ((YesNoOption) lpgSpinner.getSelectedItem()).flag;
		}
		
		if (FormatUtils.isNotBlank(placesCountField.getText().toString())) {
			// Text that is not a whole number makes parseInt throw NumberFormatException.
			formData.placesCount = Integer.parseInt(placesCountField.getText().toString());
		}
		
		if (FormatUtils.isNotBlank(maxHeightField.getText().toString())) {
			// Every comma becomes a dot and then only the first dot is kept, so "1,2,5" turns into
			// "1.2.5", then "1.25", which parses as 1.25.
			formData.maxHeight = Float.parseFloat(trimAfterDecimal(maxHeightField.getText().toString().replace(",", ".")));
		}
		
		if (FormatUtils.isNotBlank(weightLimitField.getText().toString())) {
			// Only the first comma becomes a dot here, so "2,5" gives "2.5", which parses as 2.5.
			formData.maxWeight = Float.parseFloat(trimAfterDecimal(weightLimitField.getText().toString().replaceFirst(",", ".")));
		}
		
		if (FormatUtils.isNotBlank(maxWidthField.getText().toString())) {
			formData.maxWidth = Float.parseFloat(trimAfterDecimal(maxWidthField.getText().toString().replaceFirst(",", ".")));
		}

		return formData.build();
	}

	@Override
	public Bundle saveState(Bundle outState) {
		// Spinners save their positions, not ids. restoreState reads them back under the same
		// keys.
		outState.putInt("poi.parking.security", securitySpinner.getSelectedItemPosition());
		outState.putString("poi.parking.price", priceField.getText().toString());
		outState.putString("poi.parking.places.count", placesCountField.getText().toString());
		outState.putString("poi.parking.weight.limit", weightLimitField.getText().toString());
		outState.putInt("poi.parking.type", typeSpinner.getSelectedItemPosition());
		outState.putInt("poi.parking.lpg.prohibited", lpgSpinner.getSelectedItemPosition());
		outState.putString("poi.parking.max.width", maxWidthField.getText().toString());
		outState.putString("poi.parking.max.height", maxHeightField.getText().toString());
		// Marks the Bundle so that restoreState can set stateSaved.
		outState.putBoolean("state.save", true);
		return outState;
	}

	@Override
	public void show() {
		super.show();
		// Label heights and line counts are only known after layout, so the alignment waits for
		// the next layout pass.
		activity.findViewById(R.id.parking_poi_form).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				alignBaselines((TextView) activity.findViewById(R.id.poi_parking_places_count_label), (TextView) activity.findViewById(R.id.poi_parking_weight_limit_label));
				alignBaselines((TextView) activity.findViewById(R.id.poi_parking_max_height_label), (TextView) activity.findViewById(R.id.poi_parking_max_width_label));
		        // The listener removes itself, so the alignment runs once, on the first layout
		        // after show.
		        activity.findViewById(R.id.parking_poi_form).getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}
	
	public void updateVisibility(Node selectedCategory, PoiDescriptors descriptors) {
		// Without descriptors there is no payable flag to check, so the visibility stays as it is.
		if (descriptors == null || descriptors.parkingCategories == null) {
			return;
		}
		
		for (ParkingCategory c : descriptors.parkingCategories) {

			// The price field and its label show only for a payable category. A category that is
			// not in the list changes nothing, and if several match, the last one wins.
			if (selectedCategory.code == c.id.intValue()) {
				boolean payable = c.payable;
				priceField.setVisibility(payable ? View.VISIBLE : View.GONE);
				activity.findViewById(R.id.poi_parking_price_label).setVisibility(payable ? View.VISIBLE : View.GONE);
			}
		}
	}
	
	public interface Option {
		String labelFor(Resources resources);
	}
	
	public static enum YesNoOption implements Option {
		TRUE(1, R.string.yes, true) {
			
			@Override
			public String labelFor(Resources resources) {
				return resources.getString(labelRes);
			}

		},
		
		FALSE(2, R.string.no, false) {
			@Override
			public String labelFor(Resources resources) {
				return resources.getString(labelRes);
			}
		};
		
		/**
		 * null counts as false, so fromBoolean(null) gives FALSE.
		 */
		public static YesNoOption fromBoolean(Boolean flag) {
			return flag != null && flag ? TRUE : FALSE;
		}
		
		/**
		 * Equals the option's position in the LPG spinner, where index 0 is the no-choice entry;
		 * fillFromPoints selects by this value.
		 */
		public final int value;
		public final int labelRes;
		public final boolean flag;
		
		YesNoOption(int value, int labelRes, boolean flag) {
			this.value = value;
			this.labelRes = labelRes;
			this.flag = flag;
		}
	}
	
	public class ParkingTypeOption implements Option {
		
		public final ParkingType type;
		
		public ParkingTypeOption(ParkingType type) {
			this.type = type;
		}
		
		@Override
		public String labelFor(Resources resources) {
			return type.parkingTypeName;
		}
		
		/**
		 * Returns the wrapped ParkingType so that convert can read its id.
		 */
		public static ParkingType unwrap(ParkingTypeOption option) {
			return option.type;
		}
	}
	
	public class SecurityOption implements Option {
		
		public final SecurityLevel security;
		
		public SecurityOption(SecurityLevel security) {
			this.security = security;
		}
		
		@Override
		public String labelFor(Resources resources) {
			return security.name;
		}
		
		/**
		 * Returns the wrapped SecurityLevel so that convert can read its id.
		 */
		public static SecurityLevel unwrap(SecurityOption option) {
			return option.security;
		}
	}
	
	public class OptionAdapter extends ArrayAdapter<Option> {
		
		public OptionAdapter(Context context, List<Option> options) {
			// Both overrides below inflate the dropdown item layout in place of the layout given
			// here.
			super(context, android.R.layout.simple_spinner_item, android.R.id.text1, options);
			setDropDownViewResource(R.layout.navi_spinner_dropdown_item);
		}
		
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.navi_spinner_dropdown_item, null);
			}
						
			@SuppressWarnings("unchecked")
			Option option = getItem(position);
			TextView textView = (TextView)convertView.findViewById(android.R.id.text1);
			textView.setText(option.labelFor(getContext().getResources()));				

			// The minimum height is set on every bind, so each dropdown row is at least the
			// preferred list item height.
			convertView.setMinimumHeight(getContext().getResources().getDimensionPixelSize(R.dimen.prefered_list_item_height));	
			return convertView;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.navi_spinner_dropdown_item, null);
			}
			
			// the first entry is the "no choice" placeholder
			if (position == 0) {
				TextView textView = (TextView)convertView.findViewById(android.R.id.text1);
				// The closed spinner shows the choose prompt for index 0, while the open list
				// shows the no-choice label from getDropDownView.
				textView.setText(getContext().getResources().getString(R.string.choose));
			} else {
				@SuppressWarnings("unchecked")
				Option item = getItem(position);
				TextView textView = (TextView)convertView.findViewById(android.R.id.text1);
				textView.setText(item.labelFor(getContext().getResources()));
			}
			
			return convertView;
		}
	}
	
	@Override
	public void bindViews() {
		securitySpinner = (Spinner)activity.findViewById(R.id.poi_parking_security);
		priceField = (EditText)activity.findViewById(R.id.poi_parking_price);
		
		placesCountField = (EditText)activity.findViewById(R.id.poi_parking_places_count);
		
		weightLimitField = (EditText)activity.findViewById(R.id.poi_parking_weight_limit);
		
		typeSpinner = (Spinner)activity.findViewById(R.id.poi_parking_type);
		lpgSpinner = (Spinner)activity.findViewById(R.id.poi_parking_lpg_prohibited);
		maxWidthField = (EditText)activity.findViewById(R.id.poi_parking_max_width);
		maxHeightField = (EditText)activity.findViewById(R.id.poi_parking_max_height);
	}
	
	// pads the label with fewer lines so both labels end at the same height
	public final void alignBaselines(TextView larger, TextView smaller) {
		
		final int largerLines = larger.getLineCount();
		final int smallerLines = smaller.getLineCount();		
		
		int padding = 0;
		
		// The padding is the height difference, so labels of 80 and 40 pixels give 40. It goes on
		// top of whichever label has fewer lines, whatever the argument order.
		if (largerLines != smallerLines) {
			int largerHeight = Math.max(larger.getHeight(), smaller.getHeight());
			int smallerHeight = Math.min(larger.getHeight(), smaller.getHeight());
			padding = largerHeight - smallerHeight;
		}
		
		// Equal line counts set no padding, so padding from an earlier call stays in place.
		if (largerLines > smallerLines) {
			smaller.setPadding(0, padding, 0, 0);
		} else if (largerLines < smallerLines) {
			larger.setPadding(0, padding, 0, 0);
		}
	}
	
	@Override
	public void attachContext(ContextService contextService) {
		// Descriptors may be null or lack either list. That spinner then gets no adapter, which is
		// why fillFromPoints checks getAdapter.
		PoiDescriptors descriptors = contextService.syncManager.remoteDataManager.core.getPoiDescriptors();
		
		// One instance sits at index 0 of all three option lists.
		Option noChoice = new NoChoiceOption(this);
		
		if (descriptors != null) {
			if (descriptors.securityLevels != null) {
				List<Option> securityLevels = new ArrayList<Option>();
				securityLevels.add(noChoice);
				for (SecurityLevel level : descriptors.securityLevels) {
					securityLevels.add(new SecurityOption(level));
				}
				
				SpinnerAdapter adapter = new OptionAdapter(contextService, securityLevels);
				securitySpinner.setAdapter(adapter);
				securitySpinner.setSelection(securitySelection);
			}
			
			if (descriptors.parkingTypes != null) {
				List<Option> parkingTypes = new ArrayList<Option>();
				parkingTypes.add(noChoice);
				for (ParkingType parkingType : descriptors.parkingTypes) {
					parkingTypes.add(new ParkingTypeOption(parkingType));
				}
				SpinnerAdapter adapter = new OptionAdapter(contextService, parkingTypes);
				
				typeSpinner.setAdapter(adapter);
				typeSpinner.setSelection(typeSelection);
			}
		}
		
		final List<Option> selectableOptions = new ArrayList<Option>();
		selectableOptions.add(noChoice);
		// Appends TRUE and then FALSE in declaration order, which places them at the indexes their
		// value fields hold.
		Collections.addAll(selectableOptions, YesNoOption.values());
		
		lpgSpinner.setAdapter(new OptionAdapter(contextService, selectableOptions));
		lpgSpinner.setSelection(lpgSelection);		
	}

	@Override
	public void restoreState(Bundle savedState) {

		// Selections go into fields that attachContext applies, while text goes straight into the
		// bound fields. getInt gives 0, the placeholder, for a missing key.
		securitySelection = savedState.getInt("poi.parking.security");
		priceField.setText(savedState.getString("poi.parking.price"));
		
		placesCountField.setText(savedState.getString("poi.parking.places.count"));
		
		weightLimitField.setText(savedState.getString("poi.parking.weight.limit"));
		
		typeSelection = savedState.getInt("poi.parking.type");
		
		lpgSelection = savedState.getInt("poi.parking.lpg.prohibited");
		
		maxWidthField.setText(savedState.getString("poi.parking.max.width"));
		
		maxHeightField.setText(savedState.getString("poi.parking.max.height"));
		stateSaved = savedState.getBoolean("state.save");
	}
	
	// keeps only the first decimal point, dropping any further ones
	public final String trimAfterDecimal(String number) {
		// indexOf gives -1 when there is no dot, so pos is 0 and the text is returned as it is.
		// "1.2.3" gives pos 2, head "1." and tail "2.3", which join as "1.23".
		int pos = number.indexOf(".") + 1;
		if (pos > 0) {
			String wole = number.substring(0, pos);
			String r = number.substring(pos);
			return wole + r.replace(".", "");
		}
		return number;
	}

	@Override
	public void fillFromPoints(PointsDetailsManager.PointsInfo pointsInfo) {
		if (pointsInfo != null) {
			ParkingAttributes pa = pointsInfo.parkingAttributes;
			// Stored attributes fill the form only when it was not restored from saved state, so
			// restored input is not replaced.
			if (pa != null && !stateSaved) {
				// An unknown restriction keeps the placeholder.
				if (pa.lpgRestrictions != null) {
					// value is the matching spinner index: 1 for true, 2 for false.
					lpgSpinner.setSelection(YesNoOption.fromBoolean(pa.lpgRestrictions).value);
				}
				
				// zabezpieczenie
				if (pa.securityLevelId != null && securitySpinner.getAdapter() != null) {
					// Searches the options in order by id. The instanceof test skips the no-choice
					// entry, and when nothing matches the selection stays unchanged.
					for (int i = 0; i < securitySpinner.getAdapter().getCount(); i++) {
						Object ad = securitySpinner.getAdapter().getItem(i);
						if (ad instanceof SecurityOption) {
							SecurityOption so = (SecurityOption)ad;
							if (so.security.id.equals(pa.securityLevelId)) {
								securitySpinner.setSelection(i);
								break;
							}
						}
					}
				}
				
				if (pa.parkingTypeId != null && typeSpinner.getAdapter() != null) {
					// The same search, here for the parking type id.
					for (int i = 0; i < typeSpinner.getAdapter().getCount(); i++) {
						Object ad = typeSpinner.getAdapter().getItem(i);
						if (ad instanceof ParkingTypeOption) {
							ParkingTypeOption so = (ParkingTypeOption)ad;
							if (so.type.parkingTypeId.equals(pa.parkingTypeId)) {
								typeSpinner.setSelection(i);
								break;
							}
						}
					}
				}
				
				// miejsca
				if (pa.places != null) {
					placesCountField.setText(Integer.toString(pa.places));
				}
				
				// max height
				if (pa.maxHeight != null) {
					// Double.toString writes a dot as the decimal separator, so 2.5 gives "2.5",
					// which convert parses back.
					maxHeightField.setText(Double.toString(pa.maxHeight));
				}
				
				// max szerokosc
				if (pa.maxWidth != null) {
					maxWidthField.setText(Double.toString(pa.maxWidth));
				}
				
				// ciezar calk
				if (pa.maxWeight != null) {
					weightLimitField.setText(Double.toString(pa.maxWeight));
				}

				// A blank stored price leaves the price field as it is.
				if (FormatUtils.isNotBlank(pa.primaryPrice)) {
					priceField.setText(pa.primaryPrice);
				}
			}
		}
	}

	@Override
	public int getFormViewId() {
		return R.id.parking_poi_form;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// This form handles no activity results.
		return false;
	}

	@Override
	public int getLayoutResource() {
		return R.layout.parking_poi_info_layout;
	}

	@Override
	public void onFormHidden() {
		// nothing
	}
}
