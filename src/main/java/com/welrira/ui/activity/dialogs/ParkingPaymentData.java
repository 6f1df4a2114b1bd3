/*
 * Holds a parking payment together with the operator-and-tariff pairs that can pay it, and carries
 * both through a Parcel. create builds the pairs from the service's parking rules and operators.
 * The Parcel constructor must read in the order writeToParcel writes: options first, then the
 * wrapped payment.
 */
package com.welrira.ui.activity.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.core.service.ServiceFacade;
import app.model2.OperatorInfo;
import app.model2.Payment;
import app.util.GeoMath;
import g.a.tf.model.binary.ParkingPayment;

import java.util.ArrayList;
import java.util.List;

public class ParkingPaymentData implements Parcelable {
    public final ParkingPayment paymentInfo;
    public final ArrayList<ParkingPaymentOption> options;

    public ParkingPaymentData(List<ParkingPaymentOption> paymentOptions, ParkingPayment parkingPayment) {
        // Copies the list, so later changes to the caller's list do not reach this object.
        this.options = new ArrayList<ParkingPaymentOption>(paymentOptions);
        this.paymentInfo = parkingPayment;
    }

    /**
     * Pairs each tariff that the parking payment lists by id with the operator that offers it, from
     * the service's parking payment data. A null payment gives no options.
     */
    public static ParkingPaymentData create(ServiceFacade facade, ParkingPayment parkingPayment) {
        List<ParkingPaymentOption> options = new ArrayList<ParkingPaymentOption>();
        if (parkingPayment != null && parkingPayment.ids != null) {
            // Options follow the order of ids, then tariffs, then operators. A repeated id, or two
            // operators with the same opId, adds duplicate options. Example: ids {5}, one tariff
            // with paymentId 5 and operatorId 2, and one operator with opId 2 give exactly one
            // option.
            for (short id : parkingPayment.ids) {
                // The service's rules and operators are read again for each id.
                for (Payment tariff : facade.core.getParkingRule()) {
                    if (tariff.paymentId != id) {
                        continue;
                    }
                    for (OperatorInfo operator : facade.core.getParkingPayment()) {
                        if (operator.opId == tariff.operatorId) {
                            options.add(new ParkingPaymentOption(operator, tariff));
                        }
                    }
                }
            }
        }
        return new ParkingPaymentData(options, parkingPayment);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof ParkingPaymentData)) return false;

        ParkingPaymentData that = (ParkingPaymentData) o;
        {
            // Two instances are equal only when both the option lists and the payments match.
            if (!GeoMath.equalsNullable(options, that.options)) return false;

            if (!GeoMath.equalsNullable(paymentInfo, that.paymentInfo)) return false;
        }

        return true;
    }

    public ParkingPaymentData(Parcel in) {
        options = in.createTypedArrayList(ParkingPaymentOption.CREATOR);
        DataChunkParcelable paymentInfoParcel;
        paymentInfoParcel = DataChunkParcelable.fromParcel(in);
        // A missing chunk leaves paymentInfo null; otherwise the payment is rebuilt from the raw
        // chunk.
        this.paymentInfo = (paymentInfoParcel != null) ? new ParkingPayment(paymentInfoParcel.getChunk()) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(options);
        // The payment is wrapped as a data chunk, matching the chunk read back in the Parcel
        // constructor.
        dest.writeParcelable(DataChunkParcelable.wrap(paymentInfo), flags);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ParkingPaymentData> CREATOR = new Parcelable.Creator<ParkingPaymentData>() {
        @Override
        public ParkingPaymentData createFromParcel(Parcel in) {
            return new ParkingPaymentData(in);
        }

        @Override
        public ParkingPaymentData[] newArray(int size) {
            return new ParkingPaymentData[size];
        }
    };
}
