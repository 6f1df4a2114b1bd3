package com.welrira.ui.activity.menus.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CTRegulatoryActivity;

import app.dialogs.ConfirmDialog;
import app.preferences.BasePreferences;
import app.preferences.PreferenceKey;
import app.preferences.PrefKey;

import android.support.v7.app.AppCompatActivity;

/**
 * A checkbox that does not toggle itself when tapped inside an AppCompatActivity. On ACTION_UP it
 * opens CTRegulatoryActivity with request code 1024 when unchecked, or a confirmation dialog when
 * checked. It consumes that event, so the normal click toggle never runs. Its checked state
 * changes only through onChanged, when the INDIVIDUAL_CT_AGREEMENT preference changes.
 */
public class MyCtCheckbox extends CheckBox implements BasePreferences.ChangeListener {
    public MyCtCheckbox(Context context) {
        this(context, null);
    }

    public MyCtCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCtCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setOnTouchListener(touchListener);
    }

    @Override
    public void onChanged(BasePreferences preferences, PreferenceKey key) {
        // Changes to any other preference key are ignored.
        if (PrefKey.INDIVIDUAL_CT_AGREEMENT.equals(key)) {
            this.setChecked(preferences.getBoolean(key));
        }
    }

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            Context context = getContext();
            // In any other context the listener returns false for every event, so the checkbox
            // toggles as usual.
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = ((AppCompatActivity) context);
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    if(!isChecked()) {
                        CTRegulatoryActivity.launch(activity, 1024);
                    } else {
                        ConfirmDialog
                                .newInstance(activity.getString(R.string.my_ct_off), activity.getString(R.string.my_ct_off_question))
                                .show(activity.getSupportFragmentManager(), "regulatory");
                    }

                    // Returning true for ACTION_UP stops the default click handling, so the box is
                    // not toggled here.
                    return true;
                }
            }
            // Events other than ACTION_UP pass through, so pressed-state handling still works.
            return false;
        }
    };

    {
        // Runs for every constructor and applies the app font resource through ResourcesCompat.
        setTypeface(android.support.v4.content.res.ResourcesCompat.getFont(getContext(), R.font.app_font));
    }

}
