/*
 * Carries the roaming dialog settings through a Parcel: an enabled flag, an int mode and a
 * preference key. Fields are written and read in the same order, the flag as one byte, then mode,
 * then the key as a Serializable.
 */
package com.welrira.ui.activity.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.GeoMath;
import app.preferences.PrefKey;

public class RoamingDialogParams implements Parcelable {
    public final boolean enabled;
    public final int mode;
    public final PrefKey details;

    public RoamingDialogParams(boolean enabled, int mode, PrefKey details) {
        this.enabled = enabled;
        this.mode = mode;
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RoamingDialogParams(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        enabled = in.readByte() != 0;
        mode = in.readInt();
        // The cast expects the serialized object to be a PrefKey; null details come back as null.
        details = (PrefKey) in.readSerializable();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof RoamingDialogParams)) return false;

        RoamingDialogParams that = (RoamingDialogParams) o;
        {
            // All three fields must match; details is compared with a null-tolerant check.
            if (this.enabled != that.enabled) return false;

            if (this.mode != that.mode) return false;

            if (!GeoMath.equalsNullable(this.details, that.details)) return false;
        }

        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(mode);
        // Written as a Serializable, so PrefKey must be serializable for the parcel round trip.
        dest.writeSerializable(details);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<RoamingDialogParams> CREATOR = new Parcelable.Creator<RoamingDialogParams>() {
        @Override
        public RoamingDialogParams createFromParcel(Parcel in) {
            return new RoamingDialogParams(in);
        }

        @Override
        public RoamingDialogParams[] newArray(int size) {
            return new RoamingDialogParams[size];
        }
    };
}
