/*
 * Lets one object serve as both the checkbox data and the device store. setDeviceSupplier hands it
 * to the base class as a CheckboxDataSupplier, and the click handlers treat it as a
 * BluetoothAutostartPreferences.
 */
package com.welrira.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import core.app.ui.components.CheckboxDataSupplier;
import app.settings.display.SoundPreferenceListener;
import app.settings.display.BluetoothAutostartPreferences;

/**
 * Checkbox list of autostart devices. A click toggles whether a device starts the app and saves
 * it.
 */
public class AutostartDevicesCheckboxListPreference extends AbstractItemCheckboxListPreference
{
    public SoundPreferenceListener deviceSupplier;

    public AutostartDevicesCheckboxListPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AutostartDevicesCheckboxListPreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setDeviceSupplier(SoundPreferenceListener newSupplier)
    {
        // The supplier must also implement CheckboxDataSupplier, otherwise this cast fails at
        // once.
        super.setDataSupplier((CheckboxDataSupplier) newSupplier);
        this.deviceSupplier=newSupplier;
    }

    @Override
    public View.OnClickListener createClickListener(final int pos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The supplier must be a BluetoothAutostartPreferences, otherwise the cast fails
                // when the checkbox is clicked.
                BluetoothAutostartPreferences deviceSupplier = (BluetoothAutostartPreferences) AutostartDevicesCheckboxListPreference.this.deviceSupplier;
                // XOR with true flips the flag, and saveDevices persists the change; the checkbox
                // toggles its own checked display when clicked.
                deviceSupplier.devices.get(pos).enabled ^= true;
                deviceSupplier.saveDevices();
            }
        };
    }

    @Override
    public View.OnLongClickListener createLongClickListener(final int pos) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog's result becomes the long-click result, which decides whether the
                // event counts as handled.
                return ((BluetoothAutostartPreferences) deviceSupplier).devicesDialog.showDeleteOptions(pos);
            }
        };
    }

}
