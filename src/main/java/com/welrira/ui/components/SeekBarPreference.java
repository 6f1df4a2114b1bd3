package com.welrira.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Preference with a seek bar under its title, persisted as a float from 0 to 100. The value
 * listener hears each move of the bar; the value is stored when the bar is let go.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    public static final int MAX = 100;

    /**
     * Told the bar's value while it moves.
     */
    public interface ValueChangeListener {
        void onValueChanged(float value);
    }

    public float value = MAX;
    public ValueChangeListener valueChangeListener;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(super.onCreateView(layout));
        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setMax(MAX);
        layout.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        SeekBar seekBar = (SeekBar) ((ViewGroup) view).getChildAt(1);
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(Math.round(value));
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getFloat(index, MAX);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            value = getPersistedFloat(value);
        } else if (defaultValue != null) {
            value = (Float) defaultValue;
            persistFloat(value);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && valueChangeListener != null) {
            valueChangeListener.onValueChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        float newValue = seekBar.getProgress();
        if (callChangeListener(newValue)) {
            value = newValue;
            persistFloat(value);
        } else {
            seekBar.setProgress(Math.round(value));
        }
    }
}
