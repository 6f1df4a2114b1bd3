/*
 * Parcelable Bluetooth autostart entry that adds a display name to the inherited id and enabled
 * flag. Its Gson key is set by annotation. It travels inside broadcast intents and is kept in the
 * autostart device storage.
 */
package com.welrira.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

import g.a.lf.bluetooth.BluetoothAutostartDevice;
import com.google.gson.annotations.SerializedName;

public class BluetoothAutostartDeviceWithName extends BluetoothAutostartDevice implements Parcelable {
    /**
     * Gson reads and writes this field under the JSON key "a". Renaming the Java field keeps
     * stored data readable; changing the key does not.
     */
    @SerializedName("a")
    public String deviceName;

    public static final Parcelable.Creator<BluetoothAutostartDeviceWithName> CREATOR =
            new Parcelable.Creator<BluetoothAutostartDeviceWithName>() {
                public BluetoothAutostartDeviceWithName createFromParcel(Parcel in) {
                    return new BluetoothAutostartDeviceWithName(in);
                }

                public BluetoothAutostartDeviceWithName[] newArray(int size) {
                    return new BluetoothAutostartDeviceWithName[size];
                }
            };

    public BluetoothAutostartDeviceWithName(String deviceName, String id) {
        super(id);
        this.deviceName = deviceName;
    }

    public String toString() {
        return this.id + " | " + this.deviceName + " | " + this.enabled;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: name, then id, then enabled as a single
     * byte.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.deviceName);
        out.writeString(this.id);
        out.writeByte((byte) (this.enabled ? 1 : 0));
    }

    /**
     * Reads in the same order that writeToParcel wrote, and any non-zero byte counts as enabled.
     */
    public BluetoothAutostartDeviceWithName(Parcel in) {
        this.deviceName = in.readString();
        this.id = in.readString();
        this.enabled = in.readByte() != 0;
    }
}
