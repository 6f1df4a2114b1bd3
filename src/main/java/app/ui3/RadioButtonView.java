/*
 * Radio-style row built from a layout inflated into this LinearLayout, holding a label and a check
 * icon. The checked state is not stored anywhere: setChecked only swaps the icon's background
 * drawable, and setText only changes the label.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.util.ViewUtils;

public class RadioButtonView extends LinearLayout {
    public TextView label;
    public ImageView checkIcon;

    public RadioButtonView(Context context, int orientation) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only HORIZONTAL selects the horizontal layout; any other orientation value gets the
        // vertical one. The layout is attached to this view, so the label and check views are
        // found among its descendants.
        inflater.inflate(orientation == LinearLayout.HORIZONTAL
                ? R.layout.navi_radio_button_horizontal
                : R.layout.navi_radio_button_vertical, this, true);

        label = (TextView) findViewById(R.id.label);
        checkIcon = (ImageView) findViewById(R.id.check);

        ViewUtils.applyTextStyle(label);
    }

    public void setChecked(boolean checked) {
        checkIcon.setBackgroundResource(checked ? R.drawable.radiobutton_checked : R.drawable.radiobutton_unchecked);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
