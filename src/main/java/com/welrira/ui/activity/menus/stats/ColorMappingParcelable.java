/*
 * Describes one chart legend entry (a colour, a lower threshold as a fraction, a colour name and a
 * label) and carries it across a Parcel. The static helpers turn a list of entries into parallel
 * arrays for the chart.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ColorMappingParcelable implements Parcelable {
    public final int color;
    public final float threshold;
    public final String colorName;
    public final String label;

    /**
     * The colours of the legend entries, in their order.
     */
    public static int[] getColors(List<ColorMappingParcelable> mappings) {
        // The arrays keep the list's order, so index i of getColors and of getLowerBounds
        // describes the same entry; an empty list gives empty arrays.
        int[] colors = new int[mappings.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = mappings.get(i).color;
        }
        return colors;
    }

    /**
     * The lower bounds of the legend entries in percent, as the chart compares them: 0.5 gives 50.
     */
    public static int[] getLowerBounds(List<ColorMappingParcelable> mappings) {
        int[] bounds = new int[mappings.size()];
        for (int i = 0; i < bounds.length; i++) {
            // Rounds to the nearest whole percent, so a threshold of 0.333 gives 33.
            bounds[i] = Math.round(mappings.get(i).threshold * 100);
        }
        return bounds;
    }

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
        // The field order here must match the private Parcel constructor exactly: int, float, then
        // the two strings.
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

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    private ColorMappingParcelable(Parcel in) {
        color = in.readInt();
        threshold = in.readFloat();
        colorName = in.readString();
        label = in.readString();
    }
}
