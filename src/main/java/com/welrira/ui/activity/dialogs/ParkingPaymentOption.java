/*
 * Pairs one operator with one tariff as a payment choice and carries them through a Parcel as two
 * wrapped data chunks, provider first. The public constructor rejects null for either field. The
 * Parcel constructor instead sets a field to null when its chunk is absent.
 */
package com.welrira.ui.activity.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.util.GeoMath;
import app.model2.OperatorInfo;
import app.model2.Payment;

public class ParkingPaymentOption implements Parcelable {
    public final OperatorInfo provider;
    public final Payment tariff;

    public ParkingPaymentOption(OperatorInfo provider, Payment tariff) {
        if (provider == null || tariff == null)
            throw new NullPointerException();
        this.provider = provider;
        this.tariff = tariff;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof ParkingPaymentOption)) return false;

        ParkingPaymentOption that = (ParkingPaymentOption) o;
        // Equal only when both the provider and the tariff match.
        if (!GeoMath.equalsNullable(provider, that.provider)) return false;
        if (!GeoMath.equalsNullable(tariff, that.tariff)) return false;

        return true;
    }

    public String getTariffName() {
        // The tariff's action field serves as its name.
        return tariff.action;
    }

    public ParkingPaymentOption(Parcel in) {
        // Reads must follow writeToParcel's order, provider and then tariff, or each chunk is
        // decoded as the wrong type.
        DataChunkParcelable inPayment = DataChunkParcelable.fromParcel(in);
        this.provider = (inPayment != null) ? new OperatorInfo(inPayment.getChunk()) : null;
        inPayment = DataChunkParcelable.fromParcel(in);
        this.tariff = (inPayment != null) ? new Payment(inPayment.getChunk()) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each model is wrapped as a data chunk, and the Parcel constructor rebuilds it from that
        // chunk.
        dest.writeParcelable(DataChunkParcelable.wrap(provider), flags);
        dest.writeParcelable(DataChunkParcelable.wrap(tariff), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ParkingPaymentOption> CREATOR = new Parcelable.Creator<ParkingPaymentOption>() {
        @Override
        public ParkingPaymentOption createFromParcel(Parcel in) {
            return new ParkingPaymentOption(in);
        }

        @Override
        public ParkingPaymentOption[] newArray(int size) {
            return new ParkingPaymentOption[size];
        }
    };
}
