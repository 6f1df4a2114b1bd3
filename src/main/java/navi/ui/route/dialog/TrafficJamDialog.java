/*
 * Offers buttons for fixed bypass distances around a traffic jam. It builds labels in metres below
 * 1000 and in whole kilometres from 1000 up, and stacks one styled button per distance in a
 * scrolling column. A tap passes the button's distance, in kilometres, to the RouteDialogListener
 * host and closes the dialog.
 */
package navi.ui.route.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;

public class TrafficJamDialog extends RouteDialogFragment {

    /**
     * Distances in metres. Each one becomes a label and a kilometre value for its button.
     */
    public static final int[] DISTANCES = new int[] { 100, 500, 1000, 2000, 5000, 10000 };

    @Override
    @SuppressWarnings("NullableProblems")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View ev) {
                // The tag is the Float in kilometres that was set on the button.
                final Float distance = (Float) ev.getTag();
                getDialogHost().onDistanceChosen(distance);
                dismiss();
            }
        };

        final String meters = getString(R.string.metres_short);
        final String kilometers = getString(R.string.kilometres_short);
        final String[] labels = new String[DISTANCES.length];
        for (int i = 0; i < DISTANCES.length; i++) {
            final int distance = DISTANCES[i];
            // For example, 500 becomes "500" plus the metre suffix, and 2000 becomes "2" plus the
            // kilometre suffix. Integer division would drop fractions such as 1500.
            if (distance < 1000) {
                labels[i] = String.valueOf(distance) + meters;
            } else {
                labels[i] = String.valueOf(distance / 1000) + kilometers;
            }
        }

        ScrollView sv = new ScrollView(getActivity());
        sv.setTag(getString(R.string.navi_dialog_builder_place_for_view_tag));
        sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins, and the button padding below, are raw pixels, not density-scaled units.
        params.setMargins(10, 10, 10, 10);

        for (int i = 0; i < DISTANCES.length; i++) {
            Button button = (Button) LinearLayout.inflate(getActivity(), R.layout.styled_button, null);
            button.setTextColor(0xffffffff);
            button.setTextSize(18);
            button.setPadding(0, 10, 0, 10);
            button.setShadowLayer(2, 1, 1, 0xff000000);
            button.setTypeface(button.getTypeface(), Typeface.BOLD);
            button.setText(labels[i]);
            // Stored as kilometres, so 500 becomes 0.5f and 10000 becomes 10f.
            button.setTag(DISTANCES[i] / 1000f);
            button.setOnClickListener(listener);
            ll.addView(button, params);
        }
        sv.addView(ll);

        return new CompatAlertBuilder(getActivity())
                .setTitle(R.string.bypass_traffic_jam)
                .setView(sv)
                .create();
    }

}
