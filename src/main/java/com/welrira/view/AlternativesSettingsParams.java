/*
 * Carries AlternativesSettings' saved state, plus its superclass state, across a Parcel.
 * writeToParcel and the private Parcel constructor must read and write the same fields in the same
 * order. Booleans travel as single bytes. The route is wrapped in a DataChunkParcelable and
 * rebuilt with RouteRequest.fromPayload.
 */
package com.welrira.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.model2.RouteRequest;

public class AlternativesSettingsParams implements Parcelable {

    public Parcelable superState;
    public boolean hasAlternatives;
    public boolean settingsExpanded;
    public boolean avoidTolls;
    public int selectedKind;
    public boolean dialogPending;
    public RouteRequest route;

    public AlternativesSettingsParams() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the reads in the private constructor exactly; adding or
        // moving a field means changing both.
        parcel.writeParcelable(superState, i);
        parcel.writeByte((byte) (hasAlternatives ? 1 : 0));
        parcel.writeByte((byte) (settingsExpanded ? 1 : 0));
        parcel.writeByte((byte) (avoidTolls ? 1 : 0));
        parcel.writeInt(selectedKind);
        parcel.writeByte((byte) (dialogPending ? 1 : 0));
        // The route goes through DataChunkParcelable.wrap and is rebuilt at the last read with
        // RouteRequest.fromPayload.
        parcel.writeParcelable(DataChunkParcelable.wrap(route), i);
    }

    public static final Creator<AlternativesSettingsParams> CREATOR =
            new Creator<AlternativesSettingsParams>() {
                @Override
                public AlternativesSettingsParams createFromParcel(Parcel parcel) {
                    return new AlternativesSettingsParams(parcel);
                }

                @Override
                public AlternativesSettingsParams[] newArray(int size) {
                    return new AlternativesSettingsParams[size];
                }
            };

    private AlternativesSettingsParams(Parcel in) {
        // This class's loader is used to resolve the class of the nested superState.
        superState = in.readParcelable(AlternativesSettingsParams.class.getClassLoader());
        // Only a byte equal to 1 reads as true; any other byte gives false.
        hasAlternatives = in.readByte() == (byte) 1;
        settingsExpanded = in.readByte() == (byte) 1;
        avoidTolls = in.readByte() == (byte) 1;
        selectedKind = in.readInt();
        dialogPending = in.readByte() == (byte) 1;
        route = RouteRequest.fromPayload(DataChunkParcelable.fromParcel(in));
    }
}
