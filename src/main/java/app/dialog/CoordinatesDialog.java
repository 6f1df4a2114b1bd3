/*
 * Lets the user enter a latitude and longitude either as decimal degrees or as degrees, minutes
 * and seconds with hemisphere spinners, and hands the result to the host activity. Coordinates
 * holds one position in both forms, Form owns the input fields and converts between them, and
 * DegreeWatcher rolls back whole-number edits that go out of range. Switching tabs reads the
 * fields of the mode being left, writes them into the other mode's fields, and stores the chosen
 * mode in preferences so the next dialog opens on that tab. OK reads the fields of the current
 * mode and calls back only when they form a valid position, passing on the index given in the
 * arguments.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.FocusLayout;

import app.util.FormatUtils;
import app.util.GeoMath;
import app.dialogs.BaseDialogFragment;
import app.ui3.SegmentedTabBar;
import app.ui3.FocusLayoutAdapter;
import app.ui3.CompatAlertBuilder;
import app.geo2.GeoPoint;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.model2.LocationInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

@SuppressLint({ "InflateParams", "DefaultLocale" })
public class CoordinatesDialog extends BaseDialogFragment {

    // Implemented by the host activity. The index echoes the "key.index" argument so the caller
    // can tell which request the result answers.
    public interface Callback {
        void onCoordinatesSelected(Coordinates coordinates, int index);
    }

    // Spinner items. Index 0 is the north or east choice and index 1 the south or west one, which
    // showDegreesMinutes and readCoordinates rely on.
    public static final String[] NORTH_SOUTH = { "N", "S" };
    public static final String[] EAST_WEST = { "E", "W" };

    // Holds unsigned whole-number parts plus hemisphere flags, and the signed decimal values the
    // constructor derives from them. The fields are public and the decimal values are not
    // recomputed if the parts are changed later.
    public static class Coordinates {
        public double latDecimal, lonDecimal;
        public int latDegrees, latMinutes, latSeconds;
        public int lonDegrees, lonMinutes, lonSeconds;
        public boolean latNorth, lonEast;

        public Coordinates(int latDegrees, int latMinutes, int latSeconds, boolean latNorth,
                           int lonDegrees, int lonMinutes, int lonSeconds, boolean lonEast) {
            this.latDegrees = latDegrees;
            this.latMinutes = latMinutes;
            this.latSeconds = latSeconds;
            this.latNorth = latNorth;

            this.lonDegrees = lonDegrees;
            this.lonMinutes = lonMinutes;
            this.lonSeconds = lonSeconds;
            this.lonEast = lonEast;

            // The hemisphere supplies the sign, so the parts are expected to be non-negative. For
            // example, 12, 30, 0 with latNorth false gives the negative of what GeoMath returns
            // for 12, 30, 0.
            final double latSign = latNorth ? 1 : -1;
            this.latDecimal = latSign * GeoMath.toDecimalDegrees(latDegrees, latMinutes, latSeconds, 0);
            final double lonSign = lonEast ? 1 : -1;
            this.lonDecimal = lonSign * GeoMath.toDecimalDegrees(lonDegrees, lonMinutes, lonSeconds, 0);
        }

        /**
         * Builds text such as 5°03'07"N 120°00'45"E. Degrees are unpadded, minutes and seconds
         * have two digits, and the letter comes from the hemisphere flag.
         */
        public String format() {
            return formatPoint(latDegrees, latMinutes, latSeconds, latNorth, 'N', 'S')
                    + " "
                    + formatPoint(lonDegrees, lonMinutes, lonSeconds, lonEast, 'E', 'W');
        }

        private String formatPoint(int degrees, int minutes, int seconds, boolean sign, char pos, char neg) {
            return degrees
                    + "\u00B0"
                    + twoDigits(minutes)
                    + "'"
                    + twoDigits(seconds)
                    + "\""
                    + (sign ? pos : neg);
        }

        /**
         * Pads to two digits with a leading zero, so 7 becomes 07 and 45 stays 45; values of 100
         * or more are printed in full.
         */
        public final String twoDigits(int x) {
            return String.format("%02d", x);
        }

        /**
         * splitDegrees fills four slots per value, starting at 0 and at 4. Slots 3 and 7 are not
         * read here. The hemisphere comes from the sign of the value, so that 0.5 is north.
         */
        public static Coordinates fromDecimal(double lat, double lon) {
            final short[] coords = new short[8];
            GeoMath.splitDegrees(lat, coords, 0);
            GeoMath.splitDegrees(lon, coords, 4);
            // Math.abs drops any sign from the parts because the hemisphere flags carry it. A
            // value of exactly 0 counts as south or west, since the test is strictly greater than
            // zero.
            return new Coordinates(Math.abs(coords[0]), Math.abs(coords[1]), Math.abs(coords[2]), lat > 0, Math.abs(coords[4]), Math.abs(coords[5]), Math.abs(coords[6]), lon > 0);
        }
    }

    // Ordinals match tab positions: 0 is the decimal tab and 1 the degrees-minutes tab, and
    // onTabSelected maps a tab number back through values().
    public enum InputMode {
        DECIMAL,
        DEGREES_MINUTES
    }

    // Copied from the arguments and returned unchanged with the result.
    public int requestIndex;
    public Callback callback;
    public Form form;
    // The mode currently shown. The OK handler pushes it into the form before reading.
    public InputMode inputMode;
    public FocusLayoutAdapter beakBar;
    public View decimalTab;
    public View degreesMinutesTab;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement Callback, otherwise this cast throws
        // ClassCastException.
        callback = (Callback) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        requestIndex = getArguments().getInt("key.index");
        final LocationInfo point;
        final DataChunkParcelable dataChunkParcelable = DataChunkParcelable.fromBundle(getArguments(), "location_param");
        // Without a location chunk the dialog starts at 0,0 with both timestamps set to now. The
        // degree fields then show 0, and the spinners show S and W, because zero is not above
        // zero.
        if (dataChunkParcelable != null) {
            point = new LocationInfo(dataChunkParcelable.chunk);
        } else {
            point = new LocationInfo(new GeoPoint(0, 0), null, null, null, null, null,
                    new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()),
                    LocationInfo.LocationProvider.GPS_UNKNOWN);
        }
        final CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        final View view = getActivity().getLayoutInflater().inflate(R.layout.coordinates_dialog, null);
        // Form fills both sets of fields from the point before the tab bar is set up.
        form = new Form(getActivity(), view, point);
        builder.setView(view);
        builder.setCancelable(true);

        beakBar = new FocusLayoutAdapter((FocusLayout) view.findViewById(R.id.coordinates_dialog_beakbar));
        beakBar.listener = new SegmentedTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int tabNumber) {
                // Tab 0 maps to DECIMAL and tab 1 to DEGREES_MINUTES, matching the titles set
                // below.
                final InputMode newInputMode = InputMode.values()[tabNumber];
                // carry the values entered in the previous mode over to the other one
                final Coordinates current = form.readCoordinates();
                // Input that fails to parse or is out of range is replaced by 0,0, so the newly
                // shown fields are still filled.
                final Coordinates carried = current != null ? current : Coordinates.fromDecimal(0, 0);
                // form.decimalMode still reflects the mode being left, because setMode runs only
                // afterwards. Reading and writing must happen before that call, or the wrong set
                // of fields would be read.
                if (form.decimalMode) {
                    form.showDegreesMinutes(carried);
                } else {
                    form.showDecimal(carried);
                }
                inputMode = newInputMode;
                form.setMode(newInputMode);
                // Only one of the two field groups is visible at a time.
                switch (inputMode) {
                    case DECIMAL:
                        decimalTab.setVisibility(View.VISIBLE);
                        degreesMinutesTab.setVisibility(View.GONE);
                        break;

                    case DEGREES_MINUTES:
                        decimalTab.setVisibility(View.GONE);
                        degreesMinutesTab.setVisibility(View.VISIBLE);
                        break;
                }
                // Storing the enum name lets the next dialog restore this tab through valueOf
                // below.
                final DefaultPreferences preferences = new DefaultPreferences(getActivity());
                preferences.putString(PrefKey.NEW_COORDINATE_INPUT_METHOD, newInputMode.name());
            }
        };

        beakBar.setTabTitle(0, R.string.coordinates_decimal);
        beakBar.setTabTitle(1, R.string.coordinates_degrees_minutes);
        decimalTab = view.findViewById(R.id.decimal_tab);
        degreesMinutesTab = view.findViewById(R.id.degrees_minutes_tab);

        final DefaultPreferences preferences = new DefaultPreferences(getActivity());
        final String inputMethodName = preferences.getStringOrDefault(PrefKey.NEW_COORDINATE_INPUT_METHOD);
        if (FormatUtils.isNotBlank(inputMethodName)) {
            // valueOf throws IllegalArgumentException if the stored text is not exactly one of the
            // constant names.
            inputMode = InputMode.valueOf(inputMethodName);
        } else {
            inputMode = InputMode.DECIMAL;
        }
        // Selects the stored tab. Both modes' fields already hold the initial point, so either tab
        // shows it.
        beakBar.selectTab(inputMode.ordinal());

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Syncs the form with the visible tab before reading, so the values read are the
                // ones the user sees.
                form.setMode(inputMode);
                final Coordinates coords = form.readCoordinates();
                // When the input is invalid, the callback is not invoked.
                if (coords != null) {
                    dialog.dismiss();
                    callback.onCoordinatesSelected(coords, requestIndex);
                }
            }
        });
        return builder.create();
    }

    // Owns the input views of one inflated layout. decimalMode selects which set of fields
    // readCoordinates parses, and it changes only through setMode.
    public class Form {
        public EditText latDecimalField, latDegreesField, latMinutesField, latSecondsField, lonDecimalField, lonDegreesField, lonMinutesField, lonSecondsField;
        public Spinner latHemisphere, lonHemisphere;
        public Context context;
        public boolean decimalMode;

        public Form(Context context, View view, LocationInfo point) {
            this.context = context;

            ((TextView) view.findViewById(R.id.latDegreeTextView)).setText("\u00B0");
            ((TextView) view.findViewById(R.id.lonDegreeTextView)).setText("\u00B0");

            latDecimalField = (EditText) view.findViewById(R.id.latitudeEditText);
            latDegreesField = (EditText) view.findViewById(R.id.latitudeDegrees);
            latMinutesField = (EditText) view.findViewById(R.id.latitudeMinutes);
            latSecondsField = (EditText) view.findViewById(R.id.latitudeSeconds);
            latHemisphere = (Spinner) view.findViewById(R.id.latitudeSpinner);

            lonDecimalField = (EditText) view.findViewById(R.id.longitudeEditText);
            lonDegreesField = (EditText) view.findViewById(R.id.longitudeDegrees);
            lonMinutesField = (EditText) view.findViewById(R.id.longitudeMinutes);
            lonSecondsField = (EditText) view.findViewById(R.id.longitudeSeconds);
            lonHemisphere = (Spinner) view.findViewById(R.id.longitudeSpinner);

            // Both representations are filled from the same point, so switching tabs at start
            // needs no conversion.
            final GeoPoint geo = point.location;
            final Coordinates coords = Coordinates.fromDecimal(geo.getLatitude(), geo.getLongitude());
            showDegreesMinutes(coords);
            showDecimal(coords);

            // The watchers are added after the initial text is set, so that text is not checked.
            // The limits keep degrees below 90 or 180, and minutes and seconds below 60.
            latDegreesField.addTextChangedListener(new DegreeWatcher(90, latDegreesField));
            lonDegreesField.addTextChangedListener(new DegreeWatcher(180, lonDegreesField));

            latMinutesField.addTextChangedListener(new DegreeWatcher(60, latMinutesField));
            latSecondsField.addTextChangedListener(new DegreeWatcher(60, latSecondsField));

            lonMinutesField.addTextChangedListener(new DegreeWatcher(60, lonMinutesField));
            lonSecondsField.addTextChangedListener(new DegreeWatcher(60, lonSecondsField));
        }

        public final void showDecimal(Coordinates coords) {
            // The separator is forced to a dot so that Double.parseDouble in readCoordinates can
            // read the text back in any locale. With five decimals, 12.5 is shown as 12.50000.
            final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
            decimalFormatSymbols.setDecimalSeparator('.');
            final DecimalFormat decimalFormat = new DecimalFormat("0.00000", decimalFormatSymbols);
            latDecimalField.setText(decimalFormat.format(coords.latDecimal));
            lonDecimalField.setText(decimalFormat.format(coords.lonDecimal));
        }

        public final void showDegreesMinutes(Coordinates coords) {
            latDegreesField.setText(String.valueOf(coords.latDegrees));
            latMinutesField.setText(String.valueOf(coords.latMinutes));
            latSecondsField.setText(String.valueOf(coords.latSeconds));

            lonDegreesField.setText(String.valueOf(coords.lonDegrees));
            lonMinutesField.setText(String.valueOf(coords.lonMinutes));
            lonSecondsField.setText(String.valueOf(coords.lonSeconds));

            // New adapters are set on each call, which puts the spinner on its first item, so only
            // the south and west cases need an explicit selection.
            ArrayAdapter<String> latAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, NORTH_SOUTH);
            ArrayAdapter<String> lonAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, EAST_WEST);
            latAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            latHemisphere.setAdapter(latAdapter);
            if (!coords.latNorth) {
                latHemisphere.setSelection(1);
            }
            lonHemisphere.setAdapter(lonAdapter);
            if (!coords.lonEast) {
                lonHemisphere.setSelection(1);
            }
        }

        public void setMode(InputMode inputMode) {
            this.decimalMode = inputMode == InputMode.DECIMAL;
        }

        /**
         * In decimal mode an empty field counts as 0, and latitude must be within 90 and longitude
         * within 180 of zero. In the other mode every field must parse, with degrees in [0,90) or
         * [0,180) and minutes and seconds in [0,60). Anything else yields null.
         */
        public Coordinates readCoordinates() {
            try {
                if (decimalMode) {
                    final String latText = latDecimalField.getText().toString();
                    final String lonText = lonDecimalField.getText().toString();
                    final double lat = FormatUtils.isEmpty(latText) ? 0 : Double.parseDouble(latText);
                    final double lon = FormatUtils.isEmpty(lonText) ? 0 : Double.parseDouble(lonText);
                    // For example, -33.9 and 151.2 pass and are split into parts, while 95 for
                    // latitude fails and the method falls through to null.
                    if (Math.abs(lat) <= 90 && Math.abs(lon) <= 180) {
                        return Coordinates.fromDecimal(lat, lon);
                    }
                } else {
                    // Any empty or non-numeric field makes parseInt throw, and the catch turns
                    // that into null.
                    final int latDegrees = Integer.parseInt(latDegreesField.getText().toString());
                    final int latMinutes = Integer.parseInt(latMinutesField.getText().toString());
                    final int latSeconds = Integer.parseInt(latSecondsField.getText().toString());
                    final int lonDegrees = Integer.parseInt(lonDegreesField.getText().toString());
                    final int lonMinutes = Integer.parseInt(lonMinutesField.getText().toString());
                    final int lonSeconds = Integer.parseInt(lonSecondsField.getText().toString());

                    if (latDegrees < 90 && latDegrees >= 0 && lonDegrees < 180 && lonDegrees >= 0
                            && latMinutes < 60 && latMinutes >= 0 && lonMinutes < 60 && lonMinutes >= 0
                            && latSeconds < 60 && latSeconds >= 0 && lonSeconds < 60 && lonSeconds >= 0) {
                        // The spinner item is compared by its text, so the N and E entries of
                        // NORTH_SOUTH and EAST_WEST decide the hemisphere.
                        final boolean latNorth = "N".equals(latHemisphere.getSelectedItem());
                        final boolean lonEast = "E".equals(lonHemisphere.getSelectedItem());

                        return new Coordinates(latDegrees, latMinutes, latSeconds, latNorth, lonDegrees, lonMinutes, lonSeconds, lonEast);
                    }
                }
            } catch (NumberFormatException nfe) {}
            // invalid or out-of-range input yields null
            return null;
        }

        // Reverts the field to its last value below maxValue when the new text is not a number below it.
        public class DegreeWatcher implements TextWatcher {
            public EditText target;
            public final int maxValue;
            /**
             * The text before the current edit, kept only when it parsed below maxValue. It is
             * null until such text has been seen.
             */
            public CharSequence lastValid;

            public DegreeWatcher(int maxValue, EditText target) {
                this.maxValue = maxValue;
                this.target = target;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text as it was before the edit, so that a rejected edit can be
                // rolled back to it.
                boolean validInput;
                try {
                    validInput = Integer.parseInt(s.toString()) < maxValue;
                } catch (NumberFormatException nfe) {
                    validInput = false;
                }
                if (validInput) {
                    lastValid = new String(s.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is allowed so the user can clear it. In degrees-minutes mode
                // readCoordinates then returns null.
                if (s.length() == 0) {
                    return;
                }

                // With maxValue 60, typing 7 after 5 gives 57, which is kept, while typing 8 after
                // 6 gives 68 and the field is reset to 6. Negative numbers parse and are below
                // maxValue, so they pass here and are turned away later by readCoordinates.
                boolean validInput;
                try {
                    validInput = Integer.parseInt(s.toString()) < maxValue;
                } catch (NumberFormatException nfe) {
                    validInput = false;
                }
                if (validInput) {
                    lastValid = new String(s.toString());
                } else {
                    // setText runs this watcher again on the restored text.
                    target.setText(lastValid);
                }
            }

        }
    }
}
