package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One legend entry. threshold is the lower bound of its range as a fraction, so 0.5 is shown as
 * 50%.
 */
public class ColorMappingParcelable implements Parcelable {
    public final int color;
    public final float threshold;
    public final String colorName;
    public final String label;

    public ColorMappingParcelable(int color, float threshold, String colorName, String label) {
        this.color = color;
        this.threshold = threshold;
        this.colorName = colorName;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the private Parcel constructor.
        dest.writeInt(color);
        dest.writeFloat(threshold);
        dest.writeString(colorName);
        dest.writeString(label);
    }

    public static final Creator<ColorMappingParcelable> CREATOR = new Creator<ColorMappingParcelable>() {
        public ColorMappingParcelable createFromParcel(Parcel in) {
            return new ColorMappingParcelable(in);
        }

        public ColorMappingParcelable[] newArray(int size) {
            return new ColorMappingParcelable[size];
        }
    };

    private ColorMappingParcelable(Parcel in) {
        color = in.readInt();
        threshold = in.readFloat();
        colorName = in.readString();
        label = in.readString();
    }
}
