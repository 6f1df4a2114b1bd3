package com.welrira.ui.components;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.welrira.WelriRa.R;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.settings.display.SoundWarningsPreferences;
import core.app.ui.components.CheckboxDataSupplier;

/**
 * One check box per warning distance; a checked distance is announced. Picking a frequency in the
 * list loads its preset into the boxes; ticking a box stores the boxes as the custom set and
 * selects the custom frequency.
 */
public class WarningFreqCheckboxListPreference extends AbstractItemCheckboxListPreference implements CheckboxDataSupplier
{
    /**
     * The frequency list's value that stands for the custom set.
     */
    public static final String CUSTOM_OPTION = "3";

    public SoundWarningsPreferences settings;
    public ListPreference frequencyList;
    public String[] labels = new String[0];
    public boolean[] values = new boolean[0];

    public WarningFreqCheckboxListPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setLayoutResource(R.layout.checkbox_list_preference);
        setDataSupplier(this);
    }

    public void attachSettings(SoundWarningsPreferences settings, ListPreference frequencyList)
    {
        this.settings = settings;
        this.frequencyList = frequencyList;
        int count = context.getResources().getIntArray(R.array.warning_freq_order).length;
        labels = new String[count];
        values = new boolean[count];
        settings.copyFrequencyOptions(labels, values);
        frequencyList.setOnPreferenceChangeListener((preference, newValue) -> {
            settings.applyDisabledPreset(Integer.parseInt((String) newValue));
            settings.sendUpdateSoundSettings();
            refreshCheckboxes();
            return true;
        });
    }

    public final void refreshCheckboxes()
    {
        settings.copyFrequencyOptions(labels, values);
        if (checkboxContainer != null) {
            for (int i = 0; i < checkboxContainer.getChildCount() && i < values.length; i++) {
                ((CheckBox) checkboxContainer.getChildAt(i)).setChecked(values[i]);
            }
        }
    }

    @Override
    public int getCount()
    {
        return labels.length;
    }

    @Override
    public CharSequence getLabel(int pos)
    {
        return labels[pos];
    }

    @Override
    public boolean isChecked(int pos)
    {
        return values[pos];
    }

    @Override
    public View.OnClickListener createClickListener(final int pos)
    {
        return v -> {
            values[pos] = ((CheckBox) v).isChecked();
            int[] order = context.getResources().getIntArray(R.array.warning_freq_order);
            int disabledCount = 0;
            for (boolean value : values) {
                if (!value) {
                    disabledCount++;
                }
            }
            int[] disabled = new int[disabledCount];
            for (int i = 0, j = 0; i < values.length; i++) {
                if (!values[i]) {
                    disabled[j++] = order[i];
                }
            }
            new DefaultPreferences(context).putIntArray(PrefKey.WARNING_FREQ_DISABLED_CUSTOM, disabled);
            frequencyList.setValue(CUSTOM_OPTION);
            settings.applyDisabledPreset(Integer.parseInt(CUSTOM_OPTION));
            settings.sendUpdateSoundSettings();
        };
    }
}
