/*
 * Pairs a Regulation with an accepted flag that stays mutable, and parcels both. The regulation
 * travels inside a DataChunkParcelable wrapper and the flag as one byte.
 */
package com.welrira.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.model2.Regulation;

public class AgreementViewData implements Parcelable {
	public final Regulation agreement;
	public boolean accepted;

	public AgreementViewData(Regulation agreement, boolean accepted) {
		this.agreement = agreement;
		this.accepted = accepted;
	}

	public boolean isAccepted() {
		return accepted;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(DataChunkParcelable.wrap(agreement), 0);
		dest.writeByte((byte) (accepted ? 1 : 0));
	}

	public AgreementViewData(Parcel in) {
		final DataChunkParcelable agreementChunkParcelable = DataChunkParcelable.fromParcel(in);
		// A null wrapper reads back as a null agreement; otherwise the Regulation is rebuilt from
		// the wrapped chunk.
		agreement = agreementChunkParcelable != null ? new Regulation(agreementChunkParcelable.getChunk()) : null;
		// Any nonzero byte reads as true, which matches the 1 written for accepted.
		accepted = in.readByte() != 0;
	}

	public static final Creator<AgreementViewData> CREATOR = new Creator<AgreementViewData>() {
		@Override
		public AgreementViewData createFromParcel(Parcel in) {
			return new AgreementViewData(in);
		}

		@Override
		public AgreementViewData[] newArray(int size) {
			return new AgreementViewData[size];
		}
	};
}
