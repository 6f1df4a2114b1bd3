package com.welrira.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import core.app.ui.components.CheckboxDataSupplier;
import core.app.ui.screens.settings.connection.autostart.devices.AutostartDeviceSupplier;
import core.app.ui.screens.settings.connection.autostart.devices.AutostartDevicesController;

/**
 * Checkbox list of autostart devices. A click toggles a device's keepConnection setting and saves
 * it.
 */
public class AutostartDevicesCheckboxListPreference extends AbstractItemCheckboxListPreference
{
    public AutostartDeviceSupplier deviceSupplier;

    public AutostartDevicesCheckboxListPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AutostartDevicesCheckboxListPreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setDeviceSupplier(AutostartDeviceSupplier newSupplier)
    {
        // The same object is stored twice: as the generic supplier for the base class and as the
        // typed field the listeners use.
        super.setDataSupplier((CheckboxDataSupplier) newSupplier);
        this.deviceSupplier=newSupplier;
    }

    @Override
    public View.OnClickListener createClickListener(final int pos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The supplier must be an AutostartDevicesController, otherwise the cast fails
                // when the checkbox is clicked.
                AutostartDevicesController deviceSupplier = (AutostartDevicesController) AutostartDevicesCheckboxListPreference.this.deviceSupplier;
                deviceSupplier.devices.get(pos).keepConnection ^= true;
                deviceSupplier.saveDevices();
            }
        };
    }

    @Override
    public View.OnLongClickListener createLongClickListener(final int pos) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog's return value decides whether the long click is consumed.
                return ((AutostartDevicesController) deviceSupplier).devicesDialog.onLongClick(pos);
            }
        };
    }

}
